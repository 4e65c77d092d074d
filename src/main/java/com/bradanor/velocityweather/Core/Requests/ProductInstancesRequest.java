/*
 * Fetches the instance list of a tiled product from
 * meta/tiles/product-instances/<productCode>/<productConfigCode> as a JSON array. It parses the
 * array with a ProductInstanceParser built from the same limit and maxAge. A limit of 0 sends no
 * limit parameter, and maxAge is passed to the parser as given. Fetch errors, and parse results
 * that are null or empty, go to handleError.
 */
package com.bradanor.velocityweather.Core.Requests;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Client.Operations.JSONArrayOperation;
import com.bradanor.velocityweather.Core.Models.APIList;
import com.bradanor.velocityweather.Core.Models.ProductInstanceArray;
import com.bradanor.velocityweather.Core.Parsers.Miscellaneous.ProductInstanceParser;
import com.bradanor.velocityweather.Utilities.Preconditions;

import org.json.JSONArray;

public class ProductInstancesRequest extends APIProductRequest {
    public ProductInstanceParser mParser;
    public JSONArrayOperation mOperation;

    public ProductInstancesRequest(String productCode, String productConfigCode) {
        // limit and maxAge both default to 0.
        this(productCode, productConfigCode, 0, 0);
    }

    public ProductInstancesRequest(String productCode, String productConfigCode, int limit) {
        this(productCode, productConfigCode, limit, 0);
    }

    public ProductInstancesRequest(String productCode, String productConfigCode, int limit, int maxAge) {
        super("meta/tiles/product-instances/" + productCode + "/" + productConfigCode, getApiParameters(limit));
        mParser = new ProductInstanceParser(maxAge, limit);
        mOperation = new JSONArrayOperation();
    }

    /**
     * A limit of 0 yields empty parameters. Any other value, e.g. 10, yields limit=10, and so does
     * a negative one, e.g. limit=-1.
     */
    public static APIParameters getApiParameters(int limit){
        APIParameters apiParameters;
        if (limit == 0)
            apiParameters = new APIParameters();
        else
            apiParameters = new APIParameters("limit", String.valueOf(limit));
        return apiParameters;
    }

    private void handleResponse(APICallback<ProductInstanceArray> callback, JSONArray jsonArray){
        APIList parsedResult = mParser.parse(jsonArray);

        // An empty list counts as a failure, so the callback never receives an empty result.
        if(parsedResult == null || parsedResult.isEmpty()){
            handleError(callback, new Error("Parser return null or empty array"));
            return;
        }

        // The raw casts pass the parser's APIList to the callback without a compile-time type
        // check.
        handleResult((APICallback) callback, parsedResult);
    }

    public void executeAsync(final APICallback<ProductInstanceArray> callback){
        Preconditions.checkNotNull(callback, "callback cannot be null");


        mOperation.executeAsync(getUrl(), new APICallback<JSONArray>() {
            @Override
            public void onError(Error error) {
                handleError(callback, error);
            }

            @Override
            public void onResponse(final JSONArray jsonArray) {
                handleResponse(callback, jsonArray);
            }
        });
    }

    @Override
    public void onCancel(){
        mOperation.cancel();
    }
}
