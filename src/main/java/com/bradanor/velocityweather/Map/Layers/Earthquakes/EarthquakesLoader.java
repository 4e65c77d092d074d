/*
 * Requests earthquakes up to a maximum age from the observation API and relays the outcome to a
 * LoadEarthquakesCallback. A response goes to onEarthquakesLoaded and an error goes to
 * onDataNotAvailable. The latest request is kept so that cancel can stop it; calling cancel before
 * any request does nothing.
 */
package com.bradanor.velocityweather.Map.Layers.Earthquakes;

import com.bradanor.velocityweather.Core.Models.Observation.EarthquakeArray;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;

/**
 * Represents an earthquakes loader.
 */
public class EarthquakesLoader implements EarthquakesLayerContract.Loader {

    // Request
    public TextProductRequest<EarthquakeArray> mRequest;

    @Override
    public void getEarthquakes(int maxAge, final EarthquakesLayerContract.LoadEarthquakesCallback callback) {
        // Each call replaces mRequest, so cancel reaches only the most recent request.
        mRequest = VelocityWeatherAPI.observation().getEarthquakes(maxAge);
        mRequest.executeAsync(new UIThreadAPICallback<EarthquakeArray>() {
            @Override
            public void onError(Error e) {
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(EarthquakeArray response) {
                callback.onEarthquakesLoaded(response);
            }
        });
    }

    @Override
    public void cancel() {
        if (mRequest != null) {
            mRequest.cancel();
        }
    }
}
