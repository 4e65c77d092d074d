/*
 * Runs a callable and passes its result or thrown error on to a settable task, which also reports
 * whether the work is finished.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableFuture2 extends AbstractFuture {
  public final Callable callable;
  public final SettableTask future;

  public CallableFuture2(SettableTask future, Callable callable) {
    this.future = future;
    if (callable == null) {
      // Throwing null raises a NullPointerException, so a null callable fails at construction.
      throw null;
    }
    this.callable = callable;
  }

  @Override
  public final String describe() {
    return callable.toString();
  }

  @Override
  public final boolean isFinished() {
    return future.isDone();
  }

  @Override
  public final void onComplete(Object result, Throwable error) {
    // A null error means success, so the result is set on the task even when that result is itself
    // null.
    if (error == null) {
      future.set(result);
    } else {
      future.setException(error);
    }
  }

  @Override
  public final Object compute() throws Exception {
    return callable.call();
  }
}
