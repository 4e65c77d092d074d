/*
 * Pairs a buoy loader with the callback it answers: a list of buoys, or a no-data signal.
 */
package com.bradanor.velocityweather.Map.Layers.Buoys;

import com.bradanor.velocityweather.Core.Models.Observation.Buoy;

import java.util.List;

/**
 * How the buoys layer gets its buoys.
 */
public interface BuoysLayerContract {

    interface Loader {
        void getBuoys(LoadBuoysCallback callback);
    }

    interface LoadBuoysCallback {
        void onBuoysLoaded(List<Buoy> buoys);

        void onDataNotAvailable();
    }
}
