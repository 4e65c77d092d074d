/*
 * Factory that makes a new SchedulerImpl on each get call from a provided context, config store
 * and executor.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class SchedulerImplFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<ConfigStore> configProvider;
    public final Provider<Executor> executorProvider;

    public SchedulerImplFactory(Provider<Context> contextProvider, Provider<ConfigStore> configProvider, Provider<Executor> executorProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // Providers are read in this order, one value each per call, then passed on in constructor
        // order.
        Context context = contextProvider.get();
        ConfigStore config = configProvider.get();
        Executor executor = executorProvider.get();
        return new SchedulerImpl(context, config, executor);
    }
}
