/*
 * Each method wraps one ServerApiManager call. On success it sets loggedIn, saves it with
 * saveToPreferences, and then passes the JSON on. On failure it passes the error on and leaves the
 * flag and the preferences unchanged.
 */
package unnamed;

/**
 * Turns the alert subscription on (registering the device with the alert service where needed)
 * or off, and records the outcome as the manager's logged-in state.
 */
public class AlertsLoader {

    public static void enableAlerts(final ServerApiManager.ServerCallback callback) {
        ServerApiManager.getInstance().ensureRegistered(new ServerApiManager.ServerCallback() {
            @Override
            public void onResult(org.json.JSONObject json) {
                // The flag is set before saving so the stored value matches it, and both happen
                // before the caller's callback, so the caller already sees the new state.
                ServerApiManager.getInstance().loggedIn = true;
                ServerApiManager.getInstance().saveToPreferences();
                callback.onResult(json);
            }

            @Override
            public void onFailure(Throwable e) {
                callback.onFailure(e);
            }
        });
    }

    public static void disableAlerts(final ServerApiManager.ServerCallback callback) {
        ServerApiManager.getInstance().deactivateSubscriber(new ServerApiManager.ServerCallback() {
            @Override
            public void onResult(org.json.JSONObject json) {
                // Like enableAlerts, the flag changes only after the server call succeeds, here to
                // false once deactivation is confirmed.
                ServerApiManager.getInstance().loggedIn = false;
                ServerApiManager.getInstance().saveToPreferences();
                callback.onResult(json);
            }

            @Override
            public void onFailure(Throwable e) {
                callback.onFailure(e);
            }
        });
    }
}
