/*
 * Reads terminal aerodrome forecasts. parseDataItem takes the station's coordinates and id, copies
 * the header text fields and hands each forecast group to parseForecast, which reads weather,
 * change indicator, wind, visibility, altimeter, temperature, sky, icing and turbulence. Coded
 * strings such as sky cover, cloud type and change type become their index in fixed lists. The
 * lowest base of a broken-or-worse layer, together with visibility, goes to FlightCategoryHelper
 * to pick the flight category. The value helper turns each {value, units} member into a DataValue.
 */
package com.bradanor.velocityweather.Core.Parsers.Aviation;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.Aviation.TAF;
import com.bradanor.velocityweather.Core.Models.Aviation.TAFArray;
import com.bradanor.velocityweather.Core.Parsers.Parser;
import com.bradanor.velocityweather.Core.Units;
import com.bradanor.velocityweather.Utilities.FlightCategoryHelper;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a TAF and its forecast groups from a JSON item, returning null when the station, its id
 * or its coordinates are missing.
 */
public class TAFParser extends Parser {
    /**
     * The index in this list is the stored cover code, and the ceiling test compares it with
     * SkyCondition.BKN, so reordering changes which layers count as a ceiling.
     */
    private static final List<String> SKY_COVERS = Arrays.asList("NSC", "SKC", "CLR", "FEW", "SCT", "BKN", "OVC", "VV");
    /**
     * Cloud types likewise become their list index, which is -1 when the type is absent or not
     * listed.
     */
    private static final List<String> CLOUD_TYPES = Arrays.asList("CB", "CU", "TCU");
    /**
     * A change type that is not listed gives -1, while a missing change_indicator object gives
     * NO_DATA instead.
     */
    private static final List<String> CHANGE_INDICATORS = Arrays.asList("TEMPO", "BECMG", "FM", "PROB");

    @Override
    public TAFArray parse(JSONArray jsonArray) {
        return new TAFArray(super.parse(jsonArray));
    }

    @Override
    public TAF parseDataItem(JSONObject data) {
        JSONObject station = data.optJSONObject("station");
        if (station == null) return null;
        JSONArray coords = station.optJSONArray("coordinates");
        String id = station.optString("id", null);
        // Without a station id or coordinates no TAF can be built, so the item yields null.
        if (coords == null || id == null) return null;

        // Coordinates are [longitude, latitude], so index 1 goes first into LatLng.
        TAF.Builder taf = TAF.builder(new LatLng(coords.optDouble(1), coords.optDouble(0)), id);
        taf.elevation(value(station, "elevation"));
        taf.rawText(data.optString("raw_text", null));
        // Time fields are kept as the raw strings the API sends, not parsed.
        taf.bulletinTime(data.optString("bulletin_time", null));
        taf.issueTime(data.optString("issuetime", null));
        taf.validBegin(data.optString("valid_begin", null));
        taf.validEnd(data.optString("valid_end", null));
        taf.remarks(data.optString("remarks", null));

        JSONArray forecasts = data.optJSONArray("forecasts");
        if (forecasts != null) {
            List<TAF.Forecast> items = new ArrayList<>();
            for (int i = 0; i < forecasts.length(); i++) {
                JSONObject f = forecasts.optJSONObject(i);
                // Forecast entries that are not objects are dropped without notice.
                if (f != null) items.add(parseForecast(f));
            }
            taf.forecasts(items);
        }
        return taf.build();
    }

    /**
     * Builds one forecast group; each optional section is read only when its JSON object or array
     * is present, and the builder's defaults stand otherwise.
     */
    private TAF.Forecast parseForecast(JSONObject f) {
        TAF.Forecast.Builder forecast = TAF.Forecast.builder();
        forecast.undecodedRawText(f.optString("undecoded_raw_text", null));
        forecast.validBegin(f.optString("valid_begin", null));
        forecast.validEnd(f.optString("valid_end", null));

        JSONObject weather = f.optJSONObject("weather");
        if (weather != null) {
            forecast.weatherEncoded(weather.optString("encoded", null));
            forecast.weatherDecoded(weather.optString("decoded", null));
        }

        JSONObject change = f.optJSONObject("change_indicator");
        forecast.changeIndicatorValue(change == null ? TAF.Forecast.NO_DATA : CHANGE_INDICATORS.indexOf(change.optString("type")));
        if (change != null) {
            forecast.changeIndicatorTime(change.optString("time", null));
            forecast.changeIndicatorProbability(value(change, "probability"));
        }

        JSONObject wind = f.optJSONObject("wind");
        if (wind != null) {
            forecast.windSpeed(value(wind, "speed"));
            forecast.windDirection(value(wind, "dir"));
            // Gust is a bare number rather than a value/units object, and it defaults to 0 when
            // missing.
            forecast.windGust((float) wind.optDouble("gust", 0));
            forecast.windShear(value(wind, "shear"));
            forecast.windShearHeight(value(wind, "shear_height"));
            forecast.windShearDirection(value(wind, "shear_dir"));
        }

        // Visibility is kept in a local because the flight category at the end needs it.
        DataValue visibility = value(f, "visibility");
        forecast.visibility(visibility);
        forecast.altimeter(value(f, "altimeter"));

        JSONObject temperature = f.optJSONObject("temperature");
        if (temperature != null) {
            forecast.temperatureTime(temperature.optString("time", null));
            forecast.temperatureSurface(value(temperature, "surface"));
            forecast.temperatureMin(value(temperature, "min"));
            forecast.temperatureMax(value(temperature, "max"));
        }

        // The ceiling is the base of the lowest broken, overcast or obscured layer.
        double ceiling = 0;
        JSONArray sky = f.optJSONArray("sky_conditions");
        if (sky != null) {
            List<TAF.Forecast.SkyCondition> layers = new ArrayList<>();
            for (int i = 0; i < sky.length(); i++) {
                JSONObject s = sky.optJSONObject(i);
                if (s == null) continue;
                // A cover that is not in SKY_COVERS gives -1.
                int cover = SKY_COVERS.indexOf(s.optString("cover"));
                DataValue base = value(s, "base");
                layers.add(TAF.Forecast.SkyCondition.builder()
                        .skyCover(cover)
                        .cloudType(CLOUD_TYPES.indexOf(s.optString("cloud_type")))
                        .base(base)
                        .build());
                if (base != null && cover >= TAF.Forecast.SkyCondition.BKN) {
                    // The base is converted to feet and divided by 100, so the ceiling is in
                    // hundreds of feet: a 2,500 ft base gives 25.
                    double feet = base.getValue(Units.Foot, Units.Foot) / 100;
                    // Zero means no ceiling yet, so the first qualifying layer sets it and later
                    // ones can only lower it: bases of 3,000 and 1,200 ft leave 12.
                    if (ceiling == 0 || feet < ceiling) ceiling = feet;
                }
            }
            forecast.skyConditions(layers);
        }

        JSONArray icing = f.optJSONArray("icing_conditions");
        if (icing != null) {
            List<TAF.Forecast.IcingCondition> items = new ArrayList<>();
            for (int i = 0; i < icing.length(); i++) {
                JSONObject c = icing.optJSONObject(i);
                if (c == null) continue;
                // intensity is a plain integer, 0 when missing.
                items.add(TAF.Forecast.IcingCondition.builder()
                        .intensity(c.optInt("intensity"))
                        .altitudeMin(value(c, "altitude_min"))
                        .altitudeMax(value(c, "altitude_max"))
                        .build());
            }
            forecast.icingConditions(items);
        }

        JSONArray turbulence = f.optJSONArray("turbulence_conditions");
        if (turbulence != null) {
            List<TAF.Forecast.TurbulenceCondition> items = new ArrayList<>();
            for (int i = 0; i < turbulence.length(); i++) {
                JSONObject c = turbulence.optJSONObject(i);
                if (c == null) continue;
                items.add(TAF.Forecast.TurbulenceCondition.builder()
                        .intensityEncoded(c.optString("intensity_encoded", null))
                        .intensityDecoded(c.optString("intensity_decoded", null))
                        .altitudeMin(value(c, "altitude_min"))
                        .altitudeMax(value(c, "altitude_max"))
                        .build());
            }
            forecast.turbulenceConditions(items);
        }

        // A missing visibility is passed as 0, and so is the ceiling when no layer qualifies;
        // visibility goes in miles and the ceiling in hundreds of feet.
        forecast.flightCategory(FlightCategoryHelper.getFlightCategory(
                visibility != null ? visibility.getValue(Units.Mile, Units.Mile) : 0.0, ceiling));
        return forecast.build();
    }

    /** A {value, units} member as a DataValue, or null. */
    private static DataValue value(JSONObject json, String key) {
        JSONObject v = json.optJSONObject(key);
        // Inside the object, a missing value gives NaN from optDouble and missing units give null.
        return v == null ? null : DataValue.build(v.optDouble("value"), v.optString("units", null));
    }
}
