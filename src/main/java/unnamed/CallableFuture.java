/*
 * Runs a Callable through an attached task under the ResultDispatcher lifecycle. The constructor
 * builds the task and then calls dispatch, onFinish executes the task, and onCancel cancels it.
 * State 1 or clearTask drops the reference, after which both calls do nothing.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class CallableFuture<V> extends ResultDispatcher<Object, V> {
    public ExecutorFutureListener<?> task;

    public CallableFuture(PendingResult<? extends FutureString<?>> pendingResult, boolean flag, Executor executor, Callable<V> callable) {
        super(pendingResult, flag, false);
        this.task = new CallableFutureTask(this, callable, executor);
        dispatch();
    }

    @Override
    public final void onStateChanged(int i) {
        super.onStateChanged(i);
        if (i == 1) {
            task = null;
        }
    }

    @Override
    public final void onValue(int i, Object obj) {
    }

    @Override
    public final void onCancel() {
        // Reading the field once means the null check and the call use the same task even if the
        // field is cleared in between.
        ExecutorFutureListener<?> task = this.task;
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public final void onFinish() {
        ExecutorFutureListener<?> task = this.task;
        if (task != null) {
            task.execute();
        }
    }

    /**
     * Detaches the task from the given future; the listener argument is not used and the result is
     * always null.
     */
    public static ExecutorFutureListener clearTask(CallableFuture future, ExecutorFutureListener listener) {
        future.task = null;
        return null;
    }
}
