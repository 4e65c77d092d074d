/*
 * Decides when to call complete() on the delegate. In modes 0 and 1, onStateChanged completes at
 * once. In mode 2, startTimeout either completes at once for a zero timeout or defers to
 * completionFuture. The scheduled timer or onPause settles that future with true, and onFailure
 * settles it with an exception. The CompletionCallback registered in startTimeout reacts to
 * whichever settles first. The timer, onPause and onFailure all hold the Session lock and check
 * isDone(), so only the first of them settles the future.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class Session implements ViewBinding, EventHandler, LifecycleListener, Validator {

    public final ConfigHolder requestState;
    /**
     * Settled at most once, because every writer in this class checks isDone() while holding the
     * Session lock.
     */
    public final SettableFutureImpl<Boolean> completionFuture = SettableFutureImpl.create();
    public final ScheduledExecutorService scheduler;
    public final Executor callbackExecutor;
    public final SecureStoreHolder delegate;

    /**
     * Null until startTimeout schedules the timer. onPause and onFailure check it before
     * cancelling.
     */
    public ScheduledFuture<?> timeoutFuture;

    public Session(SecureStoreHolder delegate, ConfigHolder requestState, ScheduledExecutorService scheduler, Executor callbackExecutor) {

        this.delegate = delegate;
        this.requestState = requestState;
        this.scheduler = scheduler;
        this.callbackExecutor = callbackExecutor;
    }

    /**
     * Static accessor that gives the delegate to code holding only the Session.
     */
    public static SecureStoreHolder getDelegate(Session session) {
        return session.delegate;
    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onAppEvent(AppEventType appEvent, String appEventData, String appEventId) {

    }

    @Override
    public void onAdImpression() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void startTimeout() {

        // When this flag is false, no timer is set and nothing is completed here.
        ValueKey<Boolean> key = ServiceConfig.completionTimeoutFlag;
        Boolean completionTimeoutEnabled = AppStores.getPrimaryStore().get(key);
        if (completionTimeoutEnabled) {
            ConfigHolder requestState = this.requestState;
            int status = requestState.completionMode;
            if (status == 2) {
                int completionTimeout = requestState.completionTimeoutMs;
                // A zero timeout completes at once without touching completionFuture, so a later
                // onPause or onFailure still finds the future pending.
                if (completionTimeout == 0) {
                    delegate.complete();
                } else {
                    FutureCallback<Boolean> completionCallback = new CompletionCallback(this);
                    Executor callbackExecutor = this.callbackExecutor;
                    // The callback is attached before the timer is scheduled, so a settle made by
                    // the timer is never missed.
                    FutureUtil.addCallback(completionFuture, completionCallback, callbackExecutor);

                    ScheduledExecutorService scheduler = this.scheduler;
                    Runnable timeoutCallback = () -> {
                        // Complete with true once the timeout has elapsed
                        synchronized (this) {
                            if (!completionFuture.isDone()) {
                                completionFuture.set(true);
                            }
                        }
                    };

                    completionTimeout = this.requestState.completionTimeoutMs;
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    // The delay is in milliseconds; for example, 5000 fires the timer after five
                    // seconds unless onPause or onFailure cancels it first.
                    ScheduledFuture<?> schedule = scheduler.schedule(timeoutCallback, completionTimeout, timeUnit);
                    this.timeoutFuture = schedule;
                }
            }
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public synchronized void onPause()
    {
        // Nothing to do if the future is already done
        if (this.completionFuture.isDone()) {
            return;
        }

        // Cancel the timeout if it was started
        if(this.timeoutFuture != null)
            this.timeoutFuture.cancel(true);

        // Pausing before the timer fires counts as completion with true, the same result as the
        // timer.
        this.completionFuture.set(true);
    }

    @Override
    public synchronized void onFailure(EventData data)
    {
        if (this.completionFuture.isDone()) {
            return;
        }

        // Cancel the timeout if it was started
        if(this.timeoutFuture != null)
            this.timeoutFuture.cancel(true);

        // Failure settles the future with a plain Exception, so the callback sees a failure rather
        // than a value.
        this.completionFuture.setException(new Exception());
    }

    @Override
    public final void onStateChanged() {

        // Only modes 0 and 1 complete here. Mode 2 is handled by startTimeout, and any other mode
        // does nothing.
        int status = this.requestState.completionMode;
        if (status != 0 && status != 1) {
            return;
        }
        this.delegate.complete();
    }
}
