/*
 * Point-queries one tile product at a coordinate. The time values sent depend on the optional
 * timestamp and forecastIssuedTime fields, and the single result is reported as a one-element
 * list.
 */
package com.bradanor.velocityweather.Map.PointQuery;

import android.text.TextUtils;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.Models.PointQuery.PointQuery;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;

public class TileProductPointQuery implements PointQueryContract.Loader {
    public String productCode;
    public String productConfig;
    /**
     * The constructor doesn't set these two fields. Callers assign them before getPointQuery, and
     * either may be left null.
     */
    public String timestamp;
    public String forecastIssuedTime;

    public TileProductPointQuery(String productCode, String productConfig) {
        Preconditions.checkNotNull(productCode, "productCode cannot be null");
        Preconditions.checkNotNull(productConfig, "productConfig cannot be null");

        this.productCode = productCode;
        this.productConfig = productConfig;
    }

    @Override
    public void getPointQuery(LatLng coordinate, final PointQueryContract.Callback callback) {
        // If forecastIssuedTime is empty, timestamp fills the first time argument and the second
        // is null; otherwise forecastIssuedTime goes first and timestamp second. Example:
        // timestamp "t1" with no issued time sends ("t1", null); adding issued time "i1" sends
        // ("i1", "t1").
        VelocityWeatherAPI.pointQuery().getPointQuery(productCode, productConfig, TextUtils.isEmpty(forecastIssuedTime) ? timestamp : forecastIssuedTime, TextUtils.isEmpty(forecastIssuedTime) ? null : timestamp, coordinate).executeAsync(new APICallback<PointQuery>() {
            @Override
            public void onResponse(PointQuery response) {
                // Arrays.asList returns a fixed-size list, so receivers may read or copy it but
                // not add to it.
                callback.onPointQueriesLoaded(Arrays.asList(response));
            }

            @Override
            public void onError(Error ex) {
                callback.onDataNotAvailable();
            }
        });
    }
}
