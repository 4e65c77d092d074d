/*
 * Routes the entries of a theme config message to listeners looked up by each entry's key. JSON
 * listeners get the raw object. Map listeners get a flat string map built from the object's
 * top-level keys.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class ConfigEventDispatcher {
    public final Map<String, JsonResultCallback> eventListeners;
    public final Map<String, MapListener> dataListeners;

    public ConfigEventDispatcher(Map<String, JsonResultCallback> eventListeners, Map<String, MapListener> dataListeners) {
        this.eventListeners = eventListeners;
        this.dataListeners = dataListeners;
    }

    public final void dispatchMessage(ThemeConfig message) {
        ConfigMessage payload = message.payload;
        ConfigEntry[] entries = payload.entries;
        for (ConfigEntry entry : entries) {
            // The JSON map is checked first, so a key registered in both maps reaches only the
            // JSON listener. Keys found in neither map are ignored.
            if (eventListeners.containsKey(entry.key)) {
                eventListeners.get(entry.key).onJsonResult(entry.data);
                continue;
            }

            if (dataListeners.containsKey(entry.key)) {
                MapListener mapListener = dataListeners.get(entry.key);
                JSONObject data = entry.data;
                Map<String, String> extras = new HashMap<>();
                Iterator<String> iterator = data.keys();

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // optString turns each top-level value into a string, so a nested object
                    // arrives as its JSON text rather than being flattened.
                    String property = data.optString(key);
                    if (property != null) {
                        extras.put(key, property);
                    }
                }

                mapListener.onMapReceived(extras);
            }
        }
    }
}
