/*
 * Runnable that ignores its constructor arguments and does nothing when run.
 */
package unnamed;

public final class NoOpRunnable implements Runnable {

    public NoOpRunnable(TaskHost host, TaskArgs args) {
    }

    @Override
    public final void run() {
    }

}
