/*
 * Binder interface for controlling a single map marker. It reads and sets the marker's position,
 * title, snippet, icons, anchors, rotation, z-index, flags and visibility, shows or hides its info
 * window, and removes the marker. Every method declares RemoteException, so each call, getters
 * included, can fail as a remote call.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface MarkerDelegate extends IInterface {
    /**
     * Compares against another delegate through the interface rather than through Java equals.
     */
    boolean equalsMarker(MarkerDelegate other) throws RemoteException;

    int getIdentity() throws RemoteException;

    AdUnitConfig getIcon() throws RemoteException;

    String getId() throws RemoteException;

    LatLng getPosition() throws RemoteException;

    String getSnippet() throws RemoteException;

    String getTitle() throws RemoteException;

    void hideInfoWindow() throws RemoteException;

    boolean isDraggable() throws RemoteException;

    boolean isFlat() throws RemoteException;

    boolean isVisible() throws RemoteException;

    void remove() throws RemoteException;

    void setAnchor(float x, float y) throws RemoteException;

    void setDraggable(boolean draggable) throws RemoteException;

    void setFlat(boolean flat) throws RemoteException;

    void setIcon(AdUnitConfig icon) throws RemoteException;

    void setInfoWindowAnchor(float x, float y) throws RemoteException;

    void setInfoWindowIcon(AdUnitConfig icon) throws RemoteException;

    void setPosition(LatLng position) throws RemoteException;

    void setRotation(float rotation) throws RemoteException;

    void setSnippet(String snippet) throws RemoteException;

    void setTitle(String title) throws RemoteException;

    void setZIndex(float zIndex) throws RemoteException;

    void showInfoWindow() throws RemoteException;
}
