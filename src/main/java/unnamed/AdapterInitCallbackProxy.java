/*
 * Client-side binder proxy for the adapter initialization callback interface named in the
 * constructor: onResult packs the result string into a request parcel and sends it as transaction
 * code 3.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdapterInitCallbackProxy extends AbstractBinderProxy implements AdapterInitializationCallback {
    public AdapterInitCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
    }

    @Override // unnamed.AdapterInitializationCallback
    public final void onResult(String result) {
        Parcel parcel = obtainRequest();
        parcel.writeString(result);
        sendRequest(3, parcel);
    }
}
