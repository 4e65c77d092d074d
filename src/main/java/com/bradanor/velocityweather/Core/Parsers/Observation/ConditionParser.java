/*
 * Builds Condition observation models: a temperature object whose value builds a DataValue is
 * required, and cloud cover, pressure, ceiling, humidity, visibility, weather code, wind and
 * station are each added only when their nested object is present. Flight category is derived from
 * the visibility and ceiling values and is set on every built condition. The array parse hands the
 * array to the base Parser and wraps the result in a ConditionArray.
 */
package com.bradanor.velocityweather.Core.Parsers.Observation;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.Station;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Models.Observation.ConditionArray;
import com.bradanor.velocityweather.Core.Parsers.Parser;
import com.bradanor.velocityweather.Utilities.FlightCategoryHelper;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class to convert JSON objects into Condition or ConditionArray objects
 */

public class ConditionParser extends Parser<Condition,ConditionArray> {

	@Override
	public Condition parse(JSONObject json)
	{
		return parseDataItem(json);
	}

	@Override
	public ConditionArray parse(JSONArray json)
	{
		return new ConditionArray(super.parse(json));
	}

	@Override
	public Condition parseDataItem(JSONObject json)
	{

		Condition.Builder condition;
		JSONObject tempJson = json.optJSONObject("temperature");
		if(tempJson == null) {
			return null;
		}

		DataValue temperature = DataValue.build(
				tempJson.optDouble("value"),
				tempJson.optString("units", null)
		);

		// A null from DataValue.build also drops the condition, since the builder needs a
		// temperature to start from.
		if(temperature == null) {
			return null;
		}

		condition = Condition.builder(temperature);
		// Dew point, heat index and wind chill share the temperature units.
		condition.dewPoint(DataValue.build(tempJson.optDouble("dew_point"), tempJson.optString("units",null)));
		condition.heatIndex(DataValue.build(tempJson.optDouble("heat_index"), tempJson.optString("units",null)));
		condition.windChill(DataValue.build(tempJson.optDouble("wind_chill"), tempJson.optString("units",null)));


		JSONObject cloudCoverJson = json.optJSONObject("cloud_cover");
		if(cloudCoverJson != null) {
			condition.cloudCoverText(cloudCoverJson.optString("text", null));
			condition.cloudCover(DataValue.build(cloudCoverJson.optDouble("value"), cloudCoverJson.optString("units", null)));
		}

		// An absent daylight flag defaults to true.
		condition.daylight(json.optBoolean("daylight", true));

		// The issue time stays a raw string here rather than going through a date parser.
		condition.issueTime(json.optString("issuetime", null));
		condition.rawMetar(json.optString("raw_metar", null));

		JSONObject pressure = json.optJSONObject("pressure");
		if(pressure != null) {
			condition.pressure(DataValue.build(
					pressure.optDouble("value"),
					pressure.optString("units", null)
			));
		}

		JSONObject cloudCeiling = json.optJSONObject("cloud_ceiling");
		if(cloudCeiling != null) {
			condition.cloudCeiling(DataValue.build(
					cloudCeiling.optDouble("value"),
					cloudCeiling.optString("units", null)
			));
		}

		JSONObject relHumidity = json.optJSONObject("relative_humidity");
		if(relHumidity != null) {
			condition.relativeHumidity(
					DataValue.build(relHumidity.optDouble("value"), relHumidity.optString("units", null))
			);
		}

		JSONObject visibility = json.optJSONObject("visibility");
		if(visibility != null) {
			condition.visibility(
					DataValue.build(visibility.optDouble("value"), visibility.optString("units", null))
			);
		}

		// Absent objects or values contribute 0.0, and the units fields are not consulted; for
		// example, visibility 8000 gives 8000 × 0.0006213 = 4.9704, and ceiling 1000 gives
		// 32.8084.
		condition.flightCategory(
				FlightCategoryHelper.getFlightCategory(
						visibility != null ? visibility.optDouble("value", 0.0) * 0.0006213 : 0.0,
						cloudCeiling != null ? 0.0328084 * cloudCeiling.optDouble("value", 0.0) : 0.0
				)
		);

		JSONObject weatherCode = json.optJSONObject("weather_code");
		if(weatherCode != null) {
			condition.weatherCodeValue(weatherCode.optString("value", null));
			condition.weatherCodeText(weatherCode.optString("text", null));
		}

		JSONObject wind = json.optJSONObject("wind");
		if(wind != null) {
			condition.windSpeed(DataValue.build(
					wind.optDouble("speed"),
					wind.optString("speed_units", null)
			));
			condition.windDirection(DataValue.build(
					wind.optDouble("dir"),
					wind.optString("dir_units", null)
			));
			// Gust reuses speed_units.
			condition.windGust(DataValue.build(
					wind.optDouble("gust"),
					wind.optString("speed_units", null)
			));
		}

		JSONObject station = json.optJSONObject("station");
		if(station != null) {
			// A station without coordinates is left out entirely; a missing priority becomes 0.
			JSONArray stationCoords = station.optJSONArray("coordinates");
			if(stationCoords != null) {
				Station.Builder localStation = Station.builder(
						new LatLng(
								stationCoords.optDouble(1),
								stationCoords.optDouble(0)
						)
				);
				localStation.name(station.optString("name", null));
				localStation.stationId(station.optString("id", null));
				localStation.priority(station.optInt("priority"));

				JSONObject elev = station.optJSONObject("elev");
				if(elev != null) {
					localStation.elevation(DataValue.build(
							elev.optDouble("value"),
							elev.optString("units", null)
					));
				}

				condition.station(localStation.build());
			}
		}

		return condition.build();
	}

}
