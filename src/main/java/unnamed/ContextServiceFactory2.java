/*
 * Factory that builds a new ContextService on each get call, taking a context, a settings store
 * and an executor from their providers.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ContextServiceFactory2 implements Factory {
  public final Provider<Context> contextProvider;
  public final Provider<SettingsStore> settingsProvider;
  public final Provider<Executor> executorProvider;

  public ContextServiceFactory2(
      Provider<Context> contextProvider,
      Provider<SettingsStore> settingsProvider,
      Provider<Executor> executorProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    // The providers are read in argument order on every call, so each service gets whatever they
    // return at that moment.
    return new ContextService(
        contextProvider.get(),
        settingsProvider.get(),
        executorProvider.get());
  }
}
