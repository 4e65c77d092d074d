/*
 * Converts an IBinder into an AppOpenLoadCallback, returning the local object when the binder
 * lives in this process and a binder-backed proxy otherwise.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AppOpenAdLoadCallbackStub
extends BinderStub
implements AppOpenLoadCallback {
    /**
     * A null binder gives null. If queryLocalInterface finds no local implementation under this
     * descriptor, calls go through AppOpenLoadCallbackProxy.
     */
    public static AppOpenLoadCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdLoadCallback");
        if (iInterface instanceof AppOpenLoadCallback) {
            return (AppOpenLoadCallback)iInterface;
        }
        return new AppOpenLoadCallbackProxy(iBinder);
    }

    protected AppOpenAdLoadCallbackStub() {
        super(null);
    }
}
