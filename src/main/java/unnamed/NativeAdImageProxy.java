/*
 * Client-side proxy for a native ad image over binder: each getter sends a fresh request with its
 * own transaction code from 1 to 5, reads one value from the reply and recycles the reply.
 */
package unnamed;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;

public final class NativeAdImageProxy extends AbstractBinderProxy implements NativeAdImage {
    public NativeAdImageProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdImage");
    }

    @Override
    public final AdUnitConfig getWrappedImage() {
        // These codes have to match those the receiving side assigns to each method, or the reply
        // holds a different value.
        Parcel reply = this.transact(1, this.obtainRequest());
        AdUnitConfig wrapper = AdUnitConfig.Stub.asInterface(reply.readStrongBinder());
        // The value is read before recycling, since a parcel must not be used once it goes back to
        // the pool.
        reply.recycle();
        return wrapper;
    }

    @Override
    public final Uri getUri() {
        Parcel reply = this.transact(2, this.obtainRequest());
        Uri uri = ParcelHelper.readParcelable(reply, Uri.CREATOR);
        reply.recycle();
        return uri;
    }

    @Override
    public final double getScaleFactor() {
        Parcel reply = this.transact(3, this.obtainRequest());
        double value = reply.readDouble();
        reply.recycle();
        return value;
    }

    @Override
    public final int getPixelWidth() {
        Parcel reply = this.transact(4, this.obtainRequest());
        int value = reply.readInt();
        reply.recycle();
        return value;
    }

    @Override
    public final int getPixelHeight() {
        Parcel reply = this.transact(5, this.obtainRequest());
        int value = reply.readInt();
        reply.recycle();
        return value;
    }
}
