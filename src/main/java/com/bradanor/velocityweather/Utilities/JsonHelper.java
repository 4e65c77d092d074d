package com.bradanor.velocityweather.Utilities;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Finds a key anywhere in a JSON tree.
 */
public final class JsonHelper {

    /**
     * The first array stored under key, searching the object and then its nested objects depth
     * first; null when there is none.
     */
    public static JSONArray recursiveArrayForKey(JSONObject json, String key) {
        return (JSONArray) find(json, key, JSONArray.class);
    }

    public static JSONObject recursiveObjectForKey(JSONObject json, String key) {
        return (JSONObject) find(json, key, JSONObject.class);
    }

    private static Object find(JSONObject json, String key, Class<?> type) {
        if (json == null)
            return null;
        Object value = json.opt(key);
        // opt gives null for a missing key, and null is an instance of no type, so a miss moves
        // the search on to the children.
        if (type.isInstance(value))
            return value;
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            // optJSONObject gives null for values that are not objects, and find stops at once on
            // null, so arrays and plain values are never searched into.
            Object found = find(json.optJSONObject(keys.next()), key, type);
            if (found != null)
                return found;
        }
        return null;
    }
}
