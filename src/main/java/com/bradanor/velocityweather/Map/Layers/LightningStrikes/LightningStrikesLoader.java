/*
 * Fetches lightning strikes for one map region and time window at a time. Each new request first
 * cancels the previous one, then runs asynchronously and passes the response to the callback. The
 * query is bounded by the region's farLeft and nearRight corners.
 */
package com.bradanor.velocityweather.Map.Layers.LightningStrikes;

import com.bradanor.velocityweather.Core.Models.Observation.LightningStrikeArray;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;

import java.util.Date;

import com.google.android.gms.maps.model.VisibleRegion;

public class LightningStrikesLoader implements LightningStrikesContract.Loader {
    
    /**
     * Holds only the latest request and stays null until the first call.
     */
    public TextProductRequest<LightningStrikeArray> mProductRequest;

    @Override
    public void getLightningStrikes(final VisibleRegion visibleRegion,final Date startDate, final Date endDate, final LightningStrikesContract.LoadLightningStrikesCallback callback) {
        cancel();

        mProductRequest = VelocityWeatherAPI.observation().getLightningStrikes(visibleRegion.farLeft, visibleRegion.nearRight, startDate, endDate);

        mProductRequest.executeAsync(new UIThreadAPICallback<LightningStrikeArray>() {
            @Override
            public void onResponse(LightningStrikeArray response) {
                callback.onLightningStrikesLoaded(response);
            }

            @Override
            public void onError(Error error) {

            }
        });
    }

    @Override
    public void cancel() {
        // The check lets cancel() run before any request exists, as happens on the first
        // getLightningStrikes or an early onDestroy.
        if (mProductRequest != null) {
            mProductRequest.cancel();
        }
    }
}
