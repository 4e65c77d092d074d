/*
 * Builds a DeferredTaskProvider from a context and a name taken from the two stored providers and
 * from the global default serializer; the configuration and log source providers passed to the
 * constructor are not kept.
 */
package unnamed;

import android.content.Context;

public final class StorageConfigFactory implements Factory
{
   public final Provider<Context> contextProvider;
   public final Provider<String> nameProvider;

   public StorageConfigFactory(Provider<AdConfiguration> configurationProvider, Provider<Context> contextProvider, Provider<String> nameProvider, Provider<DefaultSerializer> logSourceProvider)
   {
      this.contextProvider = contextProvider;
      this.nameProvider = nameProvider;
   }

   @Override
   public final Object get()
   {
      // Casts to ContextFactory and NameFactory, so other Provider types throw ClassCastException.
      Context context = ((ContextFactory)this.contextProvider).get();
      String name = ((NameFactory)nameProvider).get();
      DefaultSerializer serializer = GlobalConfig.defaultSerializer;
      Preconditions2.checkNotNull(serializer);
      return new DeferredTaskProvider(null, context, name, serializer);
   }
}
