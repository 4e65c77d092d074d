/*
 * Fetches local storm reports for a date range through the weather API and passes the outcome to a
 * LoadLSRCallback: a response goes to onLSRLoaded and any error to onDataNotAvailable.
 */
package com.bradanor.velocityweather.Map.Layers.LSR;

import com.bradanor.velocityweather.Core.Models.Observation.LocalStormReportArray;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;

import java.util.Date;

public class LSRLoader implements LSRLayerContract.Loader {

    /**
     * Holds only the latest request, so a second getLSRs replaces it and cancel stops only that
     * one.
     */
    public TextProductRequest<LocalStormReportArray> mProductRequest;

    @Override
    public void getLSRs(Date startDate, Date endDate, final LSRLayerContract.LoadLSRCallback callback) {

        mProductRequest = VelocityWeatherAPI.observation().getLocalStormReports(startDate, endDate);

        mProductRequest.executeAsync(new UIThreadAPICallback<LocalStormReportArray>() {
            @Override
            public void onResponse(LocalStormReportArray localStormReports) {
                callback.onLSRLoaded(localStormReports);
            }

            @Override
            public void onError(Error error) {
                callback.onDataNotAvailable();
            }

        });
    }

    @Override
    public void cancel() {
        // The null check covers cancel being called before any request has started.
        if (mProductRequest != null) mProductRequest.cancel();
    }

}
