/*
 * Factory that builds a new SettingsLoader on each get call, pulling a Context, an Executor, a
 * SettingsHolder and a DataStore from their providers at that moment.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class SettingsLoaderFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<SettingsHolder> serviceProvider;
    public final Provider<DataStore> dataProvider;

    public SettingsLoaderFactory(Provider<Context> contextProvider, Provider<Executor> executorProvider,
                                 Provider<SettingsHolder> settingsHolderProvider, Provider<DataStore> dataStoreProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        serviceProvider = settingsHolderProvider;
        dataProvider = dataStoreProvider;
    }

    @Override
    public final Object get() {
        // The providers are read on every call rather than at construction, so each loader gets
        // the providers' current values; the argument order must match the SettingsLoader
        // constructor.
        return new SettingsLoader(contextProvider.get(), executorProvider.get(), serviceProvider.get(), dataProvider.get());
    }
}
