package com.bradanor.velocityweather.Core.Requests;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.SDKConfiguration;

/**
 * A request to one of the API hosts, for an endpoint and its parameters.
 */
public abstract class APIProductRequest extends ProductRequest {

    public APIProductRequest(String endpoint, APIParameters parameters) {
        // The API host controller is read from SDKConfiguration when the request is built.
        super(SDKConfiguration.getAPIHostController(), endpoint, parameters);
    }
}
