/*
 * Builds a SetItem entry that uses the global serializer and is backed by either the network state
 * or the image loader. Both providers are queried on every get, before the flag is read from the
 * tertiary store, so both values are obtained even though only one is used.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorSelectingFactory implements InstanceSource {
    public final ProviderHandle<ImageLoader> imageLoaderProvider;
    public final ProviderHandle<NetworkState> networkStateProvider;

    public ExecutorSelectingFactory(ProviderHandle<ImageLoader> appPreferences, ProviderHandle<Executor> executorProvider, ProviderHandle<NetworkState> networkState) {
        imageLoaderProvider = appPreferences;
        networkStateProvider = networkState;
    }
    @Override
    public final Object get() {
        ImageLoader imageLoader = imageLoaderProvider.get();
        DefaultSerializer serializer = GlobalConfig.serializer;
        NullChecks.checkNotNull(serializer);
        NetworkState networkState = networkStateProvider.get();
        ValueKey<Boolean> isFlagKey = ServiceConfig.networkFlag;
        DataStore immutable = AppStores.getTertiaryStore();
        Boolean isFlagOn = immutable.get(isFlagKey);
        // The flag decides whether the network state or the image loader backs the entry.
        return isFlagOn.booleanValue() ? new SetItem<>(networkState, serializer) :
                new SetItem<>(imageLoader, serializer);
    }
}
