/*
 * Turns one marine zone forecast JSON object into a MarineForecast, and an array of them into a
 * MarineForecastArray. The zone's header fields and text are copied as strings. Each forecasts
 * entry becomes a ZoneForecast holding a period name and text, kept in array order.
 */
package com.bradanor.velocityweather.Core.Parsers.MarineZone;

import com.bradanor.velocityweather.Core.Models.MarineZone.MarineForecast;
import com.bradanor.velocityweather.Core.Models.MarineZone.MarineForecastArray;
import com.bradanor.velocityweather.Core.Parsers.Parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the marine forecast of one zone from a JSON item, returning null without a zone id.
 */
public class MarineForecastParser extends Parser {
    @Override
    public MarineForecastArray parse(JSONArray jsonArray) {
        return new MarineForecastArray(super.parse(jsonArray));
    }

    @Override
    public MarineForecast parseDataItem(JSONObject data) {
        String zoneId = data.optString("zone_id", null);
        if (zoneId == null) return null;

        // The period list is created up front, so a zone without a forecasts array still gets an
        // empty list. Entries that are not objects are skipped.
        List<MarineForecast.ZoneForecast> periods = new ArrayList<>();
        JSONArray forecasts = data.optJSONArray("forecasts");
        if (forecasts != null) {
            for (int i = 0; i < forecasts.length(); i++) {
                JSONObject f = forecasts.optJSONObject(i);
                if (f == null) continue;
                periods.add(MarineForecast.ZoneForecast.builder()
                        .period(f.optString("period", null))
                        .text(f.optString("text", null))
                        .build());
            }
        }

        // Every header field is optional and may be null; only a missing zone_id drops the item.
        return MarineForecast.builder()
                .zoneId(zoneId)
                .category(data.optString("category", null))
                .fileHeader(data.optString("file_header", null))
                .nwsOffice(data.optString("nws_office", null))
                .blockHeader(data.optString("block_header", null))
                .text(data.optString("text", null))
                .issueTime(data.optString("issuetime", null))
                .forecasts(periods)
                .build();
    }
}
