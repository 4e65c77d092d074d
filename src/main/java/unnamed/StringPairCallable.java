/*
 * Waits on two FutureString values, first then second, and pairs their string results in a
 * StringPair.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class StringPairCallable implements Callable {
    public final FutureString firstFuture;
    public final FutureString secondFuture;

    public StringPairCallable(FutureString futureString, FutureString futureString2) {
        this.firstFuture = futureString;
        this.secondFuture = futureString2;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        // The first get blocks before the second starts; an exception from either is passed on by
        // call.
        return new StringPair((String) this.firstFuture.get(), (String) this.secondFuture.get());
    }
}
