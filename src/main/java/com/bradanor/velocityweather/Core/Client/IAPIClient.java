package com.bradanor.velocityweather.Core.Client;

import com.bradanor.velocityweather.Core.APIParameters;

/**
 * Builds the URL of an API request, signed when the client has a key and secret.
 */
public interface IAPIClient {
    /**
     * Returns the complete URL for calling method on host with these parameters.
     */
    String signURL(String host, String method, APIParameters parameters);
}
