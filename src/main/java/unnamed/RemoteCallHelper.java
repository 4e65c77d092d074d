/*
 * Fetches the video controller from the adapter held by an AdapterInstance, cast to
 * MediationAdapterWrapper. A RemoteException from that call is rethrown as a JsonParseException.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteCallHelper implements ViewHolder2 {

  public final AdapterInstance adapter;

  public RemoteCallHelper(AdapterInstance adapter) {
    this.adapter = adapter;
  }

  @Override
  public final VideoControllerApi call() throws JsonParseException {
    AdapterInstance adapter = this.adapter;
    try {
      if (false) {
        throw (RemoteException) null;
      }
      return ((MediationAdapterWrapper) adapter.adapter).getVideoController();
    } catch (RemoteException e) {
      throw new JsonParseException(e);
    }
  }
}
