package unnamed;

import com.google.android.gms.maps.model.Marker;

/**
 * A place's pin on the forecast SDK's map: the place, what kind of pin it is and its marker.
 */
public class PinItem {
    public enum Kind { STANDARD, TEMPORARY, DEVICE_LOC }

    public final MapOverlay overlay;
    public final Kind kind;
    /**
     * Not final and null until set; select() before that throws a NullPointerException.
     */
    public Marker marker;
    public boolean active;
    public boolean listed;
    public boolean visible;

    public PinItem(MapOverlay overlay, Kind kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    /** Opens the pin's info window. */
    public void select() {
        // Needs marker to be set already.
        marker.showInfoWindow();
    }

    public boolean isVisible() {
        return visible;
    }
}
