/*
 * Forwards a failure to the owning ErrorSink, casting it to Exception, and returns null.
 */
package unnamed;

public final class FailureCallback implements Transformer {
    public final ErrorSink owner;

    public FailureCallback(ErrorSink owner) {
        this.owner = owner;
    }

    @Override
    public final Object onFailure(Object error) {
        owner.onError((Exception) error);
        return null;
    }
}
