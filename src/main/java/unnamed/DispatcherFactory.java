/*
 * Factory that pairs the router from its provider with the executor held in the global default
 * field, creating a new binding on each get call.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DispatcherFactory implements Factory {
  public final Provider<PageRouter> routerProvider;

  public DispatcherFactory(
      Provider<PageRouter> routerProvider, Provider<Executor> executorProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public final Object get() {
    PageRouter router = this.routerProvider.get();
    TaskExecutor executor = GlobalConfig.defaultExecutor;
    Preconditions2.checkNotNull(executor);
    return new ModuleBinding<>(router, executor);
  }
}
