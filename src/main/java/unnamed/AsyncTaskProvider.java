/*
 * Provider that builds a new ModuleBinding on each get() from the handle's ResultCache and the
 * globally configured default serializer.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class AsyncTaskProvider implements Provider
{
    public final ProviderHandle<ResultCache> serviceProvider;

    public AsyncTaskProvider(ProviderHandle<ResultCache> serviceProvider, ProviderHandle<Executor> executorProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object get() {
        // Resolved anew on every call; nothing is cached here.
        ResultCache service = this.serviceProvider.get();
        DefaultSerializer defaultSerializer = GlobalConfig.defaultSerializer;
        Preconditions2.checkNotNull(defaultSerializer);

        return new ModuleBinding<>(service, defaultSerializer);
    }
}
