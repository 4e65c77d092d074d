/*
 * Function that sends the stored request to a RemoteService and returns a future that a
 * RemoteResultCallback completes.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteCallAdapter implements Function {
    public final RequestParcel request;

    public RemoteCallAdapter(RemoteAssetCache cache, RequestParcel request) {
        this.request = request;
    }

    @Override
    public final FutureString apply(Object obj) throws RemoteException {
        AdFuture future = new AdFuture();

        ((RemoteService) obj).call(this.request, new RemoteResultCallback(this, future));

        return future;
    }
}
