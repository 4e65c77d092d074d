/*
 * Deferred check that moves an AppForegroundMonitor to the background. Under the monitor's lock,
 * it clears the foreground flag only if the monitor is foreground and allows going background,
 * then notifies each registered Pausable with false.
 */
package unnamed;

import java.util.List;

public final class ForegroundStateRunnable implements Runnable {
    public final AppForegroundMonitor owner;

    public ForegroundStateRunnable(AppForegroundMonitor connection) {
        this.owner = connection;
    }

    @Override
    public final void run() {
        synchronized (AppForegroundMonitor.getLock(this.owner)) {
            if (AppForegroundMonitor.isForeground(this.owner) && AppForegroundMonitor.canGoBackground(this.owner)) {
                AppForegroundMonitor.setForeground(this.owner, false);
                AdLog.debug("App went background");
                // Listeners are called while the lock is held; an exception from one is logged and
                // the loop goes on to the rest.
                for (Pausable subscriber : (List<Pausable>) AppForegroundMonitor.getListeners(this.owner)) {
                    try {
                        subscriber.onForegroundChanged(false);
                    } catch (Exception e) {
                        AdLog.error("", e);
                    }
                }
            } else {
                AdLog.debug("App is still foreground");
            }
        }
    }
}
