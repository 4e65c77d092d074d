package unnamed;

import com.google.android.gms.maps.model.LatLng;

/**
 * A pin for a place, or for a point on the map under a temporary key and label.
 */
public class DefaultStyle implements MapStyle {
    @Override
    public PinItem createPin(LocationEntry overlay, PinItem.Kind kind, boolean iconVisible) {
        // The pin wraps the entry's own pin, with the given kind.
        return new PinItem(overlay.pin, kind);
    }

    @Override
    public PinItem createPin(String key, String label, PinItem.Kind kind, LatLng location) {
        // Only latitude and longitude are taken from the map point.
        return new PinItem(new MapOverlay(location.latitude, location.longitude, key, label), kind);
    }
}
