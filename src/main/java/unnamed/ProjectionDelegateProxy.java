/*
 * Binder proxy for a map projection. Each call writes its argument with ParcelHelper, sends a
 * fixed code through transactForResult, reads one value from the reply and recycles the reply.
 * fromScreenLocation (code 1) returns a LatLng, toScreenLocation (code 2) returns a binder wrapped
 * by AdUnitConfig.Stub.asInterface, and getVisibleRegion (code 3) takes no argument.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.model.LatLng;

public final class ProjectionDelegateProxy extends AbstractMapsProxy implements IProjectionDelegate {

    public ProjectionDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    @Override
    public LatLng fromScreenLocation(AdUnitConfig param) throws RemoteException {
        Parcel writeBuffer = obtainParcel();

        ParcelHelper.write(writeBuffer, param);
        // The request parcel goes to transactForResult; only the returned reply is recycled here.
        Parcel readBuffer = transactForResult(1, writeBuffer);

        LatLng result = ParcelHelper.read(readBuffer, LatLng.CREATOR);
        readBuffer.recycle();
        return result;
    }

    @Override
    public VisibleRegion getVisibleRegion() throws RemoteException {

        Parcel readBuffer = transactForResult(3, obtainParcel());

        VisibleRegion result = ParcelHelper.read(readBuffer, VisibleRegion.CREATOR);
        readBuffer.recycle();
        return result;
    }

    @Override
    public AdUnitConfig toScreenLocation(LatLng param) throws RemoteException {
        Parcel writeBuffer = obtainParcel();

        ParcelHelper.write(writeBuffer, param);
        Parcel readBuffer = transactForResult(2, writeBuffer);

        AdUnitConfig result = AdUnitConfig.Stub.asInterface(readBuffer.readStrongBinder());
        readBuffer.recycle();
        return result;
    }
}
