/*
 * Runnable that looks up the cache for the presenter's cache field through AdCacheManager, then
 * flushes it.
 */
package unnamed;

public final class PresenterCleanupRunnable implements Runnable {
    public final ExecutorEventListener presenter;

    public PresenterCleanupRunnable(ExecutorEventListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        AdCacheManager.getCache(this.presenter.cache).flush();
    }
}
