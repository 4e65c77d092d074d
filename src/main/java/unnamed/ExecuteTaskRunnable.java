/*
 * Runnable that, when run, moves to the shared background executor and from there hands the stored
 * task to the execution target.
 */
package unnamed;

public final class ExecuteTaskRunnable implements Runnable {
  public final ExecutionTarget executionTarget;
  public final Runnable task;

  public ExecuteTaskRunnable(ExecutionTarget executionTarget, Runnable task) {
    this.executionTarget = executionTarget;
    this.task = task;
  }

  @Override
  public final void run() {
    ExecutionTarget executionTarget = this.executionTarget;
    Runnable task = this.task;
    SharedExecutors.BACKGROUND.execute(() -> executionTarget.execute(task));
  }
}
