// Stand-in for the Google Maps renderer (Play Services cannot run here): told when a MapView's map
// can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
