/*
 * Turns one hour of an hourly forecast JSON object into an HourlyForecast, and an array of hours
 * into an HourlyForecastArray. It reads the blocks the same way as a daily period, with three
 * differences. An hour has only a start time and only a precipitation probability. Its pressure is
 * a single value read with the value helper.
 */
package com.bradanor.velocityweather.Core.Parsers.Forecasts;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.Forecasts.HourlyForecast;
import com.bradanor.velocityweather.Core.Models.Forecasts.HourlyForecastArray;
import com.bradanor.velocityweather.Core.Parsers.Parser;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class to convert JSON objects into HourlyForecast or HourlyForecastArray objects. An hour needs
 * its temperature.
 */
public class HourlyForecastParser extends Parser<HourlyForecast, HourlyForecastArray> {

	@Override
	public HourlyForecastArray parse(JSONArray json)
	{
		return new HourlyForecastArray(super.parse(json));
	}

	@Override
	public HourlyForecast parseDataItem(JSONObject json)
	{
		JSONObject tempJson = json.optJSONObject("temperature");
		if (tempJson == null) {
			return null;
		}
		String tempUnits = tempJson.optString("units", null);
		DataValue temperature = DataValue.build(tempJson.optDouble("value"), tempUnits);
		// When DataValue.build gives no temperature, the hour returns null, so the base Parser
		// leaves it out of the array.
		if (temperature == null) {
			return null;
		}

		HourlyForecast.Builder hour = HourlyForecast.builder(temperature);
		// These three values are read from the temperature object and share its units.
		hour.dewPoint(DataValue.build(tempJson.optDouble("dew_point"), tempUnits));
		hour.heatIndex(DataValue.build(tempJson.optDouble("heat_index"), tempUnits));
		hour.windChill(DataValue.build(tempJson.optDouble("wind_chill"), tempUnits));
		// Daylight defaults to true when the key is absent, as for conditions.
		hour.daylight(json.optBoolean("daylight", true));
		try {
			// A missing or malformed valid_begin leaves the start time unset; an hour has no end
			// time.
			hour.validBegin(getBaronDateParse(json.optString("valid_begin", null)));
		} catch (ParseException ignored) {}

		JSONObject cloudCover = json.optJSONObject("cloud_cover");
		if (cloudCover != null) {
			hour.cloudCoverText(cloudCover.optString("text", null));
			hour.cloudCoverValue(value(cloudCover));
		}
		JSONObject weatherCode = json.optJSONObject("weather_code");
		if (weatherCode != null) {
			hour.weatherCodeValue(weatherCode.optString("value", null));
			hour.weatherCodeText(weatherCode.optString("text", null));
		}
		hour.relativeHumidity(value(json.optJSONObject("relative_humidity")));
		JSONObject precipitation = json.optJSONObject("precipitation");
		if (precipitation != null) {
			hour.precipitationProbability(value(precipitation.optJSONObject("probability")));
		}

		JSONObject wind = json.optJSONObject("wind");
		if (wind != null) {
			hour.windSpeed(DataValue.build(wind.optDouble("speed"), wind.optString("speed_units", null)));
			hour.windDirection(DataValue.build(wind.optDouble("dir"), wind.optString("dir_units", null)));
			// The gust takes speed_units, as there is no units key for the gust.
			hour.windGust(DataValue.build(wind.optDouble("gust"), wind.optString("speed_units", null)));
		}
		hour.pressure(value(json.optJSONObject("pressure")));
		return hour.build();
	}

	private static DataValue value(JSONObject json)
	{
		// A null block gives null. Otherwise the helper passes on value and units, and optDouble
		// reads a missing value as NaN.
		return json == null ? null : DataValue.build(json.optDouble("value"), json.optString("units", null));
	}
}
