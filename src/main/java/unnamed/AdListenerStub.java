/*
 * Binder stub that turns ad listener transaction codes into calls on abstract callbacks.
 */
package unnamed;

import android.os.Parcel;

public abstract class AdListenerStub extends BinderStub implements ListenerRegistration {

	public AdListenerStub() {
		super("com.google.android.gms.ads.internal.client.IAdListener");
	}

	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
		// Code 2 reads one int error code from the parcel, code 8 reads a typed EventData, and
		// code 3 is accepted with no callback; unknown codes return false without touching the
		// reply.
		switch (code) {
			case 1:
				this.onAdClosed();
				break;
			case 2:
				this.onAdFailedToLoad(data.readInt());
				break;
			case 3:
				break;
			case 4:
				this.onAdLoaded();
				break;
			case 5:
				this.onAdOpened();
				break;
			case 6:
				this.onAdClicked();
				break;
			case 7:
				this.onAdImpression();
				break;
			case 8:
				this.onAdFailedToLoadWithError(ParcelReader.readTyped(data, EventData.CREATOR));
				break;
			default:
				return false;
		}

		reply.writeNoException();
		return true;
	}

}
