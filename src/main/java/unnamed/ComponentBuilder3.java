/*
 * Collects a Config and a Module through chained setters and builds a ComponentImpl from them
 * together with the ProviderModule given at construction.
 */
package unnamed;

public final class ComponentBuilder3 implements ComponentBuilder {
   public final ProviderModule parentComponent;
   public Config config;
   public Module module;

   public ComponentBuilder3(final ProviderModule providerModule, final Options options) {
      this.parentComponent = providerModule;
   }

   @Override
   public ComponentBuilder setModule(final Module factoryModule) {
      this.module = factoryModule;
      return this;
   }

   @Override
   public ComponentBuilder setConfig(final Config appModule) {
      this.config = appModule;
      return this;
   }

   @Override
   public Component build() {
      // Both setters are meant to run before build. Each build call then creates new
      // ModuleFactory, ClockModule and UtilModule instances and passes null for the last three
      // arguments.
      Preconditions2.checkNotNull(this.config, Config.class);
      Preconditions2.checkNotNull(this.module, Module.class);
      return new ComponentImpl(this.parentComponent, this.module, new ModuleFactory(), new ClockModule(), this.config, new UtilModule(), null, null, null);
   }
}
