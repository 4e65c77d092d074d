/*
 * Deferred call that, when executed, asks the owner's service to dispatch the stored event name
 * together with the inherited callback.
 */
package unnamed;

import android.os.RemoteException;

public final class CallbackTask extends RemoteCallbackHost.Callback {
  public final RemoteCallbackHost owner;
  public final String eventName;
  public CallbackTask(RemoteCallbackHost owner, String eventName) {
    // Callback is an inner class, so this qualified super call binds the task to owner as its
    // enclosing instance.
    owner.super();
    this.owner = owner;
    this.eventName = eventName;  
  }

  @Override
  public final void execute() throws RemoteException {
    RemoteCallbackHost.getService(owner).dispatchEvent(eventName, super.callback);
  }
}
