/*
 * Turns a JSON array of zones into an AreaForecastZonesArray. Each zone keeps its id and name and,
 * when a forecasts array is present, a list of AreaForecast entries built from their raw text and
 * issue time.
 */
package com.bradanor.velocityweather.Core.Parsers.Aviation;

import com.bradanor.velocityweather.Core.Models.Aviation.AreaForecast;
import com.bradanor.velocityweather.Core.Models.Aviation.AreaForecastZonesArray;
import com.bradanor.velocityweather.Core.Models.Aviation.AreaForecastsZone;
import com.bradanor.velocityweather.Core.Parsers.Parser;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds an AreaForecastsZone (a zone and its area forecasts) from a JSON item; null without an id.
 */
public class AreaForecastsZoneParser extends Parser {
    @Override
    public AreaForecastZonesArray parse(JSONArray jsonArray) {
        return new AreaForecastZonesArray(super.parse(jsonArray));
    }

    @Override
    public AreaForecastsZone parseDataItem(JSONObject data) {
        String id = data.optString("id", null);
        if (id == null) {
            return null;
        }

        AreaForecastsZone.Builder zone = AreaForecastsZone.builder();
        zone.identifier(id);
        zone.name(data.optString("name", null));

        JSONArray forecasts = data.optJSONArray("forecasts");
        if (forecasts != null) {
            List<AreaForecast> items = new ArrayList<>();
            for (int i = 0; i < forecasts.length(); i++) {
                JSONObject f = forecasts.optJSONObject(i);
                // Entries that are not objects are skipped rather than ending the loop.
                if (f == null) continue;
                AreaForecast.Builder forecast = AreaForecast.builder();
                forecast.rawText(f.optString("raw_text", null));
                // A date that getBaronDateParse rejects is ignored; the forecast is still added,
                // just without an issue time.
                try {
                    forecast.issueTime(getBaronDateParse(f.optString("issuetime", null)));
                } catch (ParseException ignored) {
                }
                items.add(forecast.build());
            }
            // Forecasts are set only when the array is present; otherwise the builder's own
            // default stands.
            zone.forecasts(items);
        }

        return zone.build();
    }
}
