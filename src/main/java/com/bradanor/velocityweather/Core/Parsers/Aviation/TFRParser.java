/*
 * Turns one temporary flight restriction JSON object into a TFR through its builder, and an array
 * of them into a TFRArray. parse hands the array to the base Parser, which calls parseDataItem on
 * each object element, drops elements that are not objects or that come back null, and wraps the
 * rest. parseDataItem copies the scalar fields first. It then reads the outline, fill, altitude
 * and geometry blocks, and sets each one only when its block is present.
 */
package com.bradanor.velocityweather.Core.Parsers.Aviation;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.Aviation.TFR;
import com.bradanor.velocityweather.Core.Models.Aviation.TFRArray;
import com.bradanor.velocityweather.Core.Parsers.Parser;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a temporary flight restriction from a JSON item, returning null without a NOTAM id.
 */
public class TFRParser extends Parser {
    @Override
    public TFRArray parse(JSONArray jsonArray) {
        return new TFRArray(super.parse(jsonArray));
    }

    @Override
    public TFR parseDataItem(JSONObject data) {
        String notamId = data.optString("notam_id", null);
        if (notamId == null) return null;

        TFR.Builder tfr = TFR.builder()
                .notamId(notamId)
                .identifier(data.optInt("id"))
                .issueTime(data.optString("issuetime", null))
                .modified(data.optString("modified", null))
                .type(data.optString("type", null))
                .shape(data.optString("shape", null))
                .comment(data.optString("comment", null))
                .text(data.optString("text", null))
                .name(data.optString("name", null));

        JSONObject outline = data.optJSONObject("outline");
        if (outline != null) {
            tfr.outlineWidth(outline.optInt("width"));
            tfr.outlineColor(outline.optString("color", null));
        }
        JSONObject fill = data.optJSONObject("fill");
        if (fill != null) {
            tfr.fillPattern(fill.optString("pattern", null));
            tfr.fillColor(fill.optString("color", null));
            // Only "solid" in any case gives SOLID. Any other type gives PARTIAL, and so does a
            // missing one, which optString without a fallback reads as an empty string.
            tfr.fillType("solid".equalsIgnoreCase(fill.optString("type")) ? TFR.SOLID : TFR.PARTIAL);
        }

        JSONObject min = data.optJSONObject("altitude_min");
        if (min != null) {
            tfr.altitudeMin(DataValue.build(min.optDouble("value"), min.optString("units", null)));
            // Only "MSL" in any case gives MSL; any other or absent reference falls back to AGL.
            // The maximum altitude below follows the same rule.
            tfr.altitudeMinReferencePoint("MSL".equalsIgnoreCase(min.optString("reference")) ? TFR.MSL : TFR.AGL);
        }
        JSONObject max = data.optJSONObject("altitude_max");
        if (max != null) {
            tfr.altitudeMax(DataValue.build(max.optDouble("value"), max.optString("units", null)));
            tfr.altitudeMaxReferencePoint("MSL".equalsIgnoreCase(max.optString("reference")) ? TFR.MSL : TFR.AGL);
        }

        // Polygons come as [[[lon, lat], ...], ...].
        JSONObject geometry = data.optJSONObject("geometry");
        // When there is no geometry object, or its coordinates is not an array, polygons stays
        // unset rather than becoming an empty list.
        JSONArray rings = geometry == null ? null : geometry.optJSONArray("coordinates");
        if (rings != null) {
            List<List<LatLng>> polygons = new ArrayList<>();
            for (int i = 0; i < rings.length(); i++) {
                JSONArray ring = rings.optJSONArray(i);
                // Rings that are not arrays are skipped. A ring that is an array but has no usable
                // points is still added, as an empty list.
                if (ring == null) continue;
                List<LatLng> points = new ArrayList<>();
                for (int j = 0; j < ring.length(); j++) {
                    JSONArray p = ring.optJSONArray(j);
                    // Index 1 is the latitude and index 0 the longitude, so [-97.5, 35.4] becomes
                    // LatLng(35.4, -97.5). A missing element reads as NaN.
                    if (p != null) points.add(new LatLng(p.optDouble(1), p.optDouble(0)));
                }
                polygons.add(points);
            }
            tfr.polygons(polygons);
        }
        return tfr.build();
    }
}
