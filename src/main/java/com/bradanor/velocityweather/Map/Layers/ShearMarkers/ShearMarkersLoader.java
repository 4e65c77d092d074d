package com.bradanor.velocityweather.Map.Layers.ShearMarkers;

import com.bradanor.velocityweather.Core.Models.ShearMarkerArray;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;

/**
 * Fetches shear markers and keeps the last request so it can be cancelled.
 */
public class ShearMarkersLoader implements ShearLayerContract.Loader {
    public TextProductRequest<ShearMarkerArray> mRequest;

    @Override
    public void getShearMarkers(final ShearLayerContract.LoadShearMarkersCallback callback) {
        // A load still pending is dropped first, so only the latest one can call back; cancel
        // then reaches the one that is stored.
        cancel();
        mRequest = VelocityWeatherAPI.shearMarkers().getShearMarkers();
        // The callback runs on the UI thread, where map markers can be changed.
        mRequest.executeAsync(new UIThreadAPICallback<ShearMarkerArray>() {
            @Override
            public void onResponse(ShearMarkerArray shears) {
                callback.onShearsLoaded(shears);
            }

            @Override
            public void onError(Error error) {
                // Error details are dropped; the callback only learns that no data is available.
                callback.onDataNotAvailable();
            }
        });
    }

    public void cancel() {
        if (mRequest != null) {
            mRequest.cancel();
        }
    }
}
