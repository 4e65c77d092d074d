/*
 * Loads US spaghetti plots through VelocityWeatherAPI. The request is built once in the
 * constructor with the given maxAge and rerun by each getSpaghettiPlots call. Success is reported
 * through onSpaghettiPlotsLoaded and any error through onDataNotAvailable, and cancel stops that
 * shared request.
 */
package com.bradanor.velocityweather.Map.Layers.SpaghettiPlots;

import com.bradanor.velocityweather.Core.Models.Tropical.SpaghettiPlotArray;
import com.bradanor.velocityweather.Core.Requests.ProductRequest;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;

public class SpaghettiPlotsLoader implements SpaghettiPlotsContract.Loader {

    public TextProductRequest<SpaghettiPlotArray> mLoadingTask;

    public SpaghettiPlotsLoader(int maxAge) {
        mLoadingTask = VelocityWeatherAPI.tropical().getUSSpaghettiPlots(maxAge);
    }

    @Override
    public void cancel() {
        // The field is read once, so the null check and the cancel act on the same request.
        ProductRequest loadingTask = mLoadingTask;
        if(loadingTask != null) {
            loadingTask.cancel();
        }
    }

    @Override
    public void getSpaghettiPlots(final SpaghettiPlotsContract.LoadSpaghettiPlotsCallback callback) {
        mLoadingTask.executeAsync(new UIThreadAPICallback<SpaghettiPlotArray>() {

            @Override
            public void onResponse(SpaghettiPlotArray spaghettiPlots) {
                callback.onSpaghettiPlotsLoaded(spaghettiPlots);
            }

            @Override
            public void onError(Error error) {
                // The error details are dropped; callers only learn that no data is available.
                callback.onDataNotAvailable();
            }
        });
    }
}
