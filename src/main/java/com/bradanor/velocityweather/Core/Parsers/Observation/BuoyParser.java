/*
 * Builds Buoy observation models from station JSON: the station object must supply coordinates and
 * an id, and each other measurement is added to the builder only when its nested object exists.
 * Each measurement is wrapped with DataValue.build from a numeric field and a units string. The
 * array parse hands the array to the base Parser and wraps the result in a BuoyArray.
 */
package com.bradanor.velocityweather.Core.Parsers.Observation;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.Observation.Buoy;
import com.bradanor.velocityweather.Core.Models.Observation.BuoyArray;
import com.bradanor.velocityweather.Core.Parsers.Parser;
import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class to convert JSON objects into Buoy or BuoyArray objects
 */

@SuppressWarnings("unused")
public class BuoyParser extends Parser<Buoy, BuoyArray> {

	@Override
	public Buoy parse(JSONObject json)
	{
		return parseDataItem(json);
	}

	@Override
	public BuoyArray parse(JSONArray json)
	{
		return new BuoyArray(super.parse(json));
	}

	@Override
	public Buoy parseDataItem(JSONObject json)
	{

		// Without a station object there is no position or id, so the buoy is dropped.
		JSONObject station = json.optJSONObject("station");
		if(station == null) {
			return null;
		}

		JSONArray coordinatesJson = station.optJSONArray("coordinates");
		String id = station.optString("id", null);
		if(coordinatesJson == null || id == null) {
			return null;
		}

		// Coordinates are longitude then latitude, hence index 1 goes first.
		Buoy.Builder buoy = Buoy.builder(
				id,
				new LatLng(
						coordinatesJson.optDouble(1),
						coordinatesJson.optDouble(0)
				)
		);

		buoy.name(station.optString("name", null));

		String issueTime = json.optString("issuetime", null);
		// A bad issue time is logged and skipped; the buoy is still built without it.
		try {
			buoy.issueTime(getBaronDateParse(issueTime));
		}
		catch (ParseException e) {
			e.printStackTrace();
		}

		JSONObject elevJSON = station.optJSONObject("elev");
		if(elevJSON != null) {
			buoy.elevation(DataValue.build(elevJSON.optDouble("value"),elevJSON.optString("units",null)));
		}

		JSONObject tempJSON = json.optJSONObject("temperature");
		if(tempJSON != null) {
			buoy.temperature(DataValue.build(tempJSON.optDouble("value"), tempJSON.optString("units", null)));
			// Dew point, heat index and wind chill live in the temperature object and share its
			// units field.
			buoy.dewPoint(DataValue.build(tempJSON.optDouble("dew_point"), tempJSON.optString("units", null)));
			buoy.heatIndex(DataValue.build(tempJSON.optDouble("heat_index"), tempJSON.optString("units", null)));
			buoy.windChill(DataValue.build(tempJSON.optDouble("wind_chill"), tempJSON.optString("units", null)));
		}

		JSONObject pressJSON = json.optJSONObject("pressure");
		if(pressJSON != null) {
			buoy.pressure(DataValue.build(pressJSON.optDouble("value"), pressJSON.optString("units", null)));
		}

		JSONObject windJSON = json.optJSONObject("wind");
		if(windJSON != null) {
			buoy.windSpeed(DataValue.build(windJSON.optDouble("speed"), windJSON.optString("speed_units", null)));
			buoy.windDirection(DataValue.build(windJSON.optDouble("dir"), windJSON.optString("dir_units", null)));
			// Gust has no units of its own and reuses speed_units, while direction uses dir_units.
			buoy.windGust(DataValue.build(windJSON.optDouble("gust"), windJSON.optString("speed_units", null)));
		}

		JSONObject waveJSON = json.optJSONObject("wave");
		if(waveJSON != null) {
			buoy.waveHeight(DataValue.build(waveJSON.optDouble("height"), waveJSON.optString("units", null)));
			// The dominant period is nested one level deeper and is read only when the wave object
			// exists.
			JSONObject domPeriodJSON = waveJSON.optJSONObject("dom_period");
			if(domPeriodJSON != null) {
				buoy.waveDomPeriod(DataValue.build(domPeriodJSON.optDouble("value"), domPeriodJSON.optString("units", null)));
			}
		}

		JSONObject waterTempJSON = json.optJSONObject("water_temperature");
		if(waterTempJSON != null) {
			buoy.waterTemperature(DataValue.build(waterTempJSON.optDouble("value"), waterTempJSON.optString("units", null)));
		}

		JSONObject relHumJSON = json.optJSONObject("relative_humidity");
		if(relHumJSON != null) {
			buoy.relativeHumidity(DataValue.build(relHumJSON.optDouble("value"), relHumJSON.optString("units", null)));
		}

		JSONObject tideJSON = json.optJSONObject("tide");
		if(tideJSON != null) {
			buoy.tide(DataValue.build(tideJSON.optDouble("value"), tideJSON.optString("units", null)));
		}

		return buoy.build();
	}

}
