/*
 * Starts a connection request once the client connects. Under the owner's lock, the first
 * onConnected sets the owner's pending flag and submits a ConnectTask for the owner's current
 * request to the shared executor. It also registers a CancelPropagationRunnable on the AdFuture,
 * run on the main executor, that is given the submitted future.
 */
package unnamed;

import android.os.Bundle;

public final class ConnectionListener implements GmsClientBase.ConnectionCallbacks {
    public final RequestOwner owner;
    public final RequestList requests;
    public final AdFuture queue;

    public ConnectionListener(RequestOwner requestOwner, RequestList requests, AdFuture queue) {
        this.owner = requestOwner;
        this.requests = requests;
        this.queue = queue;
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }

    @Override
    public final void onConnected(Bundle bundle) {
        Object obj = RequestOwner.getLock(this.owner);
        synchronized (obj) {
            // Only the first connection callback starts the request
            if (RequestOwner.isConnectionPending(this.owner)) {
                return;
            }
            // The flag is set before the request is read, so a later callback returns early even
            // when no request was present.
            RequestOwner.setConnectionPending(this.owner, true);
            ConnectionRequest request = RequestOwner.getRequest(this.owner);
            if (request != null) {
                FutureString<?> initialFuture = GlobalConfig.executor.submit(new ConnectTask(this, request, this.requests, this.queue));
                AdFuture queue = this.queue;
                queue.addListener(new CancelPropagationRunnable(queue, initialFuture), GlobalConfig.mainExecutor);
                return;
            }
            return;
        }
    }
}
