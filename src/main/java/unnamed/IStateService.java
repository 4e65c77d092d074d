/*
 * Binder interface to read a state code and to pass another IStateService; both calls may throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IStateService extends IInterface {
	int getState() throws RemoteException;

	boolean setOther(IStateService other) throws RemoteException;
}
