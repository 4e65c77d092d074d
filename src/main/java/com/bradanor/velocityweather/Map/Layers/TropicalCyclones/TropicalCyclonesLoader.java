/*
 * Wraps one tropical-cyclone text product request behind the loader contract. Each load runs that
 * request asynchronously and turns its result into one of the contract's two callbacks: a loaded
 * array or data not available.
 */
package com.bradanor.velocityweather.Map.Layers.TropicalCyclones;

import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCycloneArray;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;

/**
 * Loads US tropical cyclones up to a maximum age. The request is made once in the constructor
 * and reused for every load.
 */
public class TropicalCyclonesLoader implements TropicalCyclonesContract.Loader {
    public TextProductRequest<TropicalCycloneArray> mProductRequest;

    public TropicalCyclonesLoader(int maxAge) {
        mProductRequest = VelocityWeatherAPI.tropical().getUSTropicalCyclones(maxAge);
    }

    @Override
    public void cancel() {
        if (mProductRequest != null) {
            // Cancels the same request object that every getTropicalCyclones call executes. The
            // null check covers the case where the API returned no request.
            mProductRequest.cancel();
        }
    }

    @Override
    public void getTropicalCyclones(final TropicalCyclonesContract.LoadTropicalCyclonesCallback callback) {
        mProductRequest.executeAsync(new UIThreadAPICallback<TropicalCycloneArray>() {
            @Override
            public void onResponse(TropicalCycloneArray tropicalCyclones) {
                // The array from the API is passed on as is, with no filtering.
                callback.onTropicalCyclonesLoaded(tropicalCyclones);
            }

            @Override
            public void onError(Error error) {
                // The error details are dropped, so callers only learn that no data is available.
                callback.onDataNotAvailable();
            }
        });
    }
}
