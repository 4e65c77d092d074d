package com.bradanor.velocityweather.Core.Client;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.Client.Operations.JSONObjectOperation;
import com.bradanor.velocityweather.Core.SDKConfiguration;
import com.bradanor.velocityweather.Utilities.Preconditions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to convert open shared keys to secure keys and secrets.
 */
public class AuthAPIClient {
    /**
     * Requests here go to a fixed host, not to the configurable API hosts.
     */
    public static final String SECURE_HOST = SDKConfiguration.serverHost("https://secure.sdk-service.example/v1/");

    /**
     * Callback to notify the completion of auth
     * In case of error, `onError` will be called;
     * otherwise, `onResponse` will be called with key and secret values.
     */
    public interface Callback {
        void onResponse(String key, String secret);
        void onError(Error error);
    }

    /**
     * Request auth `secure` key and secret with the providing of `openSharedSecret`
     * @param appKey: identity of the app
     * @param openSharedSecret: open shared secret of the app
     * @param callback: inform the auth result (key and secret) or the error
     */
    public void requestAuth(String appKey, String openSharedSecret, final Callback callback) {
        Preconditions.checkNotNull(appKey, "appKey cannot be null");
        Preconditions.checkNotNull(openSharedSecret, "openSharedSecret cannot be null");
        Preconditions.checkNotNull(callback, "callback cannot be null");

        // Example: appKey abc gives SECURE_HOST + "abc/sharedkey".
        String url = String.format("%s%s/sharedkey", SECURE_HOST, appKey);

        JSONObject requestBody = buildJSONRequest(openSharedSecret);
        if (requestBody == null) {
            // Null only if JSON building threw, which is reported as an invalid key.
            notifyError("Invalid key and secret", callback);
            return;
        }

        new JSONObjectOperation().postJsonRequestAsync(url, requestBody, new APICallback<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Both fields are required; a missing one is reported as a bad response, not
                    // passed on.
                    String key = response.getString("key");
                    String secret = response.getString("secret");
                    callback.onResponse(key, secret);

                } catch (JSONException ex) {
                    notifyError("AuthAPI client returns an incorrect response", callback);
                }

            }

            @Override
            public void onError(Error error) {
                // Every transport or server error is reported with the same message; the original
                // error is not forwarded.
                notifyError("Invalid key and secret", callback);
            }
        });
    }

    /**
     * Build JSONObject as the request body sent to the server
     */
    private JSONObject buildJSONRequest(String secret) {
        Preconditions.checkNotNull(secret, "openSharedSecret cannot be null");

        JSONObject json = null;
        try {
            json = new JSONObject().put("open_shared_key_secret", secret);
        } catch (JSONException ignore) { }

        return json;
    }

    /**
     * Notify the error with message to the callback
     */
    private void notifyError(String message, Callback callback) {
        Preconditions.checkNotNull(message, "message cannot be null");
        Preconditions.checkNotNull(callback, "callback cannot be null");

        callback.onError(new Error(message));
    }
}
