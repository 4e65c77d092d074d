/*
 * Future that completes when its wrapped Runnable runs: with null on success, or with the thrown
 * error on failure.
 */
package unnamed;

/**
 * A simple futureTask that trivially wraps a runnable.
 */
public final class RunnableTask extends AbstractFuture<Void> implements Runnable {
    public final Runnable task;

    public RunnableTask(Runnable task) {
        if (task == null) {
            // A null task fails fast, since throw null raises a NullPointerException.
            throw null;
        }
        this.task = task;
    }

    /**
     * Runs the task.
     */
    @Override
    public final void run() {
        try {
            task.run();
            set(null);
        } catch (Throwable t) {
            // The future is failed first, then the error is logged and rethrown wrapped, so the
            // running thread also sees it.
            setException(t);
            Logs.logError(t);
            throw new RuntimeException(t);
        }
    }
}
