package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Hears the taps on a {@link MarkerLayer}'s pins and on its map.
 */
public interface PinEventListener {
    void onMarkerClick(Marker marker);

    void onMarkerSelected(Marker marker);

    /**
     * Map taps carry the coordinate tapped; pin taps carry the marker instead.
     */
    void onMapClick(LatLng location);

    void onMapLongPress(LatLng location);
}
