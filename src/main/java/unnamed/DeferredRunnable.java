package unnamed;

/*
 * Runnable that forwards to a {@link DeferredTask}.
 */
public final class DeferredRunnable implements Runnable {
  public final DeferredTask task;

  /** Creates a DeferredRunnable for the given task. */
  public static Runnable create(DeferredTask task) {
    return new DeferredRunnable(task);
  }

  public DeferredRunnable(DeferredTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    // Runs the task on whichever thread invokes run(); nothing here queues or delays it.
    task.execute();
  }
}
