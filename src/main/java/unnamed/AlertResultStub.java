/*
 * Binder stub that settles a stored BundleResultHolder. notifySuccess passes the holder to deliver
 * on the callback service's remote. notifyFailure completes the holder directly with a null
 * result, so no remote call is made on failure.
 */
package unnamed;

import android.os.RemoteException;

public final class AlertResultStub extends AlertResultService.Stub {
   public final AlertResultService callback;
   public final BundleResultHolder completer;

   public AlertResultStub(AlertResultService service, BundleResultHolder completer) {
      service.super();
      this.callback = service;
      this.completer = completer;
   }

   @Override
   public final void notifySuccess() throws RemoteException {
      AlertResultService.getRemote(this.callback).deliver(this.completer);
   }

   @Override
   public final void notifyFailure() {
      BundleResultHolder completer = this.completer;
      completer.onResult(null);
   }
}
