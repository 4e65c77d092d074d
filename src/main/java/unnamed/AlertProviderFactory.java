/*
 * Produces AlertProvider instances from an AlertConfig. get asks the stored handle for a config on
 * every call and wraps it in a new provider. The static create does the same with a config the
 * caller supplies.
 */
package unnamed;

public final class AlertProviderFactory implements Provider {
   public final ProviderHandle<AlertConfig> provider;

   public AlertProviderFactory(ProviderHandle<AlertConfig> provider) {
      this.provider = provider;
   }

   public static AlertProvider create(AlertConfig config) {
      return new AlertProvider(config);
   }

   @Override
   public final Object get() {
      ProviderHandle<AlertConfig> handle = this.provider;
      AlertConfig configParam = handle.get();
      return new AlertProvider(configParam);
   }
}
