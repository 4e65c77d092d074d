package unnamed;

import android.content.Context;

import com.google.android.gms.maps.model.Marker;

/**
 * Puts a pin on the map as a marker.
 */
public interface Projection {
    /**
     * Builds the marker for one pin of the given layer.
     */
    Marker createMarker(Context context, MarkerLayer layer, PinItem pin);
}
