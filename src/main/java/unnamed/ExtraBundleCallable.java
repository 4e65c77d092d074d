/*
 * Shared callable that, on each call, builds a new ExtraBundleWriter from AppEventHub's primary
 * and secondary values at that moment.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ExtraBundleCallable implements Callable {
	public static final Callable INSTANCE = new ExtraBundleCallable();

	@Override
	public final Object call() {
		return new ExtraBundleWriter(AppEventHub.getInstance().getPrimaryValue(), AppEventHub.getInstance().getSecondaryValue());
	}
}
