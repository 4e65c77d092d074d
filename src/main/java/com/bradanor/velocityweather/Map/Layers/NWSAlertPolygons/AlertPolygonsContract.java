/*
 * Pairs a cancellable alert polygon loader with its callback, which gets the polygons as one
 * AlertPolygonArray or a no-data signal.
 */
package com.bradanor.velocityweather.Map.Layers.NWSAlertPolygons;

import com.bradanor.velocityweather.Core.Models.NWS.AlertPolygonArray;

/**
 * How the alert polygons layer gets its polygons.
 */
public interface AlertPolygonsContract {

    interface Loader {
        void getAlertPolygons(LoadAlertPolygonsCallback callback);

        void cancel();
    }

    interface LoadAlertPolygonsCallback {
        void onAlertPolygonsLoaded(AlertPolygonArray alertPolygons);

        void onDataNotAvailable();
    }
}
