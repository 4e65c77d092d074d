/*
 * An Executor that hands each command to a delegate and reports a RejectedExecutionException to an
 * ErrorReporter instead of throwing it.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class ExecutorWrapper implements Executor {
    public final Executor delegate;
    public final ErrorReporter errorReporter;

    public ExecutorWrapper(Executor delegate, ErrorReporter errorReporter) {
        this.delegate = delegate;
        this.errorReporter = errorReporter;
    }

    @Override
    public final void execute(Runnable command) {

        try {
            delegate.execute(command);
        } catch (RejectedExecutionException e) {
            errorReporter.report(e);
        }
    }
}
