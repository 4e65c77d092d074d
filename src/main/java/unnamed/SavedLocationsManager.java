/*
 * Keeps the saved forecast locations in memory and mirrors them as a JSON array under one
 * preferences key. The singleton starts out with only the device entry. register then supplies a
 * context and loads the stored entries after that entry. Each change made through add, remove,
 * enable or disable rewrites the whole array. Until register has run, changes stay in memory only.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The forecast SDK's saved locations, kept in the app's shared preferences. The first entry is
 * always the device's own location (id "device"), which can be switched off but not removed.
 */
public class SavedLocationsManager {
    public static final String PREFERENCES = "forecastsdk_locations";
    public static final String KEY = "locations";
    public static final String DEVICE = "device";

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    public static volatile SavedLocationsManager instance = null;

    public final List<SunMoonData> locations = new ArrayList<>();
    public Context context;

    public SavedLocationsManager() {
        // The device entry has no coordinate and no context; load later copies only the stored
        // enabled flag into it.
        SunMoonData device = new SunMoonData(null, "Current Location", "Current Location", null);
        device.id = DEVICE;
        locations.add(device);
    }

    public static SavedLocationsManager getInstance() {
        if (instance == null) {
            synchronized (SavedLocationsManager.class) {
                if (instance == null) {
                    instance = new SavedLocationsManager();
                }
            }
        }
        return instance;
    }

    /** Keeps the application's context and loads the saved locations, on the first call only. */
    public void register(Context context) {
        // A second register, even with another context, neither reloads nor duplicates entries.
        if (this.context != null) {
            return;
        }
        // The application context is kept, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
        load();
    }

    public List<SunMoonData> getLocations() {
        return locations;
    }

    public void addLocation(SunMoonData location) {
        // No id check is made; a location whose id is already present is added a second time.
        locations.add(location);
        save();
    }

    /** Removes the location with the id, except the device's own. */
    public void removeLocation(String id) {
        for (int i = 0; i < locations.size(); i++) {
            // The comparison ignores case, so an id such as "DEVICE" also leaves the device entry
            // in place. Only the first match is removed. An unknown id changes nothing and writes
            // nothing.
            if (locations.get(i).id.equalsIgnoreCase(id) && !id.equalsIgnoreCase(DEVICE)) {
                locations.remove(i);
                save();
                return;
            }
        }
    }

    public void enableLocation(SunMoonData location) {
        location.enabled = true;
        save();
    }

    public void disableLocation(SunMoonData location) {
        location.enabled = false;
        save();
    }

    /** The chosen location becomes the forecast's current one. */
    public void selectLocation(SunMoonData location) {
        // Changes nothing in the list and writes nothing; it only sets ForecastLocationManager's
        // current location.
        ForecastLocationManager.getInstance().setCurrentLocation(location);
    }

    public final SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public final void load() {
        // A malformed item ends loading at that point. Entries read before it stay in the list,
        // while it and every item after it are dropped.
        try {
            // A missing key reads as an empty array, so a first run loads nothing.
            JSONArray saved = new JSONArray(preferences().getString(KEY, "[]"));
            for (int i = 0; i < saved.length(); i++) {
                JSONObject item = saved.getJSONObject(i);
                // The stored device item holds only its flag, so the flag is copied into the entry
                // already at index 0 instead of adding a new entry.
                if (item.getString("id").equals(DEVICE)) {
                    locations.get(0).enabled = item.getBoolean("enabled");
                    continue;
                }
                // The name is passed for both SunMoonData name arguments, together with the
                // application context kept by register.
                SunMoonData location = new SunMoonData(new LatLng(item.getDouble("lat"), item.getDouble("lon")),
                        item.getString("name"), item.getString("name"), context);
                location.id = item.getString("id");
                // state and country are optional; when they are absent, optString with a null
                // fallback leaves them null.
                location.state = item.optString("state", null);
                location.country = item.optString("country", null);
                location.enabled = item.getBoolean("enabled");
                locations.add(location);
            }
        } catch (JSONException e) {
            // What cannot be read is left out.
        }
    }

    /** Writes every location; nothing is written before a context is registered. */
    public final void save() {
        if (context == null) {
            return;
        }
        JSONArray saved = new JSONArray();
        try {
            for (SunMoonData location : locations) {
                JSONObject item = new JSONObject();
                item.put("id", location.id);
                item.put("enabled", location.enabled);
                // Only entries that have a coordinate and are not the device get name, lat, lon,
                // state and country. The device entry is stored as id and enabled alone.
                // JSONObject.put with a null state or country leaves that key out, which load then
                // reads back as null.
                if (location.coordinate != null && !location.id.equals(DEVICE)) {
                    item.put("name", location.name);
                    item.put("lat", location.coordinate.latitude);
                    item.put("lon", location.coordinate.longitude);
                    item.put("state", location.state);
                    item.put("country", location.country);
                }
                saved.put(item);
            }
        } catch (JSONException e) {
            // JSONObject.put throws here for a non-finite number such as a NaN coordinate; that is
            // rethrown as an unchecked exception.
            throw new IllegalStateException(e);
        }
        // apply writes in the background; the in-memory list has already changed by the time save
        // returns.
        preferences().edit().putString(KEY, saved.toString()).apply();
    }
}
