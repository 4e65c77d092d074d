/*
 * Binder proxy that forwards each callback to a remote object under the interface descriptor given
 * to the superclass. Every method takes a parcel from obtainParcel, writes its single argument and
 * sends it with a fixed transaction code: 1 for a location result, 2 for a status int and 3 for
 * location availability. The codes must match what the receiving side expects.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class InstreamAdLoadCallbackStub extends AbstractBinderProxy implements WeatherListener {
    public InstreamAdLoadCallbackStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.instream.client.IInstreamAdLoadCallback");
    }

    @Override
    public final void onLocationResult(RemoteService2 remoteService2) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeToParcel(parcel, remoteService2);
        sendTransaction(1, parcel);
    }

    @Override
    public final void onLocationAvailability(EventData eventData) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeToParcel(parcel, eventData);
        sendTransaction(3, parcel);
    }

    @Override
    public final void onStatusChanged(int i) {
        Parcel parcel = obtainParcel();
        parcel.writeInt(i);
        sendTransaction(2, parcel);
    }
}
