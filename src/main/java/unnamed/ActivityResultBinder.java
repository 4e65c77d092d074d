/*
 * Runnable task that sends the wrapped activity, plus the task's inherited token, to the owning
 * client's remote service as an activity event.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivityResultBinder extends RemoteServiceClient.Task {
    public final RemoteServiceClient.ActivityCallbacks owner;
    public final Activity activity;

    public ActivityResultBinder(RemoteServiceClient.ActivityCallbacks owner, Activity activity) {
        // Task is inner to RemoteServiceClient, so the enclosing client instance has to come from
        // the owner.
        owner.outer.super();
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        RemoteServiceClient.getService(this.owner.outer).onActivityEvent(AdContextProvider.wrap(this.activity), this.token);
    }
}
