/*
 * Handles errors by printing a throwable's stack trace to standard error, or to a given
 * PrintWriter, and does nothing for suppressed throwables.
 */
package unnamed;

import java.io.PrintWriter;

public final class DefaultErrorHandler extends BaseErrorHandler {
    @Override
    public final void handle(Throwable errorHandler) {
        errorHandler.printStackTrace();
    }

    @Override
    public final void onSuppressed(Throwable errorHandler, Throwable secondary) {
    }

    @Override
    public final void printTo(Throwable errorHandler, PrintWriter printWriter) {
        errorHandler.printStackTrace(printWriter);
    }
}
