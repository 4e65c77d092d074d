/*
 * Binder stub that takes in transactions for the ad-click listener descriptor. Transaction code 1
 * becomes a call to onAdClicked, which subclasses implement.
 */
package unnamed;

import android.os.Parcel;

public abstract class AdClickListenerStub extends BinderStub implements ActivityCallback {
    public AdClickListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            onAdClicked();
            reply.writeNoException();
            return true;
        }
        // Any other code returns false, so this stub leaves that transaction unhandled.
        return false;
    }
}
