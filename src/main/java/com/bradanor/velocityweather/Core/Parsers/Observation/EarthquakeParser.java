/*
 * Builds Earthquake models. Coordinates, id, magnitude value and units, and a parseable issue time
 * are all required, and any JSONException or ParseException makes the item null. Depth is
 * optional, and the array parse wraps the base Parser's result in an EarthquakeArray.
 */
package com.bradanor.velocityweather.Core.Parsers.Observation;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.Observation.Earthquake;
import com.bradanor.velocityweather.Core.Models.Observation.EarthquakeArray;
import com.bradanor.velocityweather.Core.Parsers.Parser;
import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to convert JSON objects into Earthquake or EarthquakeArray objects
 */

@SuppressWarnings("unused")
public class EarthquakeParser extends Parser<Earthquake,EarthquakeArray> {

	@Override
	public Earthquake parse(JSONObject json)
	{
		return parseDataItem(json);
	}

	@Override
	public EarthquakeArray parse(JSONArray json)
	{
		return new EarthquakeArray(super.parse(json));
	}

	@Override
	public Earthquake parseDataItem(JSONObject json)
	{

		try {
			JSONArray coordinates = json.getJSONArray("coordinates");
			String id = json.getString("id");
			JSONObject magnitudeJson = json.getJSONObject("magnitude");

			// A time that does not parse drops the whole earthquake, unlike buoys, where only the
			// time is skipped.
			Date issueTime = getBaronDateParse(json.optString("issuetime"));

			DataValue magnitude = DataValue.build(magnitudeJson.getDouble("value"), magnitudeJson.getString("units"));
			// Magnitude is a builder argument, so a null DataValue discards the item.
			if(magnitude == null) {
				return null;
			}

			// Coordinates come as longitude then latitude.
			Earthquake.Builder earthquake = Earthquake.builder(
					id,
					new LatLng(
							coordinates.optDouble(1),
							coordinates.optDouble(0)
					),
					magnitude,
					issueTime
			);

			JSONObject depthJSON = json.optJSONObject("depth");
			if(depthJSON != null) {
				earthquake.depth(DataValue.build(depthJSON.optDouble("value"), depthJSON.optString("units")));
			}

			return earthquake.build();
		}
		catch (JSONException | ParseException e) {
			e.printStackTrace();
			return null;
		}

	}

}
