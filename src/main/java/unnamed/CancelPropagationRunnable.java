/*
 * Passes cancellation from an AdFuture on to another Future. When run after the target has been
 * cancelled, it cancels the future with interruption; otherwise it does nothing.
 */
package unnamed;

import java.util.concurrent.Future;

public final class CancelPropagationRunnable implements Runnable {
    public final AdFuture target;
    public final Future future;

    public CancelPropagationRunnable(AdFuture target, Future future) {
        this.target = target;
        this.future = future;
    }

    @Override
    public final void run() {
        AdFuture future = this.target;
        Future future1 = this.future;
        if (future.isCancelled()) {
            future1.cancel(true);
        }
    }

}
