/*
 * Dagger-style factory that builds a new SessionLayer on every get call from five injected
 * providers. The field names do not match the provided types, so the constructor order is what
 * pairs each provider with its SessionLayer argument.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class CacheStoreProvider implements Factory
{
    public final Provider<Logger4> mediaProvider;
    public final Provider<StorageLayer> loaderProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<SettingsLayer> cacheProvider;
    public final Provider<Clock> clientProvider;

    public CacheStoreProvider(Provider<Logger4> mediaProvider, Provider<StorageLayer> loaderProvider, Provider<Executor> executorProvider, Provider<SettingsLayer> cacheProvider, Provider<Clock> clientProvider)
    {
        this.mediaProvider = mediaProvider;
        this.loaderProvider = loaderProvider;
        this.executorProvider = executorProvider;
        this.cacheProvider = cacheProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object get()
    {
        // Each call asks every provider once, in argument order, and returns a fresh SessionLayer.
        // Instances are not cached here.
        return new SessionLayer(mediaProvider.get(), loaderProvider.get(), executorProvider.get(), cacheProvider.get(), clientProvider.get());
    }
}
