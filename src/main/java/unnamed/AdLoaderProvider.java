/*
 * Builds a new AdLoadCoordinator on every get call, from a config and a serializer drawn from two
 * injected providers.
 */
package unnamed;

public final class AdLoaderProvider implements InstanceFactory<AdLoadCoordinator> {
    public final InstanceProvider<AdConfigs> configProvider;
    public final InstanceProvider<DefaultSerializer> clockProvider;

    public AdLoaderProvider(InstanceProvider<AdConfigs> adConfigsProvider, InstanceProvider<DefaultSerializer> clockProvider) {
        this.configProvider = adConfigsProvider;
        this.clockProvider = clockProvider;
    }

    @Override public final AdLoadCoordinator get() {
        // The config provider is cast to AdConfigsFactory, so a provider of any other type throws
        // ClassCastException here.
        return new AdLoadCoordinator(((AdConfigsFactory) this.configProvider).get(), this.clockProvider.get());
    }

}
