/*
 * Client-side proxy for a remote location manager service reached through a binder. Each call
 * obtains a data parcel, writes its arguments in a fixed order that the remote side must read the
 * same way, and sends it with its own transaction code. Only getLastLocation waits for a reply;
 * the other methods use transactNoResult.
 */
package unnamed;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;

public final class LocationManagerServiceProxy extends ProxyStubBase implements LocationManagerService {
    public LocationManagerServiceProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final Location getLastLocation(final String s) {
        final Parcel data = this.obtainData();
        data.writeString(s);
        final Parcel reply = this.transactWithReply(21, data);
        // The Location is read before the reply parcel is recycled, because a recycled parcel may
        // be reused.
        final Location location = ParcelCodec.readTyped(reply, Location.CREATOR);
        reply.recycle();
        return location;
    }

    @Override
    public final void setFusedLocationRequest(final FusedLocationRequest fusedLocationRequest) {
        final Parcel data = this.obtainData();
        ParcelCodec.write(data, fusedLocationRequest);
        this.transactNoResult(75, data);
    }

    @Override
    public final void requestLocationUpdates(final ServiceRequest request, final IResultCallback callback, final String s) {
        final Parcel data = this.obtainData();
        // The request goes first, then the callback, then the string; the remote reader must use
        // this same order.
        ParcelCodec.write(data, request);
        ParcelCodec.write(data, callback);
        data.writeString(s);
        this.transactNoResult(63, data);
    }

    @Override
    public final void removeLocationUpdates(final RequestUpdateData update) {
        final Parcel data = this.obtainData();
        ParcelCodec.write(data, update);
        this.transactNoResult(59, data);
    }

    @Override
    public final void setMockMode(final boolean b) {
        final Parcel data = this.obtainData();
        ParcelCodec.writeBoolean(data, b);
        this.transactNoResult(12, data);
    }
}
