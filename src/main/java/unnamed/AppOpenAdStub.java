/*
 * Receives Binder transactions for the app-open ad interface and routes each transaction code to
 * one of the abstract AppOpenAd methods that a subclass implements. Codes 2 and 5 call a getter
 * and write the returned interface to the reply after the switch. Codes 3, 4, 6 and 7 read their
 * arguments from the incoming Parcel, call a setter and write only the no-exception marker. Any
 * other code returns false, reporting the transaction as not handled.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Binder stub that dispatches com.google.android.gms.ads.internal.appopen.client.IAppOpenAd transactions by code.
 */
public abstract class AppOpenAdStub extends BinderStub implements AppOpenAd {
    public AppOpenAdStub() {
        // The descriptor string passed to the base stub names the interface that this stub
        // dispatches.
        super("com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
    }

    @Override
    public final boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply, final int flags) {
        AppOpenFullScreenContentCallback fullScreenCallback = null;
        AppOpenAdPresentationCallback presentationCallback = null;
        IInterface result;
        switch (code) {
            case 2:
                result = getAdInfo();
                break;
            case 3: {
                // A null binder leaves presentationCallback null, and null is passed on to the
                // setter.
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                    // queryLocalInterface returns the local object when caller and stub share a
                    // process; otherwise the raw binder is wrapped in a new callback object.
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdPresentationCallback");
                    presentationCallback = localInterface instanceof AppOpenAdPresentationCallback
                            ? (AppOpenAdPresentationCallback) localInterface
                            : new AppOpenAdPresentationCallback(binder);
                }
                setPresentationCallback(presentationCallback);
                reply.writeNoException();
                return true;
            }
            case 4: {
                // The parcel is read in order: the ad unit config binder comes first, then the
                // callback binder, matching the order the caller wrote them.
                AdUnitConfig adUnitConfig = AdUnitConfig.Holder.fromBinder(data.readStrongBinder());
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback");
                    fullScreenCallback = localInterface instanceof AppOpenFullScreenContentCallback
                            ? (AppOpenFullScreenContentCallback) localInterface
                            : new AppOpenFullScreenContentCallbackProxy(binder);
                }
                setFullScreenCallback(adUnitConfig, fullScreenCallback);
                reply.writeNoException();
                return true;
            }
            case 5:
                result = getVideoController();
                break;
            case 6:
                setImmersiveMode(ParcelCompat.readValue(data));
                reply.writeNoException();
                return true;
            case 7:
                setSessionCallback(BinderUnwrapper.unwrap(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            // Unknown codes write nothing to the reply.
            default:
                return false;
        }
        // Only the getter cases reach this point; the no-exception marker is written before the
        // interface so the caller reads them in that order.
        reply.writeNoException();
        ParcelCompat.writeInterface(reply, result);
        return true;
    }
}
