/*
 * Declares remote operations on a single overlay: comparing identity with another delegate,
 * reading its id, visibility, stacking order and removal, each able to throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface OverlayDelegate extends IInterface {
    boolean isSameAs(OverlayDelegate equals) throws RemoteException;

    int getId() throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    void setZIndex(float zIndex) throws RemoteException;

    void remove() throws RemoteException;
}
