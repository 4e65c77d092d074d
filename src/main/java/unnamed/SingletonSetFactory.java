/*
 * Provides a one-element set holding a ModuleBinding of the provider's listener and the global
 * listener serializer; each get calls the provider again.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class SingletonSetFactory implements Factory
{
   public final Provider<Listener> provider;

   public SingletonSetFactory(Provider<Listener> provider)
   {
      this.provider = provider;
   }

   @Override
   public final Object get()
   {
      Set tSet = Collections.singleton(new ModuleBinding<>(provider.get(), GlobalConfig.listenerSerializer));
      Preconditions2.checkNotNull(tSet);
      return tSet;
   }
}
