/*
 * Binder stub for IFullScreenContentCallback whose subclasses supply the notify methods.
 * dispatchTransaction maps code 1 to notifyEvent, with an EventData read from the parcel, and
 * codes 2 to 4 to notifyShown, notifyClosed and notifyHidden. Known codes get an empty
 * no-exception reply and return true; unknown codes return false without writing a reply.
 */
package unnamed;

import android.os.Parcel;

public abstract class FullScreenCallbackStub extends BinderStub implements DisplayCallbacks {

    public FullScreenCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                EventData event = ParcelUtils.readParcelable(data, EventData.CREATOR);
                notifyEvent(event);
                break;
            case 2:
                notifyShown();
                break;
            case 3:
                notifyClosed();
                break;
            case 4:
                notifyHidden();
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
