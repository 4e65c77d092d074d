/*
 * Factory that builds a new ContextService on each get. It draws on the app context, executor,
 * settings, time source and browser signal cache handles, adds a fresh PingBuffer and
 * SessionTracker, and passes null as the last argument.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class PingDatabaseFactory implements Factory {

  public final ProviderHandle<Context> appContextProvider;
  public final ProviderHandle<Executor> liteSdkExecutorProvider;
  public final ProviderHandle<SettingsStore> settingsProvider;
  public final ProviderHandle<TimeSource> timeProvider;
  public final ProviderHandle<HashMap<String, AuthResult>> browserSignalCacheProvider;

  /**
   * The PingBuffer and SessionTracker handles are accepted but not stored; get creates new
   * instances instead, so each ContextService gets its own buffer and tracker.
   */
  public PingDatabaseFactory(
      ProviderHandle<Context> appContextProvider,
      ProviderHandle<Executor> liteSdkExecutorProvider,
      ProviderHandle<PingBuffer> pingBufferProvider,
      ProviderHandle<SettingsStore> settingsProvider,
      ProviderHandle<TimeSource> timeProvider,
      ProviderHandle<HashMap<String, AuthResult>> browserSignalCacheProvider,
      ProviderHandle<SessionTracker> sessionTrackerProvider) {
    this.appContextProvider = appContextProvider;
    this.liteSdkExecutorProvider = liteSdkExecutorProvider;
    this.settingsProvider = settingsProvider;
    this.timeProvider = timeProvider;
    this.browserSignalCacheProvider = browserSignalCacheProvider;
  }

  @Override
  public final Object get() {
    // The context, settings and time handles are cast to concrete provider classes, so they must
    // be of those types or ClassCastException is thrown; the executor and cache handles are used
    // through the interface.
    return new ContextService(
        ((ContextProvider) appContextProvider).get(),
        liteSdkExecutorProvider.get(),
        new PingBuffer(),
        ((SettingsStoreProvider) settingsProvider).get(),
        ((TimeSourceProvider) timeProvider).get(),
        browserSignalCacheProvider.get(),
        new SessionTracker(),
        null);
  }
}
