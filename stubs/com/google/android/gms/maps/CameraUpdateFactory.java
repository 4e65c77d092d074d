// Stand-in for the Google Maps renderer (Play Services cannot run here): makes the camera changes the
// project asks for.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Moves the camera's target; zoom, tilt and bearing stay as they are. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(current -> new CameraPosition.Builder(current).target(latLng).build());
    }

    /** Moves the camera's target and sets the zoom; tilt and bearing stay as they are. */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(
                current -> new CameraPosition.Builder(current).target(latLng).zoom(zoom).build());
    }
}
