/*
 * Requests a value at one coordinate for a product. The constructor builds the path
 * point/<productCode>/<productConfig>/<time> and lat/lon parameters, plus valid_time when offsets
 * are given. executeAsync fetches the signed URL as a JSON object, and handleResponse parses it
 * with a PointQueryParser bound to the product code. Fetch errors and a null parse go to
 * handleError, and results go to handleResult.
 */
package com.bradanor.velocityweather.Core.Requests;

import android.text.TextUtils;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Client.Operations.JSONObjectOperation;
import com.bradanor.velocityweather.Core.Models.PointQuery.PointQuery;
import com.bradanor.velocityweather.Core.Parsers.PointQuery.PointQueryParser;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;

public class PointDataRequest extends APIProductRequest {
    public PointQueryParser mParser;
    public JSONObjectOperation mOperation;

    public PointDataRequest(String productCode, String productConfig, String time, String offsets, LatLng coordinate) {
        // super must come first, so the path is concatenated and createParameters reads coordinate
        // before the null checks below run.
        super("point/" + productCode + "/" + productConfig + "/" + time, createParameters(offsets, coordinate));
        Preconditions.checkNotNull(productCode, "productCode cannot be null");
        Preconditions.checkNotNull(productConfig, "productConfig cannot be null");
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
        Preconditions.checkNotNull(time, "time cannot be null");

        mParser = new PointQueryParser(productCode);
        mOperation = new JSONObjectOperation();
    }

    /**
     * Coordinates are written with Double.toString, e.g. LatLng(45.5, -122.6) gives lat=45.5 and
     * lon=-122.6; valid_time is added only when offsets is neither null nor empty.
     */
    public static APIParameters createParameters(String offsets, LatLng coordinate){
        APIParameters apiParameters = new APIParameters();
        apiParameters.put("lat", Double.toString(coordinate.latitude));
        apiParameters.put("lon", Double.toString(coordinate.longitude));
        if(!TextUtils.isEmpty(offsets)){
            apiParameters.put("valid_time", offsets);
        }
        return apiParameters;
    }

    private void handleResponse(JSONObject jsonObject, APICallback<PointQuery> callback){
        // A null parse result is reported as an error rather than passed to the callback.
        PointQuery pointQuery = (PointQuery) mParser.parse(jsonObject);

        if(pointQuery != null){
            handleResult(callback, pointQuery);
        }else{
            handleError(callback, new Error("parser returned null"));
        }
    }

    public void executeAsync(final APICallback<PointQuery> callback){
        Preconditions.checkNotNull(callback, "callback cannot be null");
        mOperation.executeAsync(getUrl(), new APICallback<JSONObject>() {
            @Override
            public void onError(Error error) {
                handleError(callback, error);
            }

            @Override
            public void onResponse(JSONObject result) {
                handleResponse(result, callback);
            }
        });
    }

    @Override
    public void onCancel(){
        mOperation.cancel();
    }
}
