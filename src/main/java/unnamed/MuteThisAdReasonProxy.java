/*
 * Client-side binder proxy for IMuteThisAdReason. Each getter sends one transaction, code 1 for
 * the description and 2 for the reason, and reads a single string from the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class MuteThisAdReasonProxy
extends RemoteProxyBase
implements MuteReason {
    public MuteThisAdReasonProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdReason");
    }

    @Override
    public final String getDescription() {
        Parcel parcel = this.transact(1, this.obtainRequest());
        String string = parcel.readString();
        // The reply Parcel is recycled once its string has been read, so it must not be used after
        // this.
        parcel.recycle();
        return string;
    }

    @Override
    public final String getReason() {
        Parcel parcel = this.transact(2, this.obtainRequest());
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }
}
