/*
 * Turns one volcanic ash advisory JSON object into a VolcanicEruption and an array of them into a
 * VolcanicEruptionArray; the base Parser drops elements that are not objects or that parse to
 * null. parseDataItem fills the builder in four optional stages: the volcano's identity and
 * position, the advisory block, then the observation and forecast lists. Both lists read their
 * polygons through the shared polygon helper. Each stage runs only when its JSON block is present,
 * so an item may carry a volcano and nothing else.
 */
package com.bradanor.velocityweather.Core.Parsers.Aviation;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.Aviation.VolcanicEruption;
import com.bradanor.velocityweather.Core.Models.Aviation.VolcanicEruptionArray;
import com.bradanor.velocityweather.Core.Parsers.Parser;
import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a volcanic ash advisory from a JSON item, returning null without its volcano.
 */
public class VolcanicEruptionParser extends Parser {
    @Override
    public VolcanicEruptionArray parse(JSONArray jsonArray) {
        return new VolcanicEruptionArray(super.parse(jsonArray));
    }

    @Override
    public VolcanicEruption parseDataItem(JSONObject data) {
        JSONObject volcano = data.optJSONObject("volcano");
        if (volcano == null) return null;

        VolcanicEruption.Builder eruption = VolcanicEruption.builder()
                .volcanoName(volcano.optString("name", null))
                .volcanoNumber(volcano.optInt("number"))
                .volcanoArea(volcano.optString("area", null));
        JSONArray coords = volcano.optJSONArray("coordinates");
        if (coords != null) {
            // Coordinates are [lon, lat], so [-155.3, 19.4] gives LatLng(19.4, -155.3). A missing
            // element reads as NaN.
            eruption.volcanoCoordinate(new LatLng(coords.optDouble(1), coords.optDouble(0)));
        }
        JSONObject elevation = volcano.optJSONObject("summit_elevation");
        if (elevation != null) {
            eruption.volcanoSummitElevation(DataValue.build(elevation.optDouble("value"), elevation.optString("units", null)));
        }

        JSONObject advisory = data.optJSONObject("advisory");
        if (advisory != null) {
            eruption.advisoryNumber(advisory.optString("number", null))
                    .advisorySource(advisory.optString("source", null))
                    .advisoryAviationColorCode(advisory.optString("aviation_color_code", null))
                    .advisoryEruptionRawText(advisory.optString("eruption_raw_text", null))
                    .advisoryRemarks(advisory.optString("remarks", null))
                    .advisoryNext(advisory.optString("next", null));
            // A missing or malformed eruption_time makes getBaronDateParse throw, and the eruption
            // time is then left unset. The other advisory fields have already been set by this
            // point, so they are kept.
            try {
                eruption.advisoryEruptionTime(getBaronDateParse(advisory.optString("eruption_time", null)));
            } catch (ParseException ignored) {
            }
        }

        JSONArray observations = data.optJSONArray("observations");
        if (observations != null) {
            List<VolcanicEruption.Observation> items = new ArrayList<>();
            for (int i = 0; i < observations.length(); i++) {
                JSONObject o = observations.optJSONObject(i);
                // Elements that are not objects are skipped, so the list may be shorter than the
                // JSON array. The list is still set, possibly empty, whenever the observations key
                // holds an array.
                if (o == null) continue;
                items.add(VolcanicEruption.Observation.builder()
                        .rawText(o.optString("raw_text", null))
                        .issueTime(o.optString("issuetime", null))
                        .polygon(polygon(o.optJSONArray("polygon")))
                        .build());
            }
            eruption.observations(items);
        }

        JSONArray forecasts = data.optJSONArray("forecasts");
        if (forecasts != null) {
            List<VolcanicEruption.Forecast> items = new ArrayList<>();
            for (int i = 0; i < forecasts.length(); i++) {
                JSONObject f = forecasts.optJSONObject(i);
                if (f == null) continue;
                items.add(VolcanicEruption.Forecast.builder()
                        .rawText(f.optString("raw_text", null))
                        .validTime(f.optString("valid_time", null))
                        .polygon(polygon(f.optJSONArray("polygon")))
                        .build());
            }
            eruption.forecasts(items);
        }
        return eruption.build();
    }

    /** [[lon, lat], ...] as coordinates, or null. */
    private static List<LatLng> polygon(JSONArray points) {
        if (points == null) return null;
        List<LatLng> polygon = new ArrayList<>();
        for (int i = 0; i < points.length(); i++) {
            JSONArray p = points.optJSONArray(i);
            // Points that are not arrays are skipped. A point that lacks an element gets NaN for
            // that coordinate.
            if (p != null) polygon.add(new LatLng(p.optDouble(1), p.optDouble(0)));
        }
        return polygon;
    }
}
