/*
 * Collects query parameters in a map that keeps insertion order and writes them as a query string,
 * URL-encoding each value in UTF-8 but writing each key as given. The constructors seed the map
 * from one pair, from a copy of a map's entries, or from a bounding box. Putting a key that is
 * already present replaces its value and keeps its original position.
 */
package com.bradanor.velocityweather.Core;

import com.google.android.gms.maps.model.LatLng;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters of an API request, kept in the order they were put and written as "k=v&k=v".
 */
public class APIParameters {
    /**
     * A LinkedHashMap, so toString writes pairs in the order their keys were first put.
     */
    private final Map<String, String> mParameters = new LinkedHashMap<>();

    public APIParameters() {
    }

    public APIParameters(String key, String value) {
        put(key, value);
    }

    public APIParameters(Map<String, String> parameters) {
        mParameters.putAll(parameters);
    }

    /**
     * A rectangular region given by its north-west and south-east corners.
     */
    public APIParameters(LatLng northWest, LatLng southEast) {
        // North and west come from the northWest corner, and south and east from the southEast
        // corner, giving "n_lat=..&s_lat=..&w_lon=..&e_lon=..".
        put("n_lat", Double.toString(northWest.latitude));
        put("s_lat", Double.toString(southEast.latitude));
        put("w_lon", Double.toString(northWest.longitude));
        put("e_lon", Double.toString(southEast.longitude));
    }

    public void put(String key, String value) {
        mParameters.put(key, value);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public String get(String key) {
        return mParameters.get(key);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : mParameters.entrySet()) {
            // The separator goes only before the second and later pairs, so {a=1, b=2} gives
            // "a=1&b=2" with no leading or trailing "&".
            if (builder.length() > 0)
                builder.append("&");
            builder.append(entry.getKey()).append("=").append(encode(entry.getValue()));
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            // A null value is written as an empty value, so key "k" with null gives "k=". UTF-8
            // support is required on every Java platform, so the catch is not reached in practice.
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
