/*
 * Adapts the tropical API to the contract's Loader. getHurricaneHunters runs the request built in
 * the constructor and hands the loaded array to the callback, and cancel stops that request.
 */
package com.bradanor.velocityweather.Map.Layers.HurricaneHunters;

import com.bradanor.velocityweather.Core.Models.Tropical.HurricaneHunterArray;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;

/**
 * Loads the US hurricane hunter flights up to a maximum age through a single request built in
 * the constructor.
 */
public class HurricaneHuntersLoader implements HurricaneHuntersContract.Loader {

    /**
     * Built once in the constructor and reused by every getHurricaneHunters call and by cancel.
     */
    public TextProductRequest<HurricaneHunterArray> mLoadingTask;

    public HurricaneHuntersLoader(int maxAge) {
        mLoadingTask = VelocityWeatherAPI.tropical().getUSHurricaneHunters(maxAge);
    }


    @Override
    public void cancel() {
        if (mLoadingTask != null) {
            mLoadingTask.cancel();
        }
    }

    @Override
    public void getHurricaneHunters(final HurricaneHuntersContract.LoadHurricaneHuntersCallback callback) {
        mLoadingTask.executeAsync(new UIThreadAPICallback<HurricaneHunterArray>() {
            @Override
            public void onError(Error error) {
            }

            @Override
            public void onResponse(HurricaneHunterArray hunters) {
                // The callback is called only on a response, with the whole array.
                callback.onHurricaneHuntersLoaded(hunters);
            }
        });
    }
}
