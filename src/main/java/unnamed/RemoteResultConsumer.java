/*
 * Forwards a mediation load failure's details to a CustomEventCallback; a RemoteException from the
 * callback is logged instead of thrown.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteResultConsumer implements MediationLoadCallback<MediationAd, Object>
{
   public final CustomEventCallback listener;

   public RemoteResultConsumer(AdapterBridge adapter, CustomEventCallback customEventListener, AdapterParameters serverParams)
   {
      this.listener = customEventListener;
   }

   @Override
   public final void onFailure(AdFailure showable)
   {
      try
      {
         listener.onAdFailed(showable.getDetails());
      }
      catch (RemoteException e)
      {
         // The error is swallowed after logging, so the caller does not see it.
         Logger3.logError("", e);
      }
   }
}
