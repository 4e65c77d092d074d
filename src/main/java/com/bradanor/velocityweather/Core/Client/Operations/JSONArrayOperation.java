/*
 * Fetches by GET through loadAsync, decodes the bytes as UTF-8 and parses them into a JSONArray
 * before passing it to the caller's callback on the pool thread.
 */
package com.bradanor.velocityweather.Core.Client.Operations;

import com.bradanor.velocityweather.Core.APICallback;

import org.json.JSONArray;
import org.json.JSONException;

import java.nio.charset.StandardCharsets;

/**
 * Requests a JSON array by GET.
 */
public class JSONArrayOperation extends DataOperation {

    public void executeAsync(String url, APICallback<JSONArray> callback) {
        loadAsync("GET", url, null, null, new APICallback<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                JSONArray json;
                try {
                    json = new JSONArray(new String(response, StandardCharsets.UTF_8));
                } catch (JSONException e) {
                    // A body that is not a JSON array is reported as an Error wrapping the
                    // JSONException, and onResponse is not called; transport errors pass through
                    // unchanged.
                    callback.onError(new Error("Invalid JSON array", e));
                    return;
                }
                callback.onResponse(json);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }
}
