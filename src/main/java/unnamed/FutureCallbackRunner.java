/*
 * Runs as a task that waits on a future and passes its outcome to a ResultCallback. A
 * FailureAccessFuture is first checked for a stored failure without blocking. Otherwise the value
 * is read uninterruptibly, and an ExecutionException is unwrapped to its cause.
 */
package unnamed;

import java.util.concurrent.Future;

public final class FutureCallbackRunner<V> implements java.lang.Runnable {
    public final Future<V> future;
    public final ResultCallback<? super V> callback;

    public FutureCallbackRunner(Future<V> future, ResultCallback<? super V> callback) {
        this.future = future;
        this.callback = callback;
    }

    @Override
    public final void run() {
        V result = null;
        Future<V> future = this.future;
        if (future instanceof FailureAccessFuture) {
            java.lang.Throwable throwable = FutureFailures.tryGetFailure((FailureAccessFuture) future);
            if (throwable != null) {
                this.callback.onFailure(throwable);
                return;
            }
        }
        Future<V> future2 = future;
        try {
            // Blocks until done and ignores interrupts.
            result = (V) FutureUtil.getUninterruptibly(future2);
        } catch (java.util.concurrent.ExecutionException e) {
            this.callback.onFailure(e.getCause());
            return;
        } catch (java.lang.RuntimeException | java.lang.Error e) {
            this.callback.onFailure(e);
            return;
        }
        // Called outside the try, so an exception thrown by onSuccess propagates instead of
        // reaching onFailure.
        this.callback.onSuccess(result);
    }

    @Override
    public final java.lang.String toString() {
        DescriptionBuilder describe = ObjectDescriber.describe(this);
        describe.add(this.callback);
        return describe.toString();
    }
}
