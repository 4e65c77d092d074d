/*
 * Fetches buoy observations from the weather observation API and passes the outcome to a layer
 * callback.
 */
package com.bradanor.velocityweather.Map.Layers.Buoys;

import com.bradanor.velocityweather.Core.Models.Observation.BuoyArray;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;

public class BuoysLoader implements BuoysLayerContract.Loader {

    @Override
    public void getBuoys(final BuoysLayerContract.LoadBuoysCallback callback) {

        // The request runs asynchronously. Any error becomes onDataNotAvailable, and a successful
        // BuoyArray is passed unchanged to onBuoysLoaded as the buoy list.
        VelocityWeatherAPI.observation().getBuoys().executeAsync(
                new UIThreadAPICallback<BuoyArray>() {

                    @Override
                    public void onError(final Error error) {

                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onResponse(final BuoyArray buoysList) {

                        callback.onBuoysLoaded(buoysList);
                    }
                });
    }
}
