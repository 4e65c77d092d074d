/*
 * A Binder stub for location updates. asInterface turns a binder into a LocationChangeListener,
 * using the local object when there is one and a proxy otherwise; a null binder gives null.
 * Incoming transaction code 1 is unparceled into a Location and passed to onLocationChanged.
 */
package unnamed;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class LocationListenerStub
        extends BinderBase
        implements LocationChangeListener {
    public static LocationChangeListener asInterface(IBinder binder) {
        if (binder != null) {
            // queryLocalInterface returns the in-process implementation when the binder lives in
            // this process, so calls skip parceling; otherwise the remote binder is wrapped in a
            // proxy.
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.location.ILocationListener");
            return iInterface instanceof LocationChangeListener ? (LocationChangeListener) iInterface : new LocationListenerProxy(binder);
        }
        return null;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Only code 1 is handled; returning false reports any other code as not handled.
        if (code != 1) {
            return false;
        }
        onLocationChanged(ParcelHelper.read(data, Location.CREATOR));
        return true;
    }

    protected LocationListenerStub() {
        super(null);
    }
}
