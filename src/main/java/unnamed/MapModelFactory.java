/*
 * Provides the settings presenter as a WallpaperPresenter: get() delegates to the static
 * createComponent, which makes a new instance and passes each of the four providers' values to
 * InjectedComponentInjector. Every call builds a new presenter and asks each provider again.
 * createFactory is a static shorthand for the constructor, and createComponent can be called
 * without a factory.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

/**
 * Creates WallpaperPresenter instances by constructing one and injecting each dependency into it.
 */
public final class MapModelFactory implements Provider<MapModel> {
    public final Provider<SettingsPresenter> dataStoreProvider;
    public final Provider<SettingsRepository> dataSourceProvider;
    public final Provider<ItemId> itemIdProvider;
    public final Provider<Context> contextProvider;

    public MapModelFactory(Provider<SettingsPresenter> dataStoreProvider, Provider<SettingsRepository> dataSourceProvider, Provider<ItemId> itemIdProvider, Provider<Context> contextProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.itemIdProvider = itemIdProvider;
        this.contextProvider = contextProvider;

    }

    @Override
    public MapModel get() {
        // The WallpaperPresenter from createComponent is returned as a MapModel, which compiles
        // only because WallpaperPresenter is a MapModel.
        return createComponent(dataStoreProvider, dataSourceProvider, itemIdProvider, contextProvider);
    }

    public static MapModelFactory createFactory(Provider<SettingsPresenter> dataStoreProvider, Provider<SettingsRepository> dataSourceProvider, Provider<ItemId> itemIdProvider, Provider<Context> contextProvider) {
        return new MapModelFactory(dataStoreProvider, dataSourceProvider, itemIdProvider, contextProvider);
    }

    public static WallpaperPresenter createComponent(Provider<SettingsPresenter> dataStoreProvider, Provider<SettingsRepository> dataSourceProvider, Provider<ItemId> itemIdProvider, Provider<Context> contextProvider) {
        WallpaperPresenter instance = new WallpaperPresenter();
        // All four injections finish before the instance is returned; if a provider throws, no
        // presenter is returned at all.
        InjectedComponentInjector.injectDataStore(instance, dataStoreProvider.get());
        InjectedComponentInjector.injectDataSource(instance, dataSourceProvider.get());
        InjectedComponentInjector.injectItemId(instance, itemIdProvider.get());
        InjectedComponentInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

}
