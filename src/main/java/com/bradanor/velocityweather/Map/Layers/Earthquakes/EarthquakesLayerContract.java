/*
 * Pairs a cancellable earthquake loader, which takes a max age with each request, with its
 * callback: a list of earthquakes, or a no-data signal.
 */
package com.bradanor.velocityweather.Map.Layers.Earthquakes;

import com.bradanor.velocityweather.Core.Models.Observation.Earthquake;

import java.util.List;

/**
 * How the earthquakes layer gets its earthquakes.
 */
public interface EarthquakesLayerContract {

    interface Loader {
        void getEarthquakes(int maxAge, LoadEarthquakesCallback callback);

        void cancel();
    }

    interface LoadEarthquakesCallback {
        void onEarthquakesLoaded(List<Earthquake> earthquakes);

        void onDataNotAvailable();
    }
}
