/*
 * Supplies a future Task by submitting a new GetTask, built around this provider, to the stored
 * executor on every get call.
 */
package unnamed;

import android.content.Context;

public final class DeferredTaskProvider implements DeferredSupplier<Task> {
  public final DefaultSerializer executor;

  public DeferredTaskProvider(TaskExecutor taskExecutor, Context context, String taskName, DefaultSerializer javaExecutor) {
    this.executor = javaExecutor;
  }

  @Override
  public final FutureString<Task> get() {
    return executor.submit(new GetTask(DeferredTaskProvider.this));
  }
}
