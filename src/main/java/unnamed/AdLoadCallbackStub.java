/*
 * Turns incoming binder transactions into listener calls on a subclass. The descriptor string is
 * handed to the BinderStub base. Code 1 calls onAdLoaded, code 2 reads an EventData from the data
 * parcel and calls onAdFailedToLoad, and any other code is refused.
 */
package unnamed;

import android.os.Parcel;

public abstract class AdLoadCallbackStub extends BinderStub implements AdLoadListener {

    public AdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                onAdLoaded();
                break;
            case 2:
                onAdFailedToLoad(ParcelReader.readParcelable(data, EventData.CREATOR));
                break;
            default:
                // Returning false reports the code as unhandled, and no reply is written.
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
