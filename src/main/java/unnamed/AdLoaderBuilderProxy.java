/*
 * Client-side binder proxy for the IAdLoaderBuilder remote interface. Each method packs its
 * arguments into a data parcel from obtainData and sends it under a fixed transaction code.
 * getSession is the only call that reads a reply: it turns the returned binder into a
 * WeatherSession. The listener, tile and removal calls return nothing to the caller.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class AdLoaderBuilderProxy extends RemoteProxyBase implements WeatherRemoteService {
    public AdLoaderBuilderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilder");
    }

    @Override // unnamed.WeatherRemoteService
    public final WeatherSession getSession() {
        // Code 1 takes no arguments; the reply carries one binder for the loader, or null.
        Parcel adapterDependenciesParcel = transactAndReadReply(1, obtainData());
        IBinder strongBinder = adapterDependenciesParcel.readStrongBinder();
        WeatherSession client = null;
        if (strongBinder == null) {
            client = null;
        } else {
            // A binder from the same process yields its local object directly; a remote one is
            // wrapped in an AdLoaderProxy so calls go back out through transactions.
            IInterface iInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoader");
            if (iInterface instanceof WeatherSession) {
                client = (WeatherSession) iInterface;
            } else {
                client = new AdLoaderProxy(strongBinder);
            }
        }
        // The reply is recycled only after the binder has been read from it.
        adapterDependenciesParcel.recycle();
        return client;
    }

    @Override // unnamed.WeatherRemoteService
    public final void registerMapListener(MapListener2 adapterCreator) {
        Parcel parcel = obtainData();
        ParcelUtils.write(parcel, adapterCreator);
        transactVoid(10, parcel);
    }

    @Override // unnamed.WeatherRemoteService
    public final void registerLocationListener(LocationListener adapterCreator) {
        Parcel parcel = obtainData();
        ParcelUtils.write(parcel, adapterCreator);
        transactVoid(6, parcel);
    }

    @Override // unnamed.WeatherRemoteService
    public final void requestTileData(String value, TileRequest keySpec2, TileCallback keySpec0) {
        Parcel parcel = obtainData();
        // The string, request and callback are written in this order, and the receiving side must
        // read them in the same order.
        parcel.writeString(value);
        ParcelUtils.write(parcel, keySpec2);
        ParcelUtils.write(parcel, keySpec0);
        transactVoid(5, parcel);
    }

    @Override // unnamed.WeatherRemoteService
    public final void removeListener(ListenerRegistration removeListener) {
        Parcel parcel = obtainData();
        ParcelUtils.write(parcel, removeListener);
        transactVoid(2, parcel);
    }
}
