/*
 * A Callable that waits on each future in the list in order, applies every non-null Snapshot
 * result to the shared result object, and returns that object.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class ListenerNotifier implements Callable {

  public final List futures;
  public final Object result;

  public ListenerNotifier(List list, Object obj) {
    this.futures = list;
    this.result = obj;
  }

  @Override
  public final Object call() throws InterruptedException, ExecutionException {
    List list = this.futures;
    Object obj = this.result;
    for (FutureString future : (List<FutureString>) list) {
      // get() blocks until this future completes; a failure ends the loop, so later snapshots are
      // not applied.
      Snapshot snapshot = (Snapshot) future.get();
      if (snapshot != null) {
        snapshot.apply(obj);
      }
    }
    return obj;
  }
}
