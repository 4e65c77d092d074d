/*
 * Talks to the alert subscription server for one app: it obtains shared access keys, registers the
 * device as a subscriber, activates or deactivates it, and adds, updates, deletes and queries its
 * locations and subscriptions. The subscriber endpoints sign their URL query with an HMAC and
 * queue the request through sendRequest; most of them pass the parsed reply to
 * handleServerResponse. That method recognises two error codes and runs key renewal or full
 * re-registration before telling the caller, through onSuccess, to repeat its request. Keys,
 * subscriber id and login flag are shared fields on the instance getInstance creates on first use,
 * persisted to SharedPreferences as JSON through ServerApiData and Gson. Keys must be provisioned
 * and a subscriber id stored before most endpoint methods can succeed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bradanor.velocityweather.Core.SDKConfiguration;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  ALERT SUBSCRIPTION API
 *
 * Provisions shared keys, registers the device as a subscriber and manages its locations and
 * subscriptions. Requests are signed with an HMAC-SHA1 of "GET", "/v2/" + sharedAccessKey + "/" + path
 * and the timestamp, keyed with the shared access key secret.
 */

public class ServerApiManager
{
    /**
     * Shared instance returned by getInstance. provisionSharedKeys, updateAccessKeys,
     * loadServerApi and saveToPreferences read or write this instance rather than this, so state
     * should live on the getInstance object.
     */
    public static ServerApiManager instance;
    /**
     * Creates the instance on the first call and returns the same one afterwards. The constructor
     * reads AppComponentHolder's context, so that holder must have one before the first call.
     */
    public static ServerApiManager getInstance()
    {
        if(instance == null)
        {
            instance = new ServerApiManager();
        }

        return instance;
    }

    /**
     * Generated once when the class loads: a random UUID's 36-character text with its four hyphens
     * removed, leaving 32 hex digits. It is sent as the "context" when keys are provisioned and
     * stays the same for the life of the process.
     */
    public static final String sessionId = UUID.randomUUID().toString().replaceAll("-", "");

    /**
     * Always goes through AppComponentHolder, so that holder must already have a context; the
     * Logger2 calls in this class use it.
     */
    public Context getContext()
    {
        return AppComponentHolder.getInstance().getContext();
    }

    /**
     * Subscriber id from registration. Most endpoint methods fail at once through onFailure while
     * it is null or empty, and it forms part of both the URL path and the signed message.
     */
    public String subscriptionId;
    public String appKey;

    /**
     * sharedSecret is the open secret posted when keys are provisioned. sharedAccessKey goes into
     * each subscriber URL and signed message, and sharedAccessKeySecret is the key of signingMac,
     * so it should be set through setSharedAccessKeySecret, which rebuilds the MAC.
     */
    public String sharedSecret;
    public String sharedAccessKey;
    public String sharedAccessKeySecret;

    /**
     * Passed on to SDKConfiguration once both are non-null; the requests built in this class do
     * not use them.
     */
    public String velocityPublicKey;
    public String velocityPrivateKey;

    /**
     * HMAC-SHA1 keyed with sharedAccessKeySecret, built by setSharedAccessKeySecret and null until
     * a secret is set. buildSignedQuery and updateAccessKeys use it directly. Mac.doFinal resets
     * it after each use, so the same object can sign one request after another.
     */
    public Mac signingMac = null;

    /**
     * Read only by ensureRegistered, which skips all work when it is true. In this class only
     * applyTo assigns it, copying the stored value.
     */
    public Boolean loggedIn = false;
    public Boolean isLoggedIn() { return loggedIn; }

    /**
     * GET is also the value sendRequest falls back to when its switch maps nothing else.
     */
    public enum HttpMethod { POST, PUT, DELETE, GET }

    /**
     * deviceToken is read by ensureRegistered, ProvisionThenRegisterCallback and the
     * re-registration in handleServerResponse; registerDevice takes its token as an argument and
     * does not store it. languageCode is persisted, but registerDevice asks ConfigReader for the
     * device language instead.
     */
    public String deviceToken;
    public String languageCode;

    public final String getSessionId() { return sessionId; }

    /**
     * Builds an HMAC-SHA1 over the key text's bytes in the platform default charset. A null key
     * makes getBytes throw NullPointerException, which the callers here catch as a general
     * Exception.
     */
    public final Mac createMac(String key) throws InvalidKeyException, NoSuchAlgorithmException {
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);
        return mac;
    }

    /**
     * Signs a request path with signingMac and returns the text to append after "?". The timestamp
     * is whole seconds, so 1500 ms gives 1. With path "subscriber/42", an empty query and
     * timestamp 1000 the signed message is the three lines GET,
     * /v2/<sharedAccessKey>/subscriber/42 and ts=1000; with query "a=1" the last line becomes
     * a=1&ts=1000. The method word is always "GET", whatever HTTP method the request uses, and the
     * result reads "ts=1000&sig=<encoded HMAC>".
     */
    public final String buildSignedQuery(final String path, final String query) {
        final long timestamp = new Date().getTime() / 1000L;
        final String message = String.format(
                Locale.US,
                (query.isEmpty()) ? "%1$s\n/v2/%2$s/%3$s\nts=%5$d" : "%1$s\n/v2/%2$s/%3$s\n%4$s&ts=%5$d",
                "GET", this.sharedAccessKey, path, query, timestamp
        );

        // signingMac must already be set. The HMAC is encoded with ConfigReader.encodeToString in
        // its true mode, unlike the false mode updateAccessKeys uses for the old key.
        byte[] hmacData = this.signingMac.doFinal(message.getBytes());
        String signature = ConfigReader.encodeToString(hmacData, true);

        return String.format(Locale.US, "ts=%1$d&sig=%2$s", timestamp, signature);
    }

    /**
     * Same signing as buildSignedQuery, but the caller supplies the access key used in the path
     * and the Mac. This lets a request be signed with a key pair not yet stored on the manager;
     * updateAccessKeys uses it with the newly provisioned pair.
     */
    public final String buildSignedQueryWithMac(final String path, final String query, final String key, final Mac mac) {
        final long timestamp = new Date().getTime() / 1000L;
        final String message = String.format(
                Locale.US,
                (query.isEmpty()) ? "%1$s\n/v2/%2$s/%3$s\nts=%5$d" : "%1$s\n/v2/%2$s/%3$s\n%4$s&ts=%5$d",
                "GET", key, path, query, timestamp
        );

        final byte[] hmacData = mac.doFinal(message.getBytes());
        final String signature = ConfigReader.encodeToString(hmacData, true);

        return String.format(Locale.US, "ts=%1$d&sig=%2$s", timestamp, signature);
    }

    /**
     * One Volley queue per manager, created from AppComponentHolder's context; sendRequest adds
     * every request here.
     */
    public final RequestQueue requestQueue;
    public ServerApiManager() {
        this.requestQueue = Volley.newRequestQueue(AppComponentHolder.getInstance().getContext());
    }

    // Subscription Activity
    // ---------------------------------------------------------------------------------------------
    /** provisionSharedKeys
     * Posts the open shared key secret and the session id to the sharedkey endpoint.
     *      The response contains {"key": "...", "secret": "..."}, which become the
     *      sharedAccessKey and sharedAccessKeySecret.
     **/
    public void provisionSharedKeys(final ServerCallback callback) {
        // Building the URL fails when appKey is null, because String.replace throws on a null
        // replacement; that is reported through onFailure and no request is sent.
        String url = "";
        try {
            url = SDKConfiguration.serverHost("https://api.velocityweather.com/v1/{appkey}/sharedkey").replace("{appkey}", this.appKey);
        } catch (Exception ex) {
            callback.onFailure(new Exception("Attempting to provision keys - application key has an issue: " + ex.getMessage()));
            return;
        }

        // This request is not signed: it is the step that obtains the access key the signed
        // endpoints need, so the body carries the open shared secret and the session id instead.
        HashMap<String, Object> params = new HashMap<>();
        params.put("open_shared_key_secret", this.sharedSecret);
        params.put("context", this.getSessionId());

        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponse(String result) {
                // sendRequest turns every HTTP error other than the two mapped codes into a null
                // result, so null here covers network and server failures as well.
                if (result == null) {
                    callback.onFailure(new Exception("Provisioning Keys resulted in null result from server."));
                    return;
                }

                JSONObject json;
                try {
                    json = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(new Exception("Provisioning Keys server result, conversion to json generated exception: " + e.getMessage()));
                    return;
                }

                // A mapped error reply such as {"error_code":800103} parses as JSON but has no
                // "key", so json.get throws and the failure is reported below.
                String key, secret;
                try {
                    key = (String)json.get("key");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    callback.onFailure(new Exception("Provisioning Keys server result, fetching key generated exception: " + ex.getMessage()));
                    return;
                }

                try {
                    secret = (String)json.get("secret");
                } catch (JSONException ex) {
                    callback.onFailure(new Exception("Provisioning Keys server result, fetching secret generated exception: " + ex.getMessage()));
                    return;
                }

                // Keys go to the shared instance; setSharedAccessKeySecret also rebuilds
                // signingMac, so signed requests made after this point use the new pair.
                try {
                    ServerApiManager.getInstance().setSharedAccessKey(key);
                    ServerApiManager.getInstance().setSharedAccessKeySecret(secret);
                } catch (Exception ex) {
                    callback.onFailure(new Exception("Provisioning Keys server result, setting shared access keys generated exception: " + ex.getMessage()));
                }

                // Persists the new keys before telling the caller, so a restart after this point
                // starts with them.
                ServerApiManager.getInstance().saveToPreferences();
                callback.onSuccess();
            }
        };
        sendRequest(HttpMethod.POST, url, params, responseCallback);
    }
    /**
     * Renews keys in two requests: provisionKeys fetches a pair without storing it, then
     * updateAccessKeys registers it for the current subscriber and only then stores it. The caller
     * hears onSuccess or onFailure, and failures from either step pass through unchanged.
     */
    public void provisionAndUpdateKeys(final ServerCallback callback) {
        provisionKeys(new ServerCallback() {
            @Override
            public void onKeys(final String accessKey, final String secret) {
                updateAccessKeys(accessKey, secret, new ServerCallback() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onFailure(e);
                    }
                });
            }

            @Override
            public void onFailure(Throwable ex) {
                callback.onFailure(ex);
            }
        });
    }
    /**
     * Fetches a new key and secret and reports them only through onKeys; unlike
     * provisionSharedKeys it stores and saves nothing. A missing "key" or "secret" is printed and
     * passed on as null rather than reported as a failure.
     */
    public final void provisionKeys(final ServerCallback callback) {
        // Unlike provisionSharedKeys, URL building is not wrapped in a try, so an exception from
        // it propagates to this method's caller instead of reaching onFailure.
        final String url = SDKConfiguration.serverHost("https://api.velocityweather.com/v1/{appkey}/sharedkey").replace("{appkey}", this.appKey);

        final HashMap<String, Object> params = new HashMap<>();
        params.put("open_shared_key_secret", this.sharedSecret);
        params.put("context", this.getSessionId());

        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponse(String result) {
                if (result == null) {
                    final Throwable cause = new Exception("Provisioning keys failed due to null result");
                    Logger2.logInfo("BSCombo! ServerApi", cause.getMessage(), getContext());
                    callback.onFailure(cause);
                    return;
                }

                // A parse failure leaves json null, which is reported below as a null-json failure
                // rather than with the parse error.
                JSONObject json = null;
                try {
                    json = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (json != null) {
                    String key = null;
                    try {
                        key = (String)json.get("key");
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    String secret = null;
                    try {
                        secret = (String)json.get("secret");
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    callback.onKeys(key, secret);
                } else {
                    final Throwable cause = new Exception("Provisioning Keys failed due to null json in result");
                    Logger2.logInfo("BSCombo! ServerApi", cause.getMessage(), getContext());
                    callback.onFailure(cause);
                }
            }
        };

        sendRequest(HttpMethod.POST, url, params, responseCallback);
    }

    /** updateAccessKeys
     * Replaces the access key and secret on the server, signing the request with the new secret.
     */
    public void updateAccessKeys(final String accessKey, final String secret, final ServerCallback callback) {
        // The PUT targets this subscriber's URL, so with no subscriber id the call fails before
        // any network work.
        if (this.subscriptionId == null  || this.subscriptionId.isEmpty()) {
            final Throwable ex = new Exception("Failure to update access keys with server but to empty subscription id.");
            callback.onFailure(ex);
            return;
        }

        // Sign this request with a mac built from the new secret
        Mac mac = null;
        try {
            // The URL is signed with the new key and a MAC built from the new secret, not with
            // signingMac, which still holds the old secret at this point. A null secret makes
            // createMac throw and ends the call through onFailure.
            mac = createMac(secret);
        }
        catch (Exception ex) {
            callback.onFailure(ex);
            return;
        }

        String url = "";
        try {
            url = SDKConfiguration.serverHost("https://alerts-v2.velocityweather.com/v2/") + accessKey + "/subscriber/" + this.subscriptionId + "?";
            url += this.buildSignedQueryWithMac("subscriber/" + this.subscriptionId, "", accessKey, mac);
        } catch (Exception ex) {
            callback.onFailure(ex);
            return;
        }

        // The old key is required, encoded using the old hash mechanism
        String oldKeyEncoded = ConfigReader.encodeToString(signingMac.doFinal(this.sharedAccessKey.getBytes()), false);
        // The old key is HMAC'd with the current signingMac and encoded in ConfigReader's false
        // mode; these replacements then turn '/' into '_' and '+' into '-', so "ab/c+d" is sent as
        // "ab_c-d". signingMac and sharedAccessKey must therefore still hold the old pair when
        // this runs.
        oldKeyEncoded = oldKeyEncoded.replace("/", "_");
        oldKeyEncoded = oldKeyEncoded.replace("+", "-");

        HashMap<String, Object> params = new HashMap<>();
        params.put("old_access_key", oldKeyEncoded);

        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponse(String result) {
                // Any reply that parses as JSON counts as success here; handleServerResponse is
                // not consulted, and a null result from sendRequest is reported as a null-json
                // failure.
                JSONObject json = null;
                try {
                    if (result != null) {
                        json = new JSONObject(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(e);
                    return;
                }

                if (json != null) {
                    try {
                        // The new pair is stored only after the server answered, so a failed
                        // update leaves the old key and MAC in place for later requests.
                        ServerApiManager.getInstance().setSharedAccessKey(accessKey);
                        ServerApiManager.getInstance().setSharedAccessKeySecret(secret);
                    } catch (Exception ex) {
                        callback.onFailure(ex);
                        return;
                    }

                    ServerApiManager.getInstance().saveToPreferences();
                    callback.onSuccess();
                } else {
                    final Throwable cause = new Exception("Updating access keys failed due to null json in result");
                    Logger2.logInfo("BSCombo! ServerApi", cause.getMessage(), getContext());
                    callback.onFailure(cause);
                }
            }
        };
        sendRequest(HttpMethod.PUT, url, params, responseCallback);
    }

    /** provisionAndRegister
     * Clears the access key, provisions new shared keys, registers the device, activates the
     * subscriber and then initializes the stored locations in order.
     */
    public void provisionAndRegister(final String deviceToken, final ServerCallback callback) {
        // With the key cleared, registerDevice and ensureRegistered treat the manager as
        // unprovisioned until provisionSharedKeys stores a new key.
        this.sharedAccessKey = null;
        // Chains four steps, each started only by the previous one's success: provision keys,
        // register with the given token, activate, then re-post stored locations. Any failure goes
        // straight to callback.onFailure and stops the chain.
        this.provisionSharedKeys(new ServerCallback() {
            @Override
            public void onSuccess() {
                registerDevice(deviceToken, new ServerCallback() {
                    @Override
                    public void onSuccess() {
                        // activateSubscriber reports success through onResult, not onSuccess, so
                        // this step listens on onResult; the caller finally receives onSuccess on
                        // both branches below.
                        activateSubscriber(new ServerCallback() {
                            @Override
                            public void onResult(JSONObject json) {
                                // Locations are re-posted because registerDevice sends "locations"
                                // as an empty list, so the new subscriber starts without any.
                                final List<MapOverlay> overlays = LocationStore.getInstance().copyLocations();
                                if (overlays.size() > 0) {
                                    ServerApiManager.getInstance().initLocationsInOrder(overlays, callback);
                                } else {
                                    callback.onSuccess();
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                callback.onFailure(e);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onFailure(e);
                    }
                });
            }

            @Override
            public void onFailure(Throwable e) {
                callback.onFailure(e);
            }
        });
    }

    // ---------------------------------------------------------------------------------------------

    /** initCurrentLocation
     * Posts the given location to the subscriber's location list.
     */
    public void initCurrentLocation(final RadarSnapshot location, final ServerCallback callback) {
        // Posts a one-element "locations" array built by buildLocationParams, signed for the
        // subscriber's locations path.
        if (this.subscriptionId == null  || this.subscriptionId.isEmpty()) {
            final Throwable ex = new Exception("Failure to initialize current location with server but to empty subscription id.");
            callback.onFailure(ex);
            return;
        }

        String url = "";
        try {
            url = SDKConfiguration.serverHost("https://alerts-v2.velocityweather.com/v2/") + this.sharedAccessKey + "/subscriber/" + this.subscriptionId + "/locations?";
            url += this.buildSignedQuery("subscriber/" + this.subscriptionId + "/locations", "");
        }
        catch (Exception ex) {
            callback.onFailure(new Exception("Failure to initialize current location with server.", ex));
            return;
        }

        final HashMap<String, Object> params = new HashMap<>();
        final ArrayList<HashMap<String, Object>> locs = new ArrayList<>();
        locs.add(this.buildLocationParams(location));
        params.put("locations", locs);

        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponse(String result) {
                // Failures here are java.lang.Error objects rather than Exception; the callback
                // receives them as Throwable.
                if (result == null) {
                    callback.onFailure(new Error("NotificationManager: Initialize location returned NULL result."));
                    return;
                }

                JSONObject json;
                try {
                    json = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(new Error("NotificationManager: Initialize location conversion to json threw exception: " + e.getLocalizedMessage()));
                    return;
                }

                // After key renewal or re-registration the location is posted again from the
                // start; otherwise the parsed reply goes to callback.onResult. The retry re-enters
                // the whole method, so a second mapped error starts another recovery.
                handleServerResponse(json, "init location", new ServerCallback() {
                    @Override
                    public void onSuccess() {
                        initCurrentLocation(location, callback);
                    }

                    @Override
                    public void onResult(JSONObject json) {
                        callback.onResult(json);
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        callback.onFailure(ex);
                    }
                });
            }
        };
        sendRequest(HttpMethod.POST, url, params, responseCallback);
    }
    /**
     * Posts locations one at a time: each overlay's initializeLocation is started, and only its
     * onSuccess moves on to the rest. With A, B, C, B waits for A's success and C for B's; the
     * first failure is passed on and the remaining ones are not tried. An empty list gives
     * onSuccess at once.
     */
    public void initLocationsInOrder(final List<MapOverlay> locations, final ServerCallback callback) {
        // Works on a copy, so the caller's list is not shortened by the remove below.
        final ArrayList<MapOverlay> copy = new ArrayList<>(locations);

        if (copy.size() == 0) {
            callback.onSuccess();
            return;
        }

        // Each element is cast to RadarSnapshot, so the list may only hold that subtype; any other
        // MapOverlay throws ClassCastException.
        final RadarSnapshot overlay = (RadarSnapshot)copy.get(0);
        copy.remove(0);

        overlay.initializeLocation(new ServerCallback() {
            @Override
            public void onSuccess() {
                initLocationsInOrder(copy, callback);
            }

            @Override
            public void onFailure(Throwable ex) {
                callback.onFailure(ex);
            }
        });
    }

    // ---------------------------------------------------------------------------------------------
    public HashMap<String, Object> buildLocationParams(final RadarSnapshot location) {
        // Builds the body of one location. A location named exactly "Current Location" is labelled
        // "mobile"; any other keeps its own name.
        final HashMap<String, Object> params = new HashMap<>();

        params.put("active", "true");
        params.put("label", (location.getName().equals("Current Location"))
                ? "mobile"
                : location.getName() );
        params.put("location_type", "geojson");
        // GeoJSON puts longitude before latitude, so latitude 40.5, longitude -74.2 becomes
        // {"type": "Point","coordinates": [-74.2,40.5]}. The value is sent as a string containing
        // JSON, not as a nested object.
        params.put("location_value", "{\"type\": \"Point\",\"coordinates\": " +
                "["+location.getCoordinates().longitude +","+ location.getCoordinates().latitude + "]" +
                "}");

        return params;
    }
    /**
     * Brings the manager to an activated subscriber with the fewest calls its state allows: no key
     * means provision, register and activate; a key but no subscriber id means register and
     * activate; both present means activate only. Each of these paths ends in callback.onResult
     * with the activation reply or in onFailure.
     */
    public void ensureRegistered(final ServerCallback callback) {
        // Skip when already logged in
        if (!this.loggedIn) {

            if (this.sharedAccessKey == null) {
                // The helper classes run the same provision, register, activate order, and
                // registration there reads this.deviceToken at that moment.
                this.provisionSharedKeys(new ProvisionThenRegisterCallback(this, callback));
            } else if (this.getSubscriptionIdValue() == null) {
                this.registerDevice(this.deviceToken, new ServerCallback() {
                    @Override
                    public void onSuccess() {
                        activateSubscriber(new ServerCallback() {
                            @Override
                            public void onResult(JSONObject json) {
                                callback.onResult(json);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                callback.onFailure(e);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onFailure(new Exception("Register resulted in an error: " + e.getMessage(), e));
                    }
                });
            } else {
                this.activateSubscriber(new ServerCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onResult(JSONObject json) {
                        callback.onResult(json);
                    }
                });
            }
        } else {
            // Already logged in: answers with a null JSON result and sends no request, so callers
            // must accept null alongside a real activation reply.
            callback.onResult(null);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // [1] Register Device --> onSuccess --> [2] Activate Subscriber --> InitLocation
    public void registerDevice(final String deviceToken, final ServerCallback callback) {
        // Registers the device as a new subscriber and stores the subscriber id from the reply;
        // success is reported through onSuccess.
        Logger2.logInfo("Server", "-- Registration", this.getContext());
        // With no access key it first provisions keys and then calls itself again, so the caller
        // sees one onSuccess or onFailure for the whole sequence.
        if (this.sharedAccessKey == null) {
            Logger2.logInfo("Server", "-- Provision Keys", this.getContext());
            provisionSharedKeys(new ServerCallback() {
                @Override
                public void onSuccess() {
                    Logger2.logInfo("Server", "Provision Keys: Success", getContext());
                    registerDevice(deviceToken, new ServerCallback() {
                        @Override
                        public void onSuccess() {
                            Logger2.logInfo("Server", "Registration: Success", getContext());
                            callback.onSuccess();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            Logger2.logInfo("Server", "Registration: Failed: " + e.getMessage(), getContext());
                            callback.onFailure(new Exception("Register resulted in an error: " + e.getMessage(), e));
                        }
                    });
                }

                @Override
                public void onFailure(Throwable e) {
                    Logger2.logInfo("Server", "Provision Keys: Failed: " + e.getMessage(), getContext());
                    callback.onFailure(new Exception("Provision Keys resulted in an error: " + e.getMessage(), e));
                }
            });

            return;
        }

        String url = "";
        try {
            // Signed for path "subscriber/" including the trailing slash, matching the URL's path
            // exactly.
            url = SDKConfiguration.serverHost("https://alerts-v2.velocityweather.com/v2/") + this.sharedAccessKey + "/subscriber/?";
            url += this.buildSignedQuery("subscriber/", "");
        } catch (Exception ex) {
            callback.onFailure(ex);
            return;
        }

        // The language is read from the device on each call rather than from languageCode, and is
        // left out of the body when ConfigReader returns null.
        final String language = ConfigReader.getDeviceLanguage();

        final HashMap<String, Object> params = new HashMap<>();
        params.put("delivery_token", deviceToken);
        params.put("delivery_type", "GCM");
        params.put("application_appkey", this.appKey);
        // The platform's ANDROID_ID, read through AppComponentHolder's context.
        params.put("device_id", Settings.Secure.getString(AppComponentHolder.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("locations", new ArrayList<HashMap<String, Object>>());
        if (language != null) {
            params.put("language_code", language);
        }

        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponse(String result) {
                if (result == null) {
                    callback.onFailure(new Exception("Attempt to register resulted in null result from server."));
                    return;
                }

                JSONObject json;
                try {
                    json = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(new Exception("Attempt to register, converting result from server resulted in exception: " + e.getMessage()));
                    return;
                }
                handleServerResponse(json, "register", new ServerCallback() {
                    @Override
                    public void onSuccess() {
                        // Re-runs registration after a key or registration recovery. A successful
                        // response stores the subscriber id of the reply, then calls onSuccess.
                        registerDevice(deviceToken, callback);
                    }

                    @Override
                    public void onResult(JSONObject json) {
                        // optString falls back to the current subscriptionId when the reply has no
                        // "subscriber_id", so such a reply keeps the id already held.
                        setSubscriptionId(json.optString("subscriber_id", subscriptionId));
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        callback.onFailure(ex);
                    }
                });
            }
        };
        this.sendRequest(HttpMethod.POST, url, params, responseCallback);
    }

    // ---------------------------------------------------------------------------------------------
    /**
     *  ACTIVATE SUBSCRIBER
     *  Sets the subscriber's status to active.
     *      https://alerts-v2.velocityweather.com/v2/[access key]/subscriber/[subscriber id]
     */
    public void activateSubscriber(final ServerCallback callback) {
        // Sends {"status":"active"} as a PUT to the subscriber's own URL. Success reaches the
        // caller only through onResult with the parsed reply; a recovery retries the activation
        // instead of calling onSuccess.
        if (this.subscriptionId == null  || this.subscriptionId.isEmpty()) {
            final Throwable ex = new Exception("Failure to activate with server but to empty subscription id.");
            callback.onFailure(ex);
            return;
        }

        String url = "";
        try {
            url = SDKConfiguration.serverHost("https://alerts-v2.velocityweather.com/v2/") + this.sharedAccessKey + "/subscriber/" + this.subscriptionId + "?";
            url += this.buildSignedQuery("subscriber/" + this.subscriptionId, "");
        }
        catch (Exception ex) {
            callback.onFailure(ex);
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("status", "active");

        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponse(String result) {
                if (result == null) {
                    callback.onFailure(new Exception("Attempting to activate subscriber, server return was null."));
                    return;
                }

                JSONObject json;
                try {
                    json = new JSONObject(result);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    callback.onFailure(new Exception("Attempting to activate subscriber, fetching subscriber caused an exception: " + ex.getMessage()));
                    return;
                }

                handleServerResponse(json, "activating subscriber", new ServerCallback() {
                    @Override
                    public void onSuccess() {
                        // Try to activate the subscriber again
                        activateSubscriber(callback);
                    }

                    @Override
                    public void onResult(JSONObject json) {
                        callback.onResult(json);
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        callback.onFailure(ex);
                    }
                });
            }
        };
        sendRequest(HttpMethod.PUT, url, params, responseCallback);
    }

    // ---------------------------------------------------------------------------------------------
    /**
     * Update a Subscriber Location
     * PUT https://alerts-v2.velocityweather.com/v2/[access key]/subscriber/[subscriber ID]/locations/[location id]
     * Body: the location parameters without "active".
     */
    public void updateLocation(final RadarSnapshot overlay, final ServerCallback callback) {
        // Needs both a subscriber id and the overlay's id, which appears in the URL and in the
        // signed path.
        if (this.subscriptionId == null  || this.subscriptionId.isEmpty()) {
            final Throwable ex = new Exception("Failure to update location with server but to empty subscription id.");
            callback.onFailure(ex);
            return;
        }

        String url = "";
        try {
            url = SDKConfiguration.serverHost("https://alerts-v2.velocityweather.com/v2/") + this.sharedAccessKey + "/subscriber/" + this.subscriptionId + "/locations/" + overlay.getId() + "?";
            url += this.buildSignedQuery("subscriber/" + this.subscriptionId + "/locations/" + overlay.getId(), "");
        }
        catch (Exception ex) {
            callback.onFailure(ex);
            return;
        }

        // Reuses buildLocationParams but drops "active", so the PUT carries only label,
        // location_type and location_value.
        final HashMap<String, Object> params = buildLocationParams(overlay);
        params.remove("active");

        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponse(String result) {
                if (result == null) {
                    callback.onFailure(new Exception("Update location resulted in null from server."));
                    return;
                }

                JSONObject json;
                try {
                    json = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(new Exception("Update location resulted in json exception from server.", e));
                    return;
                }

                handleServerResponse(json, "update a location", new ServerCallback() {
                    @Override
                    public void onSuccess() {
                        updateLocation(overlay, callback);
                    }

                    @Override
                    public void onResult(JSONObject json) {
                        callback.onResult(json);
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        // Only a null Throwable switches to initCurrentLocation, posting the
                        // overlay as a new location with the same callback; any real failure is
                        // passed on unchanged.
                        if (ex == null) {
                            // try initializing the location instead
                            initCurrentLocation(overlay, callback);
                        } else {
                            callback.onFailure(ex);
                        }
                    }
                });
            }
        };

        sendRequest(HttpMethod.PUT, url, params, responseCallback);
    }


    // ---------------------------------------------------------------------------------------------
    /**
     *
     * Deactivate Subscriber
     * PUT https://alerts-v2.velocityweather.com/v2/[access key]/subscriber/[subscriber id]
        {"status": "inactive"}
     *
     */
    public void deactivateSubscriber(final ServerCallback callback) {
        // Same request shape as activateSubscriber, with status "inactive".
        if (this.subscriptionId == null  || this.subscriptionId.isEmpty()) {
            final Throwable ex = new Exception("Failure to deactivate with server but to empty subscription id.");
            callback.onFailure(ex);
            return;
        }

        String url = "";
        try {
            url = SDKConfiguration.serverHost("https://alerts-v2.velocityweather.com/v2/") + this.sharedAccessKey + "/subscriber/" + this.subscriptionId + "?";
            url += this.buildSignedQuery("subscriber/" + this.subscriptionId, "");
        }
        catch (Exception ex) {
            callback.onFailure(ex);
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("status", "inactive");

        ResponseCallback responseCallback = new ResponseCallback()
        {
            @Override
            public void onResponse(String result)
            {
                if(result == null)
                {
                    callback.onFailure(new Exception("Deactivating a subscriber resulted in a null server result."));
                    return;
                }

                // A parse failure is only printed: json stays null, and handleServerResponse finds
                // neither error code in null, so the caller gets onResult(null) rather than
                // onFailure.
                JSONObject json = null;
                try
                {
                    json = new JSONObject(result);
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                }

                handleServerResponse(json, "deactivate a subscriber", new ServerCallback()
                {
                    @Override
                    public void onSuccess()
                    {
                        deactivateSubscriber(callback);
                    }

                    @Override
                    public void onResult(JSONObject json)
                    {
                        callback.onResult(json);
                    }

                    @Override
                    public void onFailure(Throwable ex)
                    {
                        callback.onFailure(ex);
                    }
                });
            }
        };

        sendRequest(HttpMethod.PUT, url, params, responseCallback);
    }

    // ---------------------------------------------------------------------------------------------
    /**
     *  DELETE https://alerts-v2.velocityweather.com/v2/{access key}/subscriber/{subscriber_ID}/locations/{location_id}
     */
    public void deleteCurrentLocation(final RadarSnapshot overlay, final ServerCallback callback) {
        // The caller always gets onResult(null) on success, whatever the delete reply held;
        // failures pass through.
        deleteLocation(overlay.getId(), new ServerCallback() {
            @Override
            public void onFailure(Throwable e) {
                callback.onFailure(e);
            }

            @Override
            public void onResult(JSONObject json) {
                callback.onResult((JSONObject)null);
            }
        });
    }
    /**
     * Deletes by location id string, so it works without an overlay object. The DELETE has null
     * params, which sendRequest turns into an empty body.
     */
    public void deleteLocation(final String locationId, final ServerCallback callback) {
        if (this.subscriptionId == null  || this.subscriptionId.isEmpty()) {
            final Throwable ex = new Exception("Failure to delete location with server but to empty subscription id.");
            callback.onFailure(ex);
            return;
        }

        String url = "";
        try {
            url = SDKConfiguration.serverHost("https://alerts-v2.velocityweather.com/v2/") + this.sharedAccessKey + "/subscriber/" + this.subscriptionId + "/locations/" + locationId + "?";
            url += this.buildSignedQuery("subscriber/" + this.subscriptionId + "/locations/" + locationId, "");
        }
        catch (Exception ex) {
            callback.onFailure(ex);
            // URL-building failures are also logged, after the callback has already been told.
            Logger2.info("ServerApi failure: " + ex, getContext());
            return;
        }

        ResponseCallback responseCallback = new ResponseCallback()
        {
            @Override
            public void onResponse(String result)
            {
                if(result == null)
                {
                    callback.onFailure(new Exception("Attempting to delete a location resulted in a null server return."));
                    return;
                }

                JSONObject json;
                try
                {
                    json = new JSONObject(result);
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                    callback.onFailure(new Exception("Attempting to delete a location resulted in a json exception.", e));

                    return;
                }

                handleServerResponse(json, "delete location", new ServerCallback()
                {
                    @Override
                    public void onSuccess()
                    {
                        deleteLocation(locationId, callback);
                    }

                    @Override
                    public void onResult(JSONObject json)
                    {
                        callback.onResult(json);
                    }

                    @Override
                    public void onFailure(Throwable ex)
                    {
                        callback.onFailure(ex);
                    }
                });
            }
        };
        sendRequest(HttpMethod.DELETE, url, null, responseCallback);
    }

    // ---------------------------------------------------------------------------------------------
    /**
     * Fetch the subscriptions of one location
     * GET https://alerts-v2.velocityweather.com/v2/{access key}/subscriber/{subscriber_id}/locations/subscriptions/{location_id}
     */
    public void fetchSubscriptions(final RadarSnapshot overlay, final ServerCallback callback) {
        if (this.subscriptionId == null  || this.subscriptionId.isEmpty()) {
            final Throwable ex = new Exception("Failure to get subscriptions with server but to empty subscription id.");
            callback.onFailure(ex);
            return;
        }

        // The path is built once and used for both the URL and the signed message, so the two
        // always match. The location id comes after "subscriptions" here, unlike updateLocation's
        // path.
        final String path = "subscriber/" + this.subscriptionId + "/locations/subscriptions/" + overlay.getId();
        String url = "";
        try {
            url = SDKConfiguration.serverHost("https://alerts-v2.velocityweather.com/v2/") + this.sharedAccessKey + "/" + path + "?";
            url += this.buildSignedQuery(path, "");
        }
        catch (Exception ex) {
            callback.onFailure(ex);
            return;
        }

        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponse(String result) {
                if (result == null) {
                    callback.onFailure(new Exception("Fetching subscriptions for the active location resulted in a null server result."));
                    return;
                }

                JSONObject json;
                try {
                    json = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(new Exception("Fetching subscriptions for the active location resulted in json exception.", e));
                    return;
                }

                handleServerResponse(json, "get subscriptions", new ServerCallback() {
                    @Override
                    public void onSuccess() {
                        fetchSubscriptions(overlay, callback);
                    }

                    @Override
                    public void onResult(JSONObject json) {
                        callback.onResult(json);
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        callback.onFailure(ex);
                    }
                });
            }
        };
        // GET with null params, so the body is empty and the request is fully described by the
        // signed URL.
        sendRequest(HttpMethod.GET, url, null, responseCallback);
    }

    // ---------------------------------------------------------------------------------------------
    /**
     * Retrieve the subscriber's notices
     * GET https://alerts-v2.velocityweather.com/v2/{access key}/subscriber/{subscriber_id}/notices
     */
    public void retrieveAlerts(final ServerCallback callback) {
        // Fetches the subscriber's notices; the parsed reply reaches the caller through onResult,
        // after any recovery and retry.
        if (this.subscriptionId == null  || this.subscriptionId.isEmpty()) {
            final Throwable ex = new Exception("Failure to retrieve alerts with server but to empty subscription id.");
            callback.onFailure(ex);
            return;
        }

        String url = "";
        try {
            url = SDKConfiguration.serverHost("https://alerts-v2.velocityweather.com/v2/") + this.sharedAccessKey + "/subscriber/" + this.subscriptionId + "/notices?";
            url += this.buildSignedQuery("subscriber/" + this.subscriptionId + "/notices", "");
        }
        catch (Exception ex) {
            callback.onFailure(ex);
            return;
        }

        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponse(String result) {
                if (result == null) {
                    callback.onFailure(new Exception("Retrieving Alerts resulted in null from server."));
                    return;
                }

                JSONObject json;
                try {
                    json = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(new Exception("Retrieving Alerts resulted in json exception from server."));
                    return;
                }

                handleServerResponse(json, "retrieve alerts", new ServerCallback() {
                    @Override
                    public void onSuccess() {
                        retrieveAlerts(callback);
                    }

                    @Override
                    public void onResult(JSONObject json) {
                        callback.onResult(json);
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        callback.onFailure(ex);
                    }
                });
            }
        };
        sendRequest(HttpMethod.GET, url, null, responseCallback);
    }

    // ---------------------------------------------------------------------------------------------
    /**
     * Update the Subscriptions
     * Sends the location's subscriptions as one entry of "subscription_profiles".
     *
     * PUT https://alerts-v2.velocityweather.com/v2/{access key}/subscriber/{subscriber_id}/locations/subscriptions
     *
     * Sample Data:
        {"subscription_profiles": [{
         "location_id": "...",
         "subscriptions": [2, 4, 5, 6, -1]
         }]
     }
     */
    public void updateSubscriptions(final RadarSnapshot profile, final ServerCallback callback) {
        if (this.subscriptionId == null  || this.subscriptionId.isEmpty()) {
            final Throwable ex = new Exception("Failure to update subscriptions with server but to empty subscription id.");
            callback.onFailure(ex);
            return;
        }

        String url = "";
        try {
            url = SDKConfiguration.serverHost("https://alerts-v2.velocityweather.com/v2/") + this.sharedAccessKey + "/subscriber/" + this.subscriptionId + "/locations/subscriptions?";
            url += this.buildSignedQuery("subscriber/" + this.subscriptionId + "/locations/subscriptions", "");
        } catch (Exception ex) {
            callback.onFailure(ex);
            return;
        }

        // The logged URL includes the ts and sig parameters.
        Logger2.logInfo("BSCombo! ServerApi", "Attempting to update subscriptions using url - " + url, this.getContext());

        ArrayList<HashMap<String, Object>> entries = new ArrayList<>();

        // Only one location's profile is sent per call; "subscriptions" holds whatever
        // getSubscriptions returns, converted when sendRequest builds the JSON body.
        HashMap<String, Object> entry = new HashMap<>();
        entry.put("location_id", profile.getId());
        entry.put("subscriptions", profile.getSubscriptions());
        entries.add(entry);

        Logger2.logInfo("BSCombo! ServerApi", "Attempting to update subscriptions for " + entries.size() + " entries.", this.getContext());
        HashMap<String, Object> params = new HashMap<>();
        params.put("subscription_profiles", entries);

        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponse(String result) {
                if (result == null) {
                    Logger2.logInfo("BSCombo! ServerApi", "Subscription update failed due to null result", getContext());
                    final Throwable cause = new Exception("Subscription update failed due to null result from server");
                    callback.onFailure(cause);
                    return;
                }

                JSONObject json;
                try {
                    json = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    final Throwable cause = new Exception("Subscription update failed due to json exception", e);
                    callback.onFailure(cause);
                    return;
                }

                handleServerResponse(json, "update subscriptions", new ServerCallback() {
                    @Override
                    public void onSuccess() {
                        updateSubscriptions(profile, callback);
                    }

                    @Override
                    public void onResult(JSONObject json) {
                        callback.onResult(json);
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        callback.onFailure(ex);
                    }
                });
            }
        };
        sendRequest(HttpMethod.PUT, url, params, responseCallback);
    }


    /**
     * Only onFailure must be implemented; the rest do nothing by default. Each operation reports
     * success through one of them: registerDevice, provisionSharedKeys, updateAccessKeys and the
     * chaining helpers use onSuccess, the endpoint calls that go through handleServerResponse use
     * onResult, and provisionKeys uses onKeys, so a callback overriding the wrong one never hears
     * success.
     */
    public interface ServerCallback {
        default void onSuccess() {}
        void onFailure(Throwable e);
        default void onResult(JSONObject json) {}
        default void onKeys(String key, String secret) {}
    }

    /**
     * Receives the raw body text, or null for any HTTP error sendRequest did not map.
     */
    public interface ResponseCallback {
        void onResponse(String result);
    }

    /**
     * Recovery is exclusive. After starting renewal or re-registration it does not call onResult
     * with the error response; the caller later sees onSuccess or onFailure instead.
     */
    public final void handleServerResponse(final JSONObject jsonResponse, final String didAction, final ServerCallback serverCallback) {
        // The key check runs before the re-registration check, so one reply starts at most one
        // recovery. When recovery succeeds, serverCallback.onSuccess is the caller's cue to repeat
        // its request; with neither error, the reply, which may be null, goes to onResult.
        if (this.needsNewKeys(jsonResponse)) {
            // Get new keys, then let the caller run its request again
            this.provisionAndUpdateKeys(new ServerCallback() {
                @Override
                public void onSuccess() {
                    serverCallback.onSuccess();
                }

                @Override
                public void onFailure(Throwable e) {
                    serverCallback.onFailure(new Exception("Attempting to " + didAction + ". generating new keys resulted in exception: " + e.getMessage()));
                }
            });
            return;
        }

        // For example, a delete answered with 403101 clears the key, provisions, registers,
        // activates and re-posts stored locations, then deleteLocation runs again with the new key
        // and subscriber id read from the fields.
        if (this.needsReregistration(jsonResponse)) {
            provisionAndRegister(this.deviceToken, new ServerCallback() {
                @Override
                public void onSuccess() {
                    serverCallback.onSuccess();
                }

                @Override
                public void onFailure(Throwable e) {
                    serverCallback.onFailure(new Exception("Attempting to " + didAction + ", reregistering alerts resulted in exception: " + e.getMessage()));
                }
            });
            return;
        }

        serverCallback.onResult(jsonResponse);
    }

    /**
     * Queues the request and returns at once. Volley delivers the answer on the main thread, so
     * every method here returns before its callback runs.
     */
    public final void sendRequest(final HttpMethod httpMethod, final String url, final HashMap<String, Object> params, final ResponseCallback callback) {
        // GET is the starting value and the switch has no GET case, so GET and any unmatched value
        // send a GET.
        int method = Request.Method.GET;
        switch (httpMethod) {
            case POST: method = Request.Method.POST; break;
            case PUT: method = Request.Method.PUT; break;
            case DELETE: method = Request.Method.DELETE; break;
        }

        final Request<String> request = new StringRequest(
                method,
                url,
                response -> {
                    // Each caller in this class passes a non-null callback.
                    if (callback != null) {
                        callback.onResponse(response);
                    }
                },
                error -> {
                    final NetworkResponse response = error.networkResponse;
                    // The two mapped codes, taken from the status or from an "error_code" in the
                    // error body, are rewritten as {"error_code":N} so that needsNewKeys and
                    // needsReregistration can detect them. Every other error reaches the callback
                    // as a null result.
                    if (callback == null) {
                        return;
                    }
                    // Starts from the HTTP status, or -1 when there was no response at all, as
                    // with a timeout.
                    long code = (response != null) ? response.statusCode : -1L;
                    if (response != null && response.data != null) {
                        try {
                            // An "error_code" in a JSON body replaces the status: status 401 with
                            // body {"error_code":800103} becomes 800103. A JSON body without that
                            // field keeps the status.
                            code = new JSONObject(new String(response.data, StandardCharsets.UTF_8)).optLong("error_code", code);
                        } catch (JSONException ex) {
                            // The body is not JSON, so the status code is kept.
                        }
                    }
                    // 800103 is bad access key, 403101 is use of a bad subscriber id
                    callback.onResponse((code == 800103 || code == 403101) ? "{\"error_code\":" + code + "}" : null);
                }
        ) {
            @Override
            public byte[] getBody() {
                // With null params the body is empty; otherwise the map goes through JSONObject
                // and JsonEncoder and is sent as UTF-8 bytes. An encoding failure is logged and an
                // empty body is sent.
                byte[] body = new byte[0];
                try {
                    if (params != null) {
                        final String encoded = JsonEncoder.encode(new JSONObject(params));
                        body = encoded.getBytes("UTF8");
                    }
                } catch (IOException e) {
                    ErrorLogger.log("IOException @ " + getClass().getSimpleName());
                }
                return body;
            }

            @Override
            public Map<String, String> getHeaders() {
                final Map<String, String> headers = new HashMap<>();
                // Each request, GET and DELETE included, declares a JSON content type.
                headers.put("Content-type", "application/json");
                return headers;
            }
        };
        // The shared tag lets every request from this class be cancelled together with
        // RequestQueue.cancelAll.
        request.setTag("BSForecast_ServerAPI_Request");
        this.requestQueue.add(request);
    }
    // =============================================================================================

    /**
     * @param json server response
     * @return true if the caller should run again after new keys were provisioned (error code 800103)
     */
    public final boolean needsNewKeys(final JSONObject json) {
        // A null reply, which is what unparsed replies and unmapped errors become, never triggers
        // renewal.
        if (json == null) {
            return false;
        }

        long code = -1L;
        try {
            // getLong throws when "error_code" is missing or cannot be read as a number, so
            // ordinary replies end with code -1.
            code = json .getLong("error_code");   // Access Key Error
        } catch (JSONException ex) {
            code = -1L;
        }

        // While ZoomRadarConfig.isRefreshing is set, the key error is handed to the refresh listener and
        // no new provisioning starts. This avoids overlapping key renewals.
        if (code == 800103 && !ZoomRadarConfig.isRefreshing) {
            return true;
        } else if (code == 800103 && ZoomRadarConfig.isRefreshing && ZoomRadarConfig.refreshListener != null) {
            // Calling needsNewKeys has this side effect, so each reply checked during a refresh
            // fires the listener once and returns false.
            ZoomRadarConfig.refreshListener.onRefresh();
        }

        return false;
    }
    /**
     * @param json server response
     * @return true if the user needs to be registered again (error code 403101)
     */
    public final boolean needsReregistration(final JSONObject json) {
        // In handleServerResponse this check runs only after needsNewKeys has returned false.
        if (json == null) {
            return false;
        }

        long code = -1L;
        try {
            code = json .getLong("error_code");   // Reregistration Error
        } catch (JSONException ex) {
            code = -1L;
        }

        if (code == 403101 && !ZoomRadarConfig.isRefreshing) {
            return true;
        } else if (code == 403101 && ZoomRadarConfig.isRefreshing && ZoomRadarConfig.refreshListener != null) {
            // As in needsNewKeys, a subscriber error seen during a refresh goes to the listener
            // and no re-registration starts.
            ZoomRadarConfig.refreshListener.onRefresh();
        }

        return false;
    }

    // GETTER/SETTER LOGIC
    // =============================================================================================
    /**
     * ACCESS KEYS - SHARED, and PUBLIC / PRIVATE
     *
     */
    public Boolean hasSharedSecret() {
        // Tests the open secret used for provisioning, not the key pair that hasAccessKeys tests.
        return this.sharedSecret != null;
    }
    /**
     * Sets the key only; the matching secret and signingMac are set separately, so both must be
     * set before signing.
     */
    public void setSharedAccessKey(final String sharedAccessKey) { this.sharedAccessKey = sharedAccessKey; }
    public void setSharedAccessKeySecret(String sharedAccessKeySecret)
    {
        // If createMac fails, as it does on a null secret, the exception is printed and signingMac
        // is left as it was while this field holds the new value.
        this.sharedAccessKeySecret = sharedAccessKeySecret;
        Logger2.logInfo("BSCombo!", "ServerApi setSharedAccessKeySecret called", this.getContext());

        try
        {
            this.signingMac = this.createMac(sharedAccessKeySecret);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void setSharedSecret(String sharedSecret) { this.sharedSecret = sharedSecret; }
    /**
     * appKey is used in the provisioning URL and in the registration body.
     */
    public void setAppKey(String applicationKey)
    {
        this.appKey = applicationKey;
    }

    /**
     * Returns the raw field, which may be null; ensureRegistered uses null to decide that
     * registration is still needed.
     */
    public String getSubscriptionIdValue() { return this.subscriptionId; }
    public void setSubscriptionId(String subscriptionId) { this.subscriptionId = subscriptionId; }
    public Boolean hasAccessKeys() { return this.velocityPublicKey != null && this.velocityPrivateKey != null; }
    /**
     * The pair reaches SDKConfiguration only once both are non-null, so the two setters may run in
     * either order and the second one pushes them.
     */
    public void setVelocityPublicKey(String velocityPublicKey) {
        this.velocityPublicKey = velocityPublicKey;

        if (this.velocityPublicKey != null && this.velocityPrivateKey != null) {
            SDKConfiguration.setSharedAccessKeyAndSecret(this.velocityPublicKey, this.velocityPrivateKey);
        }
    }
    public void setVelocityPrivateKey(String velocityPrivateKey) {
        this.velocityPrivateKey = velocityPrivateKey;

        if (this.velocityPublicKey != null && this.velocityPrivateKey != null) {
            SDKConfiguration.setSharedAccessKeyAndSecret(this.velocityPublicKey, this.velocityPrivateKey);
        }
    }

    // Serialization
    // =============================================================================================
    public static class ServerApiSerializer implements JsonSerializer<ServerApiData>
    {

        /**
         * Writes each field under its full name. Gson's default settings drop null members when
         * writing, so unset fields are absent from the stored text and stay null on load; loggedIn
         * is a boolean and always written.
         */
        public ServerApiSerializer()
        {
        }

        @Override
        public JsonElement serialize(ServerApiData data, Type type, JsonSerializationContext context)
        {
            Preconditions.require("ServerApiDataSerializer asked to serialize null data.", data);
            Preconditions.require("ServerApiDataSerializer asked to serialize data with a null context.", context);

            JsonObject json = new JsonObject();
            json.addProperty("deviceToken", ServerApiData.getDeviceToken(data));
            json.addProperty("subscriptionId", ServerApiData.getSubscriptionId(data));
            json.addProperty("appKey", ServerApiData.getAppKey(data));
            json.addProperty("sharedSecret", ServerApiData.getSharedSecret(data));
            json.addProperty("sharedAccessKey", ServerApiData.getSharedAccessKey(data));
            json.addProperty("sharedAccessKeySecret", ServerApiData.getSharedAccessKeySecret(data));
            json.addProperty("languageCode", ServerApiData.getLanguageCode(data));
            json.addProperty("loggedIn", ServerApiData.getLoggedIn(data));
            json.addProperty("velocityPublicKey", ServerApiData.getVelocityPublicKey(data));
            json.addProperty("velocityPrivateKey", ServerApiData.getVelocityPrivateKey(data));

            return json;
        }
    }

    /**
     * An inner class, so each instance is tied to the manager that creates it. It also keeps the
     * manager it is given, which the ServerApiData JSON constructor requires.
     */
    public class ServerApiDeserializer implements JsonDeserializer<ServerApiData> {

        public final ServerApiManager manager;
        public ServerApiDeserializer(final ServerApiManager manager) {
            Logger2.logInfo("BSCombo!", "ServerApiDataDeserializer (ServerApi manager) = " + manager, getContext());
            Preconditions.require("ServerApiDataDeserializer initialized with a null manager.", manager);
            this.manager = manager;
            Logger2.logInfo("BSCombo!", "this.manager = manager;", getContext());
        }

        @Override
        public ServerApiData deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
            // The cast assumes the stored value is a JSON object.
            JsonObject json = (JsonObject) element;

            return new ServerApiData(json, context, this.manager);
        }
    }

    /**
     * Snapshot of the persisted fields: the manager constructor copies them for saving, the JSON
     * constructor reads them back, and applyTo writes them onto a manager.
     */
    public static class ServerApiData implements Serializable {
        public static String getDeviceToken(final ServerApiData data) { return data.deviceToken;}
        public static boolean getLoggedIn(final ServerApiData data) {return data.loggedIn; }
        public static String getSubscriptionId(final ServerApiData data) {return data.subscriptionId;}
        public static String getAppKey(final ServerApiData data) {return data.appKey;}
        public static String getSharedSecret(final ServerApiData data) {return data.sharedSecret;}
        public static String getSharedAccessKey(final ServerApiData data) {return data.sharedAccessKey;}
        public static String getSharedAccessKeySecret(final ServerApiData data) {return data.sharedAccessKeySecret;}
        public static String getLanguageCode(final ServerApiData data) {return data.languageCode;}

        public static String getVelocityPublicKey(final ServerApiData data) {return data.velocityPublicKey;}
        public static String getVelocityPrivateKey(final ServerApiData data) {return data.velocityPrivateKey;}

        public String deviceToken;
        public String subscriptionId;
        public String appKey;
        public String sharedSecret;
        public String sharedAccessKey;
        public String sharedAccessKeySecret;
        public String languageCode;

        public String velocityPublicKey;
        public String velocityPrivateKey;

        public boolean loggedIn;
        /**
         * Copies the field values at call time; later changes to the manager do not reach this
         * object.
         */
        public ServerApiData(final ServerApiManager manager) {
            Preconditions.require("ServerApiData initialized with a null manager.", manager != null);

            this.deviceToken = manager.deviceToken;
            this.subscriptionId = manager.subscriptionId;
            this.appKey = manager.appKey;
            this.sharedSecret = manager.sharedSecret;
            this.sharedAccessKey = manager.sharedAccessKey;
            this.sharedAccessKeySecret = manager.sharedAccessKeySecret;
            this.velocityPublicKey = manager.velocityPublicKey;
            this.velocityPrivateKey = manager.velocityPrivateKey;
            this.loggedIn = manager.loggedIn;
            this.languageCode = manager.languageCode;
        }
         /**
          * A field absent under every key it is looked up by stays null, or false for loggedIn.
          * velocityPublicKey, velocityPrivateKey and languageCode are read only under their full
          * names.
          */
         public ServerApiData(final JsonObject json, final JsonDeserializationContext context, final ServerApiManager serverApiManager) {
            Preconditions.require("NotificationManagerData initialized with a null json object.", json != null);
            Preconditions.require("NotificationManagerData initialized with a null context.", context != null);
            Preconditions.require("NotificationManagerData initialized with a null manager.", serverApiManager != null);

            // Most values fall back to a single-letter key when the named one is missing
            JsonElement element = null;

            element = json.get("deviceToken");
            if (element == null)
            {
                element = json.get("b");
            }
            if (element != null)
            { this.deviceToken = element.getAsString();}

            element = json.get("subscriptionId");
            if (element == null) {
                element = json.get("c");
            }
            if (element != null) { this.subscriptionId = element.getAsString(); }

            element = json.get("appKey");
            if (element == null) {
                element = json.get("d");
            }
            if (element != null) { this.appKey = element.getAsString(); }

            element = json.get("sharedSecret");
            if (element == null) {
                element = json.get("e");
            }
            if (element != null)
            { this.sharedSecret = element.getAsString(); }

            element = json.get("sharedAccessKey");
            if (element == null) {
                element = json.get("f");
            }
            if (element != null)
            { this.sharedAccessKey = element.getAsString(); }

            element = json.get("sharedAccessKeySecret");
            if (element == null)
            {
                element = json.get("g");
            }
            if (element != null)
            { this.sharedAccessKeySecret = element.getAsString(); }

            element = json.get("velocityPublicKey");
            if (element != null)
            {
                this.velocityPublicKey = element.getAsString(); }

            element = json.get("velocityPrivateKey");
            if (element != null)
            { this.velocityPrivateKey = element.getAsString(); }

                // Language
            element = json.get("languageCode");
            if (element != null)
            { this.languageCode = element.getAsString(); }
            // A missing or blank stored language falls back to the manager's, but the next line
            // overwrites the result with the device language, so the loaded languageCode is always
            // the current device language.
            if (this.languageCode == null || this.languageCode.length() == 0) {
                this.languageCode = serverApiManager.languageCode;
            }
            this.languageCode = ConfigReader.getDeviceLanguage();
            Logger2.logInfo("BSCombo! ServerApi", "Deserial language is: " + this.languageCode, AppComponentHolder.getInstance().getContext());

                // Logged In
            element = json.get("loggedIn");
            if (element == null)
            {
                element = json.get("i");
            }
            // getAsBoolean reads the JSON boolean the serializer writes.
            if (element != null)
            { this.loggedIn = element.getAsBoolean(); }
        }

        /**
         * Writes the snapshot onto a manager. The device token is taken only when the manager has
         * none, so a token set before loading wins; every other field is overwritten, with null
         * where the snapshot holds null.
         */
        public void applyTo(final ServerApiManager manager) {
            Preconditions.require("ServerApiData loading manager with a null manager.", manager != null);
            if (manager.deviceToken == null) {
                manager.deviceToken = this.deviceToken;
            }
            manager.loggedIn = this.loggedIn;
            manager.languageCode = this.languageCode;

            // Http Authentication Data
            manager.setSubscriptionId(this.subscriptionId);
            manager.setAppKey(this.appKey);

            try
            {
                Logger2.logInfo("BSCombo! ServerApi", "ServerApi shared access key secret: " + ((this.sharedAccessKeySecret != null) ? "set" : "null"), AppComponentHolder.getInstance().getContext());
                manager.setSharedSecret(this.sharedSecret);
                manager.setSharedAccessKey(this.sharedAccessKey);
                // Setting the secret rebuilds signingMac, so with a stored secret the manager can
                // sign requests after loading without provisioning again.
                manager.setSharedAccessKeySecret(this.sharedAccessKeySecret);
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }

            try
            {
                manager.setVelocityPublicKey(this.velocityPublicKey);
                manager.setVelocityPrivateKey(this.velocityPrivateKey);
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reads the JSON written by saveToPreferences. A missing entry gives "", for which Gson
     * returns null, logged as a possible first run; malformed JSON is logged and nothing is
     * applied.
     */
    public void loadServerApi() {
        SharedPreferences preferences = AppComponentHolder.getInstance().getContext().getSharedPreferences("com.sybemex.forecastsdk.forecast", Context.MODE_PRIVATE);
        final String ServerApiJson = preferences.getString("server_api", "");

        ServerApiData data;
        Logger2.logInfo("BSCombo!", "Starting ServerApi load", getContext());
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            Logger2.logInfo("BSCombo!", "gsonBuilder = new GsonBuilder();", getContext());

            // The deserializer is built with this manager, whose languageCode the data constructor
            // uses as the language fallback.
            gsonBuilder.registerTypeAdapter(ServerApiData.class, new ServerApiDeserializer(this));
            Logger2.logInfo("BSCombo!", "gsonBuilder.registerTypeAdapter(ServerApiData.class, new ServerApiDataDeserializer(this));", getContext());

            Gson gson = gsonBuilder.create();
            Logger2.logInfo("BSCombo!", "Gson gson = gsonBuilder.create();", getContext());

            data = gson.fromJson(ServerApiJson, new TypeToken<ServerApiData>() {}.getType());
            Logger2.logInfo("BSCombo!", "data = gson.fromJson(ServerApiJson, new TypeToken<ServerApiData>() { }.getType());", getContext());
        } catch (JsonSyntaxException e) {
            Logger2.logInfo("BSCombo! ServerApi", "ServerApi failed to load. JsonSyntaxException: " + e.getMessage(), getContext());
            e.printStackTrace();
            return;
        } catch (JsonParseException e) {
            Logger2.logInfo("BSCombo! ServerApi", "ServerApi failed to load. JsonParseException: " + e.getMessage(), getContext());
            e.printStackTrace();
            return;
        }

        if (data != null) {
            Logger2.logInfo("BSCombo! ServerApi", "ServerApi data fetched, attempting data load", getContext());
            // Applies to the static instance, not to this; the two are the same only when this
            // method runs on the getInstance object.
            data.applyTo(instance);
        } else {
            Logger2.logInfo("BSCombo! ServerApi", "NotificationManager failed to load. First run?", getContext());
        }
    }

    /**
     * Snapshots the shared instance through ServerApiData and writes it synchronously with commit,
     * whose result is only logged.
     */
    public void saveToPreferences() {
        final SharedPreferences preferences = AppComponentHolder.getInstance().getContext().getSharedPreferences("com.sybemex.forecastsdk.forecast", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(ServerApiData.class, new ServerApiSerializer());
        // Without this Gson would write characters such as '=' and '<' as unicode escape
        // sequences; it keeps the stored keys as literal text.
        builder.disableHtmlEscaping();

        String json = builder.create().toJson(new ServerApiData(instance));
        editor.putString("server_api", json);
        final boolean has = editor.commit();
        Logger2.logInfo("ServerApi", "Save (ServerApi): " + ((has) ? "worked" : "failed"), this.getContext());
    }

}
