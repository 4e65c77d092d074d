/*
 * Factory that builds a new ContextBoundService on each get call from a CoreService, a Context, an
 * Executor and a ChStore. It asks each of its four providers in that order every time.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory2 implements Factory {
    public final Provider<CoreService> primaryProvider;
    public final Provider<Context> contextProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<ChStore> storeProvider;

    public ServiceFactory2(Provider<CoreService> primaryProvider, Provider<Context> contextProvider, Provider<Executor> executorProvider, Provider<ChStore> storeProvider) {
        this.primaryProvider = primaryProvider;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        CoreService coreService = this.primaryProvider.get();
        Context context = this.contextProvider.get();
        Executor executor = this.executorProvider.get();
        ChStore channelStore = this.storeProvider.get();
        // Nothing is cached, so each call may pull new instances from the providers, depending on
        // what they return.
        return new ContextBoundService(coreService, context, executor, channelStore);
    }
}
