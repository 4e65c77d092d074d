/*
 * Callbacks a map screen exposes: refresh everything, hide the metar pin and react to a tapped
 * position.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public interface MapCallbacks {

    void refreshAll();

    void hideMetarPin();

    void onMapClick(LatLng latLng);

}
