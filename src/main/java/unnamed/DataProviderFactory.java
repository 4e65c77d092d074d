package unnamed;

import java.util.concurrent.Executor;

public final class DataProviderFactory implements Provider {
    public final ProviderHandle<DataSource> dataProvider;

    // The executor handle is not kept; the shared executor from GlobalConfig is used instead.
    public DataProviderFactory(ProviderHandle<DataSource> dataProvider, ProviderHandle<Executor> executorProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public final Object get() {
        // dataProvider must be a DelegatingProviderFactory, or this cast throws. Each call builds
        // a new SetItem.
        DataSource dataSource = ((DelegatingProviderFactory) dataProvider).get();
        TaskExecutor executor = GlobalConfig.executor;
        // GlobalConfig.executor must be set before get() is called.
        ProvisionChecks.checkNotNull(executor);
        return new SetItem<>(dataSource, executor);
    }
}
