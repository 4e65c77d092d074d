/*
 * Pairs a ship loader, which offers no cancel, with its callback: a list of ships, or a no-data
 * signal.
 */
package com.bradanor.velocityweather.Map.Layers.Ships;

import com.bradanor.velocityweather.Core.Models.Observation.Ship;

import java.util.List;

/**
 * How the ships layer gets its ship observations.
 */
public interface ShipsLayerContract {

    interface Loader {
        void getShips(LoadShipsCallback callback);
    }

    interface LoadShipsCallback {
        void onShipsLoaded(List<Ship> ships);

        void onDataNotAvailable();
    }
}
