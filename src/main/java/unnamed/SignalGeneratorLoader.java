/*
 * Gets a signal generator in one of two ways: through a given AdLoadRequest, or by loading a
 * creator at run time and asking it for a generator. Both ways pass the wrapped context, the
 * listener and the same fixed integer. getEmptyResult supplies null.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public final class SignalGeneratorLoader extends AdRequestBase {
	public final Context context;
	public final AdListener clientVersion;

	public SignalGeneratorLoader(AdTracker running, Context context, AdListener clientVersion) {
		this.context = context;
		this.clientVersion = clientVersion;
	}

	@Override
	public final Object getEmptyResult() {
		return null;
	}

	@Override
	public final Object generateSignals(AdLoadRequest adLoadRequest) {
		// The context is wrapped again on every call rather than cached.
		return adLoadRequest.generate(AdContextProvider.wrap(this.context), this.clientVersion, 210890000);
	}

	@Override
	public final Object createGenerator() {
		AdUnitConfig wrappedContext = AdContextProvider.wrap(this.context);

		SignalGenerator generator = null;
		try {
			// The loaded creator is turned into an interface with asInterface and then cast; if
			// loading throws, or the call throws RemoteException or NullPointerException,
			// generator stays null.
			generator = ((SignalGeneratorCreator) DynamiteLoader.load(this.context, "com.google.android.gms.ads.DynamiteSignalGeneratorCreatorImpl", SignalGeneratorCreatorStub::asInterface))
					.createSignalGenerator(wrappedContext, this.clientVersion, 210890000);
		} catch (LoaderException | RemoteException | NullPointerException e) {
			// the remote generator is unavailable; null is returned
		}

		return generator;
	}
}
