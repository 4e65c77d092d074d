/*
 * Binder stub base for the mute-this-ad listener; asInterface turns a raw binder into a
 * MuteListener.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MuteListenerStub extends BinderStub implements MuteListener {
    /**
     * Null maps to null, and a binder local to this process returns its own object. Any other
     * binder is wrapped in a MuteListenerProxy.
     */
    public static MuteListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdListener");
        if (queryLocalInterface instanceof MuteListener) {
            return (MuteListener) queryLocalInterface;
        }
        return new MuteListenerProxy(iBinder);
    }

    protected MuteListenerStub() {
        super(null);
    }
}
