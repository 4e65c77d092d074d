/*
 * Fetches a JSONObject by GET, or by POST with the given object sent as a UTF-8 "application/json"
 * body. Both paths share one wrapping callback that decodes the response bytes as UTF-8 and parses
 * them before calling the caller back on the pool thread.
 */
package com.bradanor.velocityweather.Core.Client.Operations;

import com.bradanor.velocityweather.Core.APICallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Requests a JSON object, by GET or by POST with a JSON body.
 */
public class JSONObjectOperation extends DataOperation {

    public void executeAsync(String url, APICallback<JSONObject> callback) {
        loadAsync("GET", url, null, null, parsing(callback));
    }

    public void postJsonRequestAsync(String url, JSONObject body, APICallback<JSONObject> callback) {
        // The body is serialized once here, before the request is queued, so changes to the object
        // afterwards are not sent; a null body throws NullPointerException.
        loadAsync("POST", url, body.toString().getBytes(StandardCharsets.UTF_8), "application/json",
                parsing(callback));
    }

    private static APICallback<byte[]> parsing(APICallback<JSONObject> callback) {
        return new APICallback<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                JSONObject json;
                try {
                    json = new JSONObject(new String(response, StandardCharsets.UTF_8));
                } catch (JSONException e) {
                    // On a parse failure the caller gets only this Error and never onResponse;
                    // errors from loading are passed on unchanged.
                    callback.onError(new Error("Invalid JSON object", e));
                    return;
                }
                callback.onResponse(json);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        };
    }
}
