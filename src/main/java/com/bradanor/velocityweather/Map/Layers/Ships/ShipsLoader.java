/*
 * Fetches ship observations once per call and forwards them to the given callback through a
 * UIThreadAPICallback; on any error it sends a no-data signal instead.
 */
package com.bradanor.velocityweather.Map.Layers.Ships;

import com.bradanor.velocityweather.Core.Models.Observation.ShipArray;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;

public class ShipsLoader implements ShipsLayerContract.Loader {
    @Override
    public void getShips(final ShipsLayerContract.LoadShipsCallback callback) {
        // The request is not stored, so a call in flight cannot be cancelled from here.
        VelocityWeatherAPI.observation().getShips().executeAsync(new UIThreadAPICallback<ShipArray>() {
            @Override
            public void onResponse(ShipArray ships) {
                callback.onShipsLoaded(ships);
            }

            @Override
            public void onError(Error error) {
                callback.onDataNotAvailable();
            }
        });
    }
}
