/*
 * Turns one day of a daily forecast JSON object into a DailyForecast, and an array of days into a
 * DailyForecastArray. parseDataItem reads the day's temperature range, then hands its daytime and
 * nighttime objects to parseForecast. parseForecast builds each period from the temperature, sky,
 * humidity, precipitation, wind and pressure blocks. The value helper reads the common {value,
 * units} shape that several of those blocks use.
 */
package com.bradanor.velocityweather.Core.Parsers.Forecasts;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.Forecasts.DailyForecast;
import com.bradanor.velocityweather.Core.Models.Forecasts.DailyForecastArray;
import com.bradanor.velocityweather.Core.Parsers.Parser;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class to convert JSON objects into DailyForecast or DailyForecastArray objects. A day needs its
 * minimum and maximum temperature; a day or night period needs its temperature.
 */
public class DailyForecastParser extends Parser<DailyForecast, DailyForecastArray> {

	@Override
	public DailyForecastArray parse(JSONArray json)
	{
		return new DailyForecastArray(super.parse(json));
	}

	@Override
	public DailyForecast parseDataItem(JSONObject json)
	{
		JSONObject temperature = json.optJSONObject("temperature");
		if (temperature == null) {
			return null;
		}
		// One units string serves both min and max, so {"min": 10, "max": 22, "units": "C"} gives
		// two values in C.
		String units = temperature.optString("units", null);
		DataValue min = DataValue.build(temperature.optDouble("min"), units);
		DataValue max = DataValue.build(temperature.optDouble("max"), units);
		// The day is dropped whenever DataValue.build returns null for either bound, because a
		// null from parseDataItem makes the base Parser skip it.
		if (min == null || max == null) {
			return null;
		}

		DailyForecast.Builder day = DailyForecast.builder(min, max);
		day.description(json.optString("description", null));
		JSONObject daytime = json.optJSONObject("daytime");
		if (daytime != null) {
			// parseForecast returns null for a period without a usable temperature, and that null
			// is passed to the builder as it is.
			day.daytimeForecast(parseForecast(daytime));
		}
		JSONObject nighttime = json.optJSONObject("nighttime");
		if (nighttime != null) {
			day.nighttimeForecast(parseForecast(nighttime));
		}
		return day.build();
	}

	private DailyForecast.Forecast parseForecast(JSONObject json)
	{
		JSONObject tempJson = json.optJSONObject("temperature");
		if (tempJson == null) {
			return null;
		}
		String tempUnits = tempJson.optString("units", null);
		DataValue temperature = DataValue.build(tempJson.optDouble("value"), tempUnits);
		if (temperature == null) {
			return null;
		}

		DailyForecast.Forecast.Builder forecast = DailyForecast.Forecast.builder(temperature);
		// Dew point, heat index and wind chill are read from the temperature object and share its
		// units.
		forecast.dewPoint(DataValue.build(tempJson.optDouble("dew_point"), tempUnits));
		forecast.heatIndex(DataValue.build(tempJson.optDouble("heat_index"), tempUnits));
		forecast.windChill(DataValue.build(tempJson.optDouble("wind_chill"), tempUnits));
		forecast.description(json.optString("description", null));
		forecast.text(json.optString("text", null));
		// A missing or malformed bound leaves validBegin or validEnd unset without dropping the
		// period.
		try {
			forecast.validBegin(getBaronDateParse(json.optString("valid_begin", null)));
		} catch (ParseException ignored) {}
		try {
			forecast.validEnd(getBaronDateParse(json.optString("valid_end", null)));
		} catch (ParseException ignored) {}

		JSONObject cloudCover = json.optJSONObject("cloud_cover");
		if (cloudCover != null) {
			forecast.cloudCoverText(cloudCover.optString("text", null));
			// The value helper reads this same cloud_cover object for its value and units,
			// alongside the text read above.
			forecast.cloudCoverValue(value(cloudCover));
		}
		JSONObject weatherCode = json.optJSONObject("weather_code");
		if (weatherCode != null) {
			forecast.weatherCodeValue(weatherCode.optString("value", null));
			forecast.weatherCodeText(weatherCode.optString("text", null));
		}
		forecast.relativeHumidity(value(json.optJSONObject("relative_humidity")));

		JSONObject precipitation = json.optJSONObject("precipitation");
		if (precipitation != null) {
			forecast.precipitationProbability(value(precipitation.optJSONObject("probability")));
			forecast.precipitationLiquid(value(precipitation.optJSONObject("liquid")));
			forecast.precipitationSnow(value(precipitation.optJSONObject("snow")));
		}

		JSONObject wind = json.optJSONObject("wind");
		if (wind != null) {
			forecast.windSpeed(DataValue.build(wind.optDouble("speed"), wind.optString("speed_units", null)));
			forecast.windDirection(DataValue.build(wind.optDouble("dir"), wind.optString("dir_units", null)));
			// The gust has no units key of its own and takes speed_units.
			forecast.windGust(DataValue.build(wind.optDouble("gust"), wind.optString("speed_units", null)));
		}

		JSONObject pressure = json.optJSONObject("pressure");
		if (pressure != null) {
			// The value, min and max all share this one units string.
			String units = pressure.optString("units", null);
			forecast.pressure(DataValue.build(pressure.optDouble("value"), units));
			forecast.pressureMin(DataValue.build(pressure.optDouble("min"), units));
			forecast.pressureMax(DataValue.build(pressure.optDouble("max"), units));
		}
		return forecast.build();
	}

	private static DataValue value(JSONObject json)
	{
		// A null block gives null. Otherwise the helper passes on value and units, and optDouble
		// reads a missing value as NaN.
		return json == null ? null : DataValue.build(json.optDouble("value"), json.optString("units", null));
	}
}
