/*
 * Client-side binder proxy that forwards ad-load results to a remote IAdLoadCallback: transaction
 * code 1 reports success with no payload, and code 2 reports failure with the EventData written
 * into the parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdLoadCallbackProxy extends RemoteProxyBase implements AdLoadCallback {

    public AdLoadCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }

    @Override
    public final void onAdLoaded() {
        Parcel data = obtainParcel();
        transact(1, data);
    }

    @Override
    public final void onAdFailedToLoad(EventData event) {
        Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, event);
        transact(2, data);
    }

}
