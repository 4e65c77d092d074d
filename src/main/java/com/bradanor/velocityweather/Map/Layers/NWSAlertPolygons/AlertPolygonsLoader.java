/*
 * Wraps a single asynchronous poly-alert request from VelocityWeatherAPI and keeps it in
 * mLoadingTask, so a new call or cancel() can stop it. The response reaches the caller as
 * onAlertPolygonsLoaded, and any error reaches it as onDataNotAvailable, both through a
 * UIThreadAPICallback.
 */
package com.bradanor.velocityweather.Map.Layers.NWSAlertPolygons;

import com.bradanor.velocityweather.Core.Models.NWS.AlertPolygonArray;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;

/**
 * Loads the nws poly alerts
 */
public class AlertPolygonsLoader implements AlertPolygonsContract.Loader {

    public TextProductRequest<AlertPolygonArray> mLoadingTask;

    @Override
    public void getAlertPolygons(final AlertPolygonsContract.LoadAlertPolygonsCallback callback) {
        // drop any load still pending so only the latest one can call back
        cancel();
        // start the loading task
        mLoadingTask = VelocityWeatherAPI.nwsAlerts().getPolyAlerts();
        mLoadingTask.executeAsync(new UIThreadAPICallback<AlertPolygonArray>() {
            @Override
            public void onError(Error error) {
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(AlertPolygonArray alertPolygonArray) {
                callback.onAlertPolygonsLoaded(alertPolygonArray);
            }
        });
    }

    @Override
    public void cancel() {
        // The null check covers a cancel() that comes before any request was started.
        if (mLoadingTask != null) {
            mLoadingTask.cancel();
        }
    }

}
