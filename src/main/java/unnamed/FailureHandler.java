/*
 * Recovers a failed future by forwarding its throwable to a Completer and substituting an
 * immediate null result.
 */
package unnamed;

public final class FailureHandler implements Function {
    public final Completer completer;

    public FailureHandler(Completer completer) {
        this.completer = completer;
    }

    @Override
    public final FutureString recover(Object throwable) {
        // The cast expects a Throwable; any other argument throws ClassCastException.
        completer.setException((Throwable) throwable);
        return FutureUtil.immediateFuture(null);
    }
}
