/*
 * Binder proxy that makes two IPC calls under its interface descriptor. Transaction 2 returns a
 * readiness flag and transaction 1 returns a strong binder wrapped as AdUnitConfig.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class MediationInterscrollerAdProxy extends BaseBinderProxy implements MediationInterscrollerAd
{
    public MediationInterscrollerAdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd");
    }

    @Override
    public final boolean isReady() {
        final Parcel obtainParcel = this.obtainParcel();
        final Parcel parcel = this.transact(2, obtainParcel);
        // The value is read before the reply parcel is recycled; the parcel must not be used after
        // recycling.
        final boolean booleanParcel = ParcelReader.readBoolean(parcel);
        parcel.recycle();
        return booleanParcel;
    }

    @Override
    public final AdUnitConfig getMediaContent() {
        final Parcel obtainParcel = this.obtainParcel();
        final Parcel parcel = this.transact(1, obtainParcel);
        final AdUnitConfig asInterface = AdUnitConfig.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return asInterface;
    }
}
