/*
 * Turns ship observation JSON into a Ship model, or a JSON array into a ShipArray that wraps the
 * list the base Parser builds. An item needs a station object with a coordinates array; without
 * either, parseDataItem returns null and reads nothing else. The location seeds a Ship.Builder.
 * Each optional section (temperature, pressure, wind, wave, water temperature, visibility) is
 * copied into the builder only when its object is present, as a value paired with its units. An
 * issue time that fails to parse is printed and skipped, and the ship is still returned.
 */
package com.bradanor.velocityweather.Core.Parsers.Observation;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.APIList;
import com.bradanor.velocityweather.Core.Models.Observation.Ship;
import com.bradanor.velocityweather.Core.Models.Observation.ShipArray;
import com.bradanor.velocityweather.Core.Parsers.Parser;
import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShipParser extends Parser {
    @Override
    public Ship parse(JSONObject jsonData) {
        return parseDataItem(jsonData);
    }

    @Override
    public ShipArray parse(JSONArray jsonArray) {
        // The base class produces the APIList; this override only changes the container type that
        // is returned.
        APIList apiList = super.parse(jsonArray);
        return new ShipArray(apiList);
    }

    @Override
    public Ship parseDataItem(JSONObject item) {
        JSONObject jsonStation = item.optJSONObject("station");
        if (jsonStation == null) {
            return null;
        }

        JSONArray jsonCoordinates = jsonStation.optJSONArray("coordinates");
        if (jsonCoordinates == null) {
            return null;
        }

        // Coordinates are ordered longitude first and latitude second, so [-70.5, 41.2] becomes
        // LatLng(41.2, -70.5); a missing index gives NaN from optDouble rather than an exception.
        LatLng location = new LatLng(jsonCoordinates.optDouble(1), jsonCoordinates.optDouble(0));
        Ship.Builder builder = Ship.builder(location);

        String useIssueTime = item.optString("issuetime", null);
        // A ParseException from the date parser leaves the builder's issue time unset, but parsing
        // continues and the ship is still built.
        try {
            builder.issueTime(getBaronDateParse(useIssueTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        JSONObject temperature = item.optJSONObject("temperature");
        if (temperature != null) {
            double temp = temperature.optDouble("value");
            String tempUnits = temperature.optString("units", null);
            builder.temperature(DataValue.build(temp, tempUnits));

            // The dew point lives in the temperature object and reuses that object's units key; a
            // missing dew_point key gives NaN, which is still stored.
            double dewPointVal = temperature.optDouble("dew_point");
            String dewPointUnits = temperature.optString("units", null);
            builder.dewPoint(DataValue.build(dewPointVal, dewPointUnits));
        }

        JSONObject pressure = item.optJSONObject("pressure");
        if (pressure != null) {
            double pressureVal = pressure.optDouble("value");
            String pressureUnits = pressure.optString("units", null);
            builder.pressure(DataValue.build(pressureVal, pressureUnits));
            // Tendency is stored as a bare number with no units, and is NaN when the key is
            // absent.
            builder.pressureTendency(pressure.optDouble("tendency"));
        }

        JSONObject wind = item.optJSONObject("wind");
        if (wind != null) {
            double speed = wind.optDouble("speed");
            String speedUnits = wind.optString("speed_units", null);
            builder.windSpeed(DataValue.build(speed, speedUnits));

            double dirVal = wind.optDouble("dir");
            String dirUnits = wind.optString("dir_units", null);
            builder.windDirection(DataValue.build(dirVal, dirUnits));
        }

        JSONObject waveHeight = item.optJSONObject("wave");
        if (waveHeight != null) {
            double height = waveHeight.optDouble("height");
            String heightUnits = waveHeight.optString("height_units", null);
            builder.waveHeight(DataValue.build(height, heightUnits));

            double domPeriodVal = waveHeight.optDouble("dom_period");
            String domPeriodUnits = waveHeight.optString("dom_period_units", null);
            builder.waveDomPeriod(DataValue.build(domPeriodVal, domPeriodUnits));
        }

        JSONObject waterTemp = item.optJSONObject("water_temperature");
        if (waterTemp != null) {
            double waterTempVal = waterTemp.optDouble("value");
            String waterTempUnits = waterTemp.optString("units", null);
            builder.waterTemperature(DataValue.build(waterTempVal, waterTempUnits));
        }

        JSONObject visibility = item.optJSONObject("visibility");
        if (visibility != null) {
            double visibilityVal = visibility.optDouble("value");
            String visibilityUnits = visibility.optString("units", null);
            builder.visibility(DataValue.build(visibilityVal, visibilityUnits));
        }
        return builder.build();
    }
}
