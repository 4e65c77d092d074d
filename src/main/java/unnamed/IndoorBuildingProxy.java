/*
 * Binder proxy bound to the indoor building delegate descriptor, with no methods of its own.
 */
package unnamed;

import android.os.IBinder;

public final class IndoorBuildingProxy extends RemoteProxy implements IndoorBuildingDelegate
{
	public IndoorBuildingProxy(IBinder iBinder)
	{
		super(iBinder, "com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
	}

}
