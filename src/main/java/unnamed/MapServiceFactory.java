/*
 * Factory that builds a new MapService on each get call from six provided dependencies and an
 * Options object made in place.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class MapServiceFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<RequestConfig> requestConfigProvider;
    public final Provider<TaskSpec> taskSpecProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<SettingsHolder> settingsProvider;
    public final Provider<SessionStore> sessionStoreProvider;

    public MapServiceFactory(Provider<Context> contextProvider, Provider<RequestConfig> requestConfigProvider, Provider<TaskSpec> taskSpecProvider, Provider<Executor> executorProvider, Provider<SettingsHolder> settingsProvider, Provider<SessionStore> sessionStoreProvider, Provider<Options> optionsProvider) {
        this.contextProvider = contextProvider;
        this.requestConfigProvider = requestConfigProvider;
        this.taskSpecProvider = taskSpecProvider;
        this.executorProvider = executorProvider;
        this.settingsProvider = settingsProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    /**
     * Arguments are fetched in constructor order; requestConfigProvider and taskSpecProvider must
     * be the factory classes named in the casts, or a ClassCastException is thrown, while context,
     * executor, settings and session store come straight from their providers.
     */
    @Override
    public final Object get() {
        // The options are created fresh here; the options provider is not used.
        return new MapService(contextProvider.get(), ((RequestConfigFactory) requestConfigProvider).get(), ((TaskSpecFactory) taskSpecProvider).get(), executorProvider.get(), settingsProvider.get(), sessionStoreProvider.get(), new Options());
    }
}
