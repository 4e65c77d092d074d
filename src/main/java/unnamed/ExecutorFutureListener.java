/*
 * Completion step that runs a task's outcome on a given executor and reports it to a
 * CallableFuture. A failure sets the future's exception, a cancellation cancels it, and a success
 * goes to the subclass's onSuccess. If the executor refuses the task, the future fails with the
 * rejection.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public abstract class ExecutorFutureListener<T> extends CompletionTask<T>
{
    public final Executor executor;
    public final CallableFuture future;

    public abstract void onSuccess(T value);

    public ExecutorFutureListener(CallableFuture callableFuture, Executor executor)
    {
        future = callableFuture;
        // throw null raises a NullPointerException, so a null executor fails at construction, not
        // at execute time.
        if (executor == null)
        {
            throw null;
        }
        this.executor = executor;
    }

    @Override
    public final void onResult(T result, Throwable t)
    {
        // The future's task link is cleared before the outcome is handled.
        CallableFuture.clearTask(future, null);
        if (t != null)
        {
            // An ExecutionException is unwrapped, so the future fails with its cause. Any other
            // throwable is stored as it is.
            if (t instanceof ExecutionException)
            {
                future.setException(t.getCause());
            } else
            if (t instanceof CancellationException)
            {
                // Passing false cancels the future without interrupting a running thread.
                future.cancel(false);
            } else
            {
                future.setException(t);
            }
        } else
        {
            onSuccess(result);
        }
    }

    @Override
    public final boolean isDone()
    {
        return future.isDone();
    }

    public final void execute()
    {
        try
        {
            // The executor runs this object itself.
            executor.execute(this);
        } catch (RejectedExecutionException rejectedexecutionexception)
        {
            // A rejected task would otherwise leave the future pending forever, so the rejection
            // becomes the future's failure.
            future.setException(rejectedexecutionexception);
        }
    }
}
