package unnamed;

import android.content.Context;

import com.bradanor.velocityweather.Map.Layers.FavoritePlaces.FavoritePlacesResources;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A pin's marker at its place, titled with the place's name; the device's and the active place's
 * pins take the current-location icon.
 */
public class DefaultProjection implements Projection {
    @Override
    public Marker createMarker(Context context, MarkerLayer layer, PinItem pin) {
        // Active pins and the device's pin share one icon; every other pin gets the favourite
        // icon.
        boolean current = pin.active || pin.kind == PinItem.Kind.DEVICE_LOC;
        // Position and title are read from the overlay once, when the marker is made; later
        // changes to the overlay do not reach the marker.
        return layer.addMarker(new MarkerOptions()
                .position(pin.overlay.getCoordinates())
                .title(pin.overlay.getDisplayName())
                .icon(current ? FavoritePlacesResources.getCurrentPinBitmapDescriptor(context)
                              : FavoritePlacesResources.getFavoritePlaceBitmapDescriptor(context)));
    }
}
