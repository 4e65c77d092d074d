/*
 * Handles Binder calls for the info-window adapter interface named in the constructor. Codes 1 and
 * 2 each read a marker binder from data and pass it to zzh or zzi respectively. The reply then
 * gets a no-exception header followed by the returned wrapper. Any other code returns false and
 * leaves reply unwritten.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.maps.internal.zzh;

public abstract class InfoWindowAdapterStub extends StubBase implements zzh {
    public InfoWindowAdapterStub() {
        super("com.google.android.gms.maps.internal.IInfoWindowAdapter");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        IObjectWrapper w;
        switch (code) {
            case 1:
                w = zzh(MarkerDelegateStub.asInterface(data.readStrongBinder()));
                break;
            case 2:
                w = zzi(MarkerDelegateStub.asInterface(data.readStrongBinder()));
                break;
            default:
                return false;
        }

        reply.writeNoException();
        ParcelHelper.writeStrongInterface(reply, w);
        return true;
    }
}
