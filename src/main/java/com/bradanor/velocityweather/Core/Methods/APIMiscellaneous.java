/*
 * Loads the NEXRAD radar and sensor lists from bundled JSON files and fetches color legends from
 * the server, turning the JSON into model objects. The static parse methods walk a JSON array one
 * element at a time, print and skip any element that fails, and return whatever did parse.
 * requestLegend shortens a composite product code, builds the legend URL, fetches the JSON
 * asynchronously through performRequestURL, and passes either the Legend from parseLegends or an
 * error to the caller's callback through APIBase.
 */
package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.SDKConfiguration;
import com.bradanor.velocityweather.Core.Client.Operations.JSONObjectOperation;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.Legend;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.Radar;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.RadarArray;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.Sensor;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.SensorArray;
import com.bradanor.velocityweather.Utilities.ColorHelper;
import com.bradanor.velocityweather.Utilities.FileHelper;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class queries the Velocity server to get Miscellaneous data.
 */
public class APIMiscellaneous extends APIBase {

    /**
     * Parses legend entries (RGBA color and value) from a JSON array.
     *
     * @param json JSONArray
     * @return List(Legend.LegendEntry)
     */
    public static List<Legend.LegendEntry> parseLegendItems(JSONArray json) {
        List<Legend.LegendEntry> colors = new ArrayList<>();

        for (int i = 0; i < json.length(); i++) {
            // Each entry is parsed on its own, so a missing key or an unparsable color drops only
            // that entry and the rest are still returned.
            try {
                JSONObject object = json.getJSONObject(i);

                String colorStr = object.getString("color");
                String value = object.getString("value");

                // The "color" string is an RGBA text value that ColorHelper turns into an int
                // color.
                int color = ColorHelper.colorFromRGBA(colorStr);

                colors.add(new Legend.LegendEntry(color, value));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return colors;
    }

    public static Legend parseLegends(JSONArray json, String productCode, String productConfig) {
        Preconditions.checkNotNull(json, "json cannot be null");
        Preconditions.checkNotNull(productCode, "productCode cannot be null");
        Preconditions.checkNotNull(productConfig, "productConfig cannot be null");

        List<Legend.LegendPalette> palettes = new ArrayList<>();

        for (int i = 0; i < json.length(); i++) {
            try {
                JSONObject jsonElement = json.getJSONObject(i);

                JSONArray entries = jsonElement.getJSONArray("entries");

                List<Legend.LegendEntry> colors = parseLegendItems(entries);
                // A palette whose entries all failed or were empty is left out rather than added
                // with no colors.
                if (!colors.isEmpty()) {
                    palettes.add(new Legend.LegendPalette(colors));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A null return, not an empty Legend, means nothing usable was found; requestLegend turns
        // this into an error for the callback.
        if (palettes.size() == 0) {
            return null;
        } else {
            return new Legend(productCode, productConfig, palettes);
        }
    }

    public static RadarArray parseNexradRadars(JSONArray json) {
        RadarArray radars = new RadarArray();

        for (int i = 0; i < json.length(); i++) {
            try {
                JSONArray item = json.getJSONArray(i);
                // Each radar row is [id, longitude, latitude], so index 2 is passed as latitude
                // and index 1 as longitude.
                LatLng coordinate = new LatLng(item.getDouble(2), item.getDouble(1));
                String id = item.getString(0);

                radars.add(new Radar(coordinate, id));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return radars;
    }

    public static SensorArray parseSensors(JSONArray json) {
        SensorArray sensors = new SensorArray();

        for (int i = 0; i < json.length(); i++) {
            try {
                JSONArray item = json.getJSONArray(i);
                // Sensor rows use a different order from radar rows: [id, latitude, longitude,
                // priority].
                LatLng coordinate = new LatLng(item.getDouble(1), item.getDouble(2));
                String id = item.getString(0);

                Sensor sensor = new Sensor(coordinate, id);
                // optInt yields 0 when the fourth element is absent, so sensors without a priority
                // get 0 instead of being skipped.
                sensor.priority = item.optInt(3);

                sensors.add(sensor);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return sensors;
    }

    /**
     * Gets the list of available NEXRAD radars.
     *
     * @return RadarArray
     */
    public RadarArray getNexradRadars() {
        JSONObject jsonAsset = FileHelper.getJSONDataFromFile("Nexrad.json");
        // optJSONArray returns null instead of throwing when the "NEXRAD" key is missing.
        return parseNexradRadars(jsonAsset.optJSONArray("NEXRAD"));
    }

    /**
     * Gets the list of available sensors.
     *
     * @return SensorArray
     */
    public SensorArray getSensors() {
        JSONObject jsonAsset = FileHelper.getJSONDataFromFile("Sensors.json");
        return parseSensors(jsonAsset.optJSONArray("stations"));
    }

    /**
     * Gets the data by JSON format from url.
     *
     * @param url    String
     * @param callback APICallback(JSONObject)
     */
    public void performRequestURL(String url, APICallback<JSONObject> callback) {
        Preconditions.checkNotNull(url, "url cannot be null");
        Preconditions.checkNotNull(callback, "callback cannot be null");

        JSONObjectOperation operation = new JSONObjectOperation();
        // The operation runs asynchronously, so the callback fires later and this method returns
        // at once.
        operation.executeAsync(url, callback);
    }

    /**
     * Requests the legend by product code and configuration.
     *
     * @param productCode   String
     * @param productConfig String
     * @param callback      APICallback(Legend)
     */
    public void requestLegend(String productCode, String productConfig, APICallback<Legend> callback) {
        Preconditions.checkNotNull(callback, "callback cannot be null");
        Preconditions.checkNotNull(productCode, "productCode cannot be null");
        Preconditions.checkNotNull(productConfig, "productConfig cannot be null");

        // Group 1 captures a base code shaped like three characters, a dash, one character, an
        // 'x', four characters, a dash and one more character; group 2 captures any suffix.
        String regex = "([a-zA-Z0-9]{3}-[a-zA-Z0-9]x[a-zA-Z0-9]{4}-[a-zA-Z0-9])(.*)";

        // If ProductCode is composite, then we extract the base product identifier.
        if (productCode.matches(regex)) {
            // For example "abc-1x2345-6_suffix" matches and becomes "abc-1x2345-6"; a code that
            // does not match is sent unchanged.
            productCode = productCode.replaceAll(regex, "$1");
        }

        // productCode has been reassigned, so it is not effectively final; this final copy lets
        // the anonymous callback capture it.
        final String replacedProductCode = productCode;
        // The host comes from SDKConfiguration, with the given literal as the default, and the
        // code and configuration fill the two path segments.
        String requestString = String.format(SDKConfiguration.serverHost("http://static.legendhost.example/") + "legends/%s/%s/legend.json", productCode, productConfig);
        performRequestURL(requestString, new APICallback<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A response without a "palettes" array throws JSONException, which the catch
                    // below reports as an error.
                    JSONArray items = response.getJSONArray("palettes");

                    Legend legend = parseLegends(items, replacedProductCode, productConfig);
                    if (legend != null) {
                        APIBase.onResponse(callback, legend);
                    } else {
                        APIBase.onError(callback, new Error("parserLegends returns empty arrray"));
                    }
                } catch (JSONException e) {
                    APIBase.onError(callback, new Error(e.getMessage()));
                }
            }

            @Override
            public void onError(Error error) {
                // Transport errors are passed through unchanged to the caller's callback.
                APIBase.onError(callback, error);
            }
        });
    }
}
