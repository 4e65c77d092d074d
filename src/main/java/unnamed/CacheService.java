/*
 * Client proxy for a remote cache: put, get and remove each write a CacheEntry into a fresh
 * parcel, call with their own transaction code, read the result from the reply and recycle it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class CacheService extends AbstractBinderProxy implements IInterface {
    public CacheService(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.cache.ICacheService");
    }

    public final long put(CacheEntry cacheentryparcel) {
        Parcel parcel = obtainParcel();
        ParcelReader.writeParcelable(parcel, cacheentryparcel);
        // The reply replaces the request reference, so only the reply is recycled here.
        parcel = this.transact(3, parcel);
        long l = parcel.readLong();
        parcel.recycle();
        return l;
    }

    public final ParcelableStream get(CacheEntry cacheentryparcel) {
        Parcel parcel = obtainParcel();
        ParcelReader.writeParcelable(parcel, cacheentryparcel);
        parcel = this.transact(1, parcel);
        ParcelableStream stream = ParcelReader.readParcelable(parcel, ParcelableStream.CREATOR);
        parcel.recycle();
        return stream;
    }

    /**
     * remove reads the same ParcelableStream result as get and differs only in its transaction
     * code.
     */
    public final ParcelableStream remove(CacheEntry cacheentryparcel) {
        Parcel parcel = obtainParcel();
        ParcelReader.writeParcelable(parcel, cacheentryparcel);
        parcel = this.transact(2, parcel);
        ParcelableStream stream = ParcelReader.readParcelable(parcel, ParcelableStream.CREATOR);
        parcel.recycle();
        return stream;
    }
}
