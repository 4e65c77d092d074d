/*
 * Client-side binder proxy for the named ad-loader interface: loadAd writes the request into a
 * fresh parcel and hands it to transact with code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdLoaderProxy extends AbstractBinderProxy implements WeatherSession {
    public AdLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override
    public final void loadAd(AdRequestParcel adRequestParcel) {
        final Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, adRequestParcel);
        transact(1, obtainParcel);
    }
}
