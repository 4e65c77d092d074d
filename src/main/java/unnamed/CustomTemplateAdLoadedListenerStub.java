/*
 * Binder stub for a listener that is told when a custom template ad has loaded. asInterface
 * returns the local TileRequest when the binder lives in this process and otherwise wraps it in a
 * proxy. dispatchTransaction decodes incoming calls the same way and forwards the ad to
 * onCustomTemplateAdLoaded.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class CustomTemplateAdLoadedListenerStub extends BinderStub implements TileRequest {
	public CustomTemplateAdLoadedListenerStub() {
		super("com.google.android.gms.ads.internal.formats.client.IOnCustomTemplateAdLoadedListener");
	}

	public static TileRequest asInterface(IBinder tile) {
		// A null binder yields null rather than a proxy.
		if (tile == null) {
			return null;
		}
		IInterface localInterface = tile.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnCustomTemplateAdLoadedListener");
		if (localInterface instanceof TileRequest) {
			return (TileRequest) localInterface;
		}
		return new CustomTemplateAdListenerProxy(tile);
	}

	@Override
	public final boolean dispatchTransaction(int value, Parcel data, Parcel reply, int flags) {
		// Only transaction code 1 is handled; any other code returns false, so the call is
		// reported as not handled here.
		if (value == 1) {
			IBinder binder = data.readStrongBinder();
			IRemoteDataService ad;
			// A null ad binder in the parcel is passed on as a null ad instead of being wrapped.
			if (binder == null) {
				ad = null;
			} else {
				IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
				ad = localInterface instanceof IRemoteDataService
						? (IRemoteDataService) localInterface
						: new NativeCustomTemplateAdProxy(binder);
			}

			this.onCustomTemplateAdLoaded(ad);
			// The reply is marked as having no exception only after the listener call has
			// returned.
			reply.writeNoException();
			return true;
		}

		return false;
	}
}
