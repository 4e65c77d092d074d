/*
 * Builds ShearMarker values from JSON. Only a coordinates pair is required; tilt, bti, source,
 * shear and width are copied onto ShearMarker's builder, and the array overload wraps the base
 * Parser's result in a ShearMarkerArray.
 */
package com.bradanor.velocityweather.Core.Parsers;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.ShearMarker;
import com.bradanor.velocityweather.Core.Models.ShearMarkerArray;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShearMarkerParser extends Parser {
    @Override
    public ShearMarker parse(JSONObject data) {
        return parseDataItem(data);
    }

    @Override
    public ShearMarkerArray parse(JSONArray data) {
        return new ShearMarkerArray(super.parse(data));
    }

    @Override
    public ShearMarker parseDataItem(JSONObject data) {
        LatLng location;
        DataValue shear;
        DataValue width;
        JSONArray coordinates = data.optJSONArray("coordinates");
        // Without coordinates there is no location for the builder, so the item is dropped as
        // null.
        if (coordinates == null) {
            return null;
        }

        // Coordinates are [longitude, latitude], so index 1 becomes the LatLng latitude.
        location = new LatLng(coordinates.optDouble(1), coordinates.optDouble(0));
        ShearMarker.Builder builder = ShearMarker.builder(location);
        // Missing numbers are not rejected: tilt defaults to 0 and bti to NaN.
        builder.tilt(data.optInt("tilt"));
        builder.bti(data.optDouble("bti"));
        builder.source(data.optString("source", null));

        JSONObject json = data.optJSONObject("shear");
        if (null != json) {
            // Unlike source, units fall back to an empty string rather than null when absent.
            shear = DataValue.build(json.optDouble("value"), json.optString("units"));
            builder.shear(shear);
        }
        json = data.optJSONObject("width");
        if (null != json) {
            width = DataValue.build(json.optDouble("value"), json.optString("units"));
            builder.width(width);
        }

        return builder.build();
    }
}
