/*
 * Builds an AdEventListenerSet from the provider's set; get casts the provider to ListFactory, so
 * any other Provider type throws ClassCastException.
 */
package unnamed;

import java.util.Set;

public final class SetProviderFactory2 implements Factory
{
   public final Provider<Set<ModuleBinding<AdEventListener>>> provider;

   public SetProviderFactory2(Provider<Set<ModuleBinding<AdEventListener>>> provider)
   {
      this.provider = provider;
   }

   @Override
   public final Object get()
   {
      return new AdEventListenerSet(((ListFactory)this.provider).get());
   }
}
