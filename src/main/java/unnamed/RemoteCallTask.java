/*
 * Runnable that maps the stored Response to an error code and sends it through the remote
 * service's proxy, logging a warning rather than throwing if the remote call fails.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteCallTask implements Runnable {
    public final RemoteService remoteService;
    public final Response callback;

    public RemoteCallTask(RemoteService service, Response callback) {
        this.remoteService = service;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            RemoteService.getProxy(this.remoteService).send(ResponseMapper.toErrorCode(this.callback));
        } catch (RemoteException e) {
            AdLog.warn("#007 Could not call remote method.", e);
        }

    }
}
