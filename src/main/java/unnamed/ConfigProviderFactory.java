/*
 * Supplies a SetItem that pairs the provider's ConfigValue with the global executor, fetching the
 * value again on every get call.
 */
package unnamed;

public final class ConfigProviderFactory implements InstanceSource {
    public final ProviderHandle<ConfigValue> provider;

    public ConfigProviderFactory(ConfigModule module, ProviderHandle<ConfigValue> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new SetItem<>(provider.get(), GlobalConfig.executor);
    }
}
