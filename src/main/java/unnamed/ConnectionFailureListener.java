/*
 * Fails a pending AdFuture when the client connection cannot be established.
 */
package unnamed;

/**
 * Handle connection failures.
 */
public final class ConnectionFailureListener implements GmsClientBase.ConnectionFailedListener {

    public final ClientOwner owner;
    public final AdFuture completer;

    public ConnectionFailureListener(ClientOwner owner, AdFuture completer) {
        this.owner = owner;
        this.completer = completer;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        // Holding the owner's lock orders this failure with other code that synchronizes on the
        // same lock object. The ConnectionResult is not passed on; the future only receives a
        // generic RuntimeException.
        synchronized (ClientOwner.getLock(this.owner)) {
            // Set the result to an exception
            completer.setException(new RuntimeException("Connection failed."));
        }
    }
}
