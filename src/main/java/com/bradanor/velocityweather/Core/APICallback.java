package com.bradanor.velocityweather.Core;

/**
 * Receives the result of an API call: the parsed response, or the error that stopped it.
 */
public interface APICallback<T> {
    void onResponse(T response);

    /**
     * Called in place of onResponse when the request or the parsing of its response fails.
     */
    void onError(Error error);
}
