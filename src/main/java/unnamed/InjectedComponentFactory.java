package unnamed;

import android.content.Context;

/**
 * Creates InjectedComponent instances by constructing one and injecting each dependency into it.
 */
public final class InjectedComponentFactory implements InstanceFactory<InjectedComponent> {
    public final InstanceProvider<DataStore> dataStoreProvider;
    public final InstanceProvider<DataSource> dataSourceProvider;
    public final InstanceProvider<ItemId> itemIdProvider;
    public final InstanceProvider<Context> contextProvider;

    public InjectedComponentFactory(InstanceProvider<DataStore> dataStoreProvider, InstanceProvider<DataSource> dataSourceProvider, InstanceProvider<ItemId> itemIdProvider, InstanceProvider<Context> contextProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.itemIdProvider = itemIdProvider;
        this.contextProvider = contextProvider;

    }

    @Override
    public InjectedComponent get() {
        // Each call yields a fresh instance; providers are queried anew every time.
        return createComponent(dataStoreProvider, dataSourceProvider, itemIdProvider, contextProvider);
    }

    public static InjectedComponentFactory createFactory(InstanceProvider<DataStore> dataStoreProvider, InstanceProvider<DataSource> dataSourceProvider, InstanceProvider<ItemId> itemIdProvider, InstanceProvider<Context> contextProvider) {
        return new InjectedComponentFactory(dataStoreProvider, dataSourceProvider, itemIdProvider, contextProvider);
    }

    /**
     * Injection order is data store, data source, item id, context; each provider's get runs once
     * per component.
     */
    public static InjectedComponent createComponent(InstanceProvider<DataStore> dataStoreProvider, InstanceProvider<DataSource> dataSourceProvider, InstanceProvider<ItemId> itemIdProvider, InstanceProvider<Context> contextProvider) {
        InjectedComponent instance = new InjectedComponent();
        InjectedComponentInjector.injectDataStore(instance, dataStoreProvider.get());
        InjectedComponentInjector.injectDataSource(instance, dataSourceProvider.get());
        InjectedComponentInjector.injectItemId(instance, itemIdProvider.get());
        InjectedComponentInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

}
