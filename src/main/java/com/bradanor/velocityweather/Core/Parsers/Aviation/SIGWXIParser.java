/*
 * Parses SIGWX chart entries: each item gives ICAO code, names and a list of flight levels, and
 * each flight level carries a min/max range plus separate colour and monochrome forecast lists.
 * The shared forecast helper turns every forecast object into issue time, valid time and image
 * URL. Time strings go through getBaronDateParse from the base parser, and failures in date or URL
 * parsing are printed and leave that one field unset rather than dropping the forecast. The typed
 * parse override wraps the base result in a SIGWXArray.
 */
package com.bradanor.velocityweather.Core.Parsers.Aviation;

import com.bradanor.velocityweather.Core.Models.Aviation.SIGWX;
import com.bradanor.velocityweather.Core.Parsers.Parser;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import com.bradanor.velocityweather.Core.Models.Aviation.SIGWXArray;

import org.json.JSONArray;
import org.json.JSONObject;

public class SIGWXIParser extends Parser {
    @Override
    public SIGWXArray parse(JSONArray jsonArray) {
        return new SIGWXArray(super.parse(jsonArray));
    }


    private List<SIGWX.FlightLevel.Forecast> parseSIGWXForecasts(JSONArray forecasts) {
        // A missing forecasts array gives null rather than an empty list, so the flight level then
        // has no colour or monochrome list at all.
        if (forecasts == null) return null;

        SIGWX.FlightLevel.Forecast.Builder forecastBuilder;
        List<SIGWX.FlightLevel.Forecast> futureForecasts = new ArrayList<>();

        JSONObject f;
        for (int i = 0; i < forecasts.length(); i++) {
            forecastBuilder = SIGWX.FlightLevel.Forecast.builder();
            f = forecasts.optJSONObject(i);

            String issueTimeDate = f.optString("issuetime", null);
            try {
                // If getBaronDateParse throws, issueTime is never called, so the builder keeps
                // whatever it holds by default for this field.
                forecastBuilder.issueTime(issueTimeDate != null ? getBaronDateParse(issueTimeDate) : null);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String validTimeDate = f.optString("valid_time", null);
            try {
                forecastBuilder.validTime(validTimeDate != null ? getBaronDateParse(validTimeDate) : null);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String imageUrl = f.optString("image", null);
            try {
                // Double-quote characters are stripped from the image string before it is turned
                // into a URL; a string that still cannot form a URL leaves imageUrl unset.
                forecastBuilder.imageUrl(imageUrl != null ? new URL(imageUrl.replaceAll("\"","")) : null);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            // A forecast is added even when every field failed or was absent.
            futureForecasts.add(forecastBuilder.build());
        }

        return futureForecasts;
    }

    @Override
    public SIGWX parseDataItem(JSONObject item) {
        SIGWX.Builder builder = SIGWX.builder();
        builder.icaoCode(item.optString("icao_code", null));
        builder.name(item.optString("name", null));
        builder.abbreviatedName(item.optString("abbreviated_name", null));

        JSONArray flightLevelsArray = item.optJSONArray("flight_levels");
        if (flightLevelsArray != null) {
            SIGWX.FlightLevel.Builder flightLevelBuilder;
            List<SIGWX.FlightLevel> flightLevels = new ArrayList<>();
            JSONObject f;
            for (int i = 0; i < flightLevelsArray.length(); i++) {
                flightLevelBuilder = SIGWX.FlightLevel.builder();
                f = flightLevelsArray.optJSONObject(i);

                flightLevelBuilder.name(f.optString("name", null));
                // Missing min and max both default to 0.
                flightLevelBuilder.min(f.optInt("min", 0));
                flightLevelBuilder.max(f.optInt("max", 0));
                // Both forecast lists are built with the same helper, so either one can
                // independently be null.
                flightLevelBuilder.colorForecasts(parseSIGWXForecasts(f.optJSONArray("color_forecasts")));
                flightLevelBuilder.monochromeForecasts(parseSIGWXForecasts(f.optJSONArray("monochrome_forecasts")));

                flightLevels.add(flightLevelBuilder.build());
            }

            builder.flightLevels(flightLevels);
        }

        return builder.build();
    }
}
