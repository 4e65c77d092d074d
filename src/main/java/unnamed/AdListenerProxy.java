/*
 * Client-side binder proxy that forwards ad lifecycle callbacks to a remote listener: each method
 * fills a fresh parcel with any argument and sends it under its own fixed transaction code,
 * reading no reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdListenerProxy extends AbstractBinderProxy implements ListenerRegistration {
    public AdListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdListener");
    }

    @Override
    public final void onAdClosed() {
        transactOneway(1, obtainParcel());
    }

    @Override
    public final void onAdFailedToLoad(int n) {
        Parcel parcel = this.obtainParcel();
        parcel.writeInt(n);
        this.transactOneway(2, parcel);
    }

    @Override
    public final void onAdImpression() {
        transactOneway(7, obtainParcel());
    }

    @Override
    public final void onAdWithEvent(EventData eventData) {
        Parcel parcel = this.obtainParcel();
        ParcelReader.writeParcelable(parcel, eventData);
        this.transactOneway(8, parcel);
    }

    @Override
    public final void onAdLeftApplication() {
        transactOneway(3, obtainParcel());
    }

    @Override
    public final void onAdOpened() {
        transactOneway(5, obtainParcel());
    }

    @Override
    public final void onAdClicked() {
        transactOneway(6, obtainParcel());
    }

    @Override
    public final void onAdLoaded() {
        transactOneway(4, obtainParcel());
    }
}
