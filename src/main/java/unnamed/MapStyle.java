package unnamed;

import com.google.android.gms.maps.model.LatLng;

/**
 * Makes the pins of the forecast SDK's map.
 */
public interface MapStyle {
    PinItem createPin(LocationEntry overlay, PinItem.Kind kind, boolean iconVisible);

    /**
     * For a pin with no stored entry: key, label and position are given directly.
     */
    PinItem createPin(String key, String label, PinItem.Kind kind, LatLng location);
}
