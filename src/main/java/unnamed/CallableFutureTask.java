/*
 * Wraps a Callable for the ExecutorFutureListener base, which receives the owner and the executor.
 * call runs the callable, describe returns its text, and setResult stores a value into the owning
 * CallableFuture.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class CallableFutureTask extends ExecutorFutureListener {
    public final CallableFuture owner;
    public final Callable callable;

    public CallableFutureTask(CallableFuture callableTask, Callable callable, Executor executor) {
        super(callableTask, executor);
        this.owner = callableTask;

        // A null callable fails here, at construction, rather than later when it is called.
        if (callable == null) {
            throw new NullPointerException();
        }
        this.callable = callable;
    }

    @Override
    public final Object call() throws Exception {
        return this.callable.call();
    }

    @Override
    public final String describe() {
        return this.callable.toString();
    }

    @Override
    public final void setResult(Object obj) {
        this.owner.set(obj);
    }

}
