/*
 * Turns one zone's winds and temperatures aloft JSON object into a WindsAndTemperaturesAloft, and
 * an array of them into a WindsAndTemperaturesArray. Each object in the forecasts array becomes a
 * Forecast with an issue time, raw text and optional valid bounds. The zone id is the only field
 * whose absence drops the item.
 */
package com.bradanor.velocityweather.Core.Parsers.Aviation;

import com.bradanor.velocityweather.Core.Models.Aviation.WindsAndTemperaturesAloft;
import com.bradanor.velocityweather.Core.Models.Aviation.WindsAndTemperaturesArray;
import com.bradanor.velocityweather.Core.Parsers.Parser;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the winds and temperatures aloft of one zone from a JSON item; null without a zone id.
 */
public class WindsAndTemperaturesAloftParser extends Parser {
    @Override
    public WindsAndTemperaturesArray parse(JSONArray jsonArray) {
        return new WindsAndTemperaturesArray(super.parse(jsonArray));
    }

    @Override
    public WindsAndTemperaturesAloft parseDataItem(JSONObject data) {
        String zoneId = data.optString("zone_id", null);
        if (zoneId == null) {
            return null;
        }

        // The list is created before the forecasts key is checked, so a zone without forecasts
        // still gets an empty list, never null.
        List<WindsAndTemperaturesAloft.Forecast> items = new ArrayList<>();
        JSONArray forecasts = data.optJSONArray("forecasts");
        if (forecasts != null) {
            for (int i = 0; i < forecasts.length(); i++) {
                JSONObject f = forecasts.optJSONObject(i);
                if (f == null) continue;
                WindsAndTemperaturesAloft.Forecast.Builder forecast = WindsAndTemperaturesAloft.Forecast.builder()
                        .issueTime(f.optString("issuetime", null))
                        .rawText(f.optString("raw_text", null));
                // Each bound is parsed on its own. A missing or malformed valid_begin leaves only
                // that bound unset, and the forecast is still added.
                try {
                    forecast.validBegin(getBaronDateParse(f.optString("valid_begin", null)));
                } catch (ParseException ignored) {
                }
                try {
                    forecast.validEnd(getBaronDateParse(f.optString("valid_end", null)));
                } catch (ParseException ignored) {
                }
                items.add(forecast.build());
            }
        }

        return WindsAndTemperaturesAloft.builder().zoneId(zoneId).forecasts(items).build();
    }
}
