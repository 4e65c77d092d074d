/*
 * Answers a point query for one NWS alert product by fetching the alerts at a coordinate and
 * wrapping each alert as an AlertPointQuery. The resulting list is handed to the caller's
 * callback, and any error becomes onDataNotAvailable.
 */
package com.bradanor.velocityweather.Map.PointQuery;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.Models.NWS.Alert;
import com.bradanor.velocityweather.Core.Models.NWS.AlertArray;
import com.bradanor.velocityweather.Core.Models.PointQuery.AlertPointQuery;
import com.bradanor.velocityweather.Core.Models.PointQuery.PointQuery;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class NWSAlertsPointQuery implements PointQueryContract.Loader {
    public String productCode;

    public NWSAlertsPointQuery(String productCode) {
        // Every query uses the product code, so a null code fails here rather than later, when a
        // request is built.
        Preconditions.checkNotNull(productCode, "productCode cannot be null");

        this.productCode = productCode;
    }

    @Override
    public void getPointQuery(LatLng coordinate, final PointQueryContract.Callback callback) {
        VelocityWeatherAPI.nwsAlerts().getAlerts(productCode, coordinate).executeAsync(new APICallback<AlertArray>() {
            @Override
            public void onResponse(AlertArray response) {
                // An empty AlertArray yields an empty list sent through onPointQueriesLoaded, not
                // onDataNotAvailable. The combining code treats an empty overall result as no
                // data.
                List<PointQuery> pointQueries = new ArrayList<>();

                for (Alert alert : response) {
                    pointQueries.add(new AlertPointQuery(alert));
                }

                callback.onPointQueriesLoaded(pointQueries);
            }

            @Override
            public void onError(Error ex) {
                callback.onDataNotAvailable();
            }
        });
    }
}
