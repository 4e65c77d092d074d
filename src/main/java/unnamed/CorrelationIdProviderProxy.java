/*
 * Binder proxy bound to the correlation ID provider interface descriptor; it adds no methods of
 * its own.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class CorrelationIdProviderProxy extends AbstractBinderProxy implements IInterface {

	public CorrelationIdProviderProxy(IBinder binder) {
		super(binder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
	}

}
