/*
 * A factory that pairs the current AlertEventDispatcher with an Executor in a new ModuleBinding,
 * fetching both from their providers on each get.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorBoundFactory implements Factory {
    public final Provider<AlertEventDispatcher> dispatcherProvider;
    public final Provider<Executor> executorProvider;

    public ExecutorBoundFactory(Provider<AlertEventDispatcher> dispatcherProvider, Provider<Executor> executorProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // The dispatcher is fetched before the executor, and a new ModuleBinding is made on every
        // call.
        AlertEventDispatcher dispatcher = this.dispatcherProvider.get();
        return new ModuleBinding<>(dispatcher, this.executorProvider.get());
    }
}
