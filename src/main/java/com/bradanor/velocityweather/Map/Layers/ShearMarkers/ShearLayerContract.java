/*
 * Pairs a cancellable shear marker loader with its callback, which gets the markers as one
 * ShearMarkerArray or a no-data signal.
 */
package com.bradanor.velocityweather.Map.Layers.ShearMarkers;

import com.bradanor.velocityweather.Core.Models.ShearMarkerArray;

/**
 * How the shear markers layer gets its markers.
 */
public interface ShearLayerContract {

    interface Loader {
        void getShearMarkers(LoadShearMarkersCallback callback);

        void cancel();
    }

    interface LoadShearMarkersCallback {
        void onShearsLoaded(ShearMarkerArray shears);

        void onDataNotAvailable();
    }
}
