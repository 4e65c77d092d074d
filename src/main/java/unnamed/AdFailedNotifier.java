/*
 * Runnable that reports an ad load failure, with code 1, to the loader's listener. If the remote
 * call throws RemoteException, the error is logged instead of thrown.
 */
package unnamed;

import android.os.RemoteException;

public final class AdFailedNotifier implements Runnable {
   public final AdLoadCallback owner;

   public AdFailedNotifier(AdLoadCallback owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      // When the loader has no listener nothing happens. The listener is looked up again for the
      // call rather than kept from this check.
      if (AdLoaderHost.getListener(this.owner.loader) != null) {
         try {
            if (false) {
               throw (RemoteException) null;
            }
            AdLoaderHost.getListener(this.owner.loader).onAdFailedToLoad(1);
         } catch (RemoteException e) {
            Logger3.logError("Could not notify onAdFailedToLoad event.", e);
         }

      }
   }
}
