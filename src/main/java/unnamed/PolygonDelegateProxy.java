/*
 * Binder proxy for the Google Maps IPolygonDelegate interface: each method fills a parcel from
 * obtainParcel, sends it with that method's transaction code and reads any reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class PolygonDelegateProxy extends RemoteObjectProxy
        implements PolygonDelegate {
    public PolygonDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IPolygonDelegate");
    }

    @Override
    public final boolean equalsDelegate(PolygonDelegate delegate) throws RemoteException {
        // Writes the other delegate as an interface and reads a single boolean from the reply,
        // which is then recycled.
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeInterface(obtainParcel, delegate);
        Parcel transact = transact(19, obtainParcel);
        boolean readBoolean = ParcelUtil.readBoolean(transact);
        transact.recycle();
        return readBoolean;
    }

    @Override
    public final int getPointCount() throws RemoteException {
        // Sends no arguments; the reply carries a single int and is recycled after it is read.
        Parcel transact = transact(20, obtainParcel());
        int readInt = transact.readInt();
        transact.recycle();
        return readInt;
    }

    @Override
    public final void remove() throws RemoteException {
        // Sent one-way, so there is no reply parcel to read or recycle.
        transactOneWay(1, obtainParcel());
    }
}
