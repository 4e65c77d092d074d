/*
 * Builds Placemark models from location JSON: the single-object parse and parseDataItem give the
 * same result, while the array parse hands the array to the base Parser and wraps what it returns
 * in a PlacemarkArray. Coordinates and city are required. Region, country, county and population
 * each come from a nested object when present, and state and country fall back to flat strings.
 */
package com.bradanor.velocityweather.Core.Parsers.Miscellaneous;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.bradanor.velocityweather.Core.Parsers.Parser;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class to convert JSON objects into Placemark or PlacemarkArray objects
 */

public class PlacemarkParser extends Parser<Placemark,PlacemarkArray>
{

	@Override
	public Placemark parse(JSONObject json)
	{
		return parseDataItem(json);
	}

	@Override
	public PlacemarkArray parse(JSONArray json)
	{
		return new PlacemarkArray(super.parse(json));
	}

	@Override
	public Placemark parseDataItem(JSONObject json)
	{
		// Both keys are required; optString with a null fallback yields null when city is absent,
		// so either gap drops the placemark.
		JSONArray coordinatesJson = json.optJSONArray("coordinates");
		String city = json.optString("city", null);
		if(coordinatesJson == null || city == null) {
			return null;
		}

		// Coordinates arrive as longitude then latitude, so index 1 becomes the LatLng latitude; a
		// missing index gives NaN rather than failing.
		Placemark.Builder placemark = Placemark.builder(
				new LatLng(
						coordinatesJson.optDouble(1),
						coordinatesJson.optDouble(0)
				),
				city
		);
		JSONObject region = json.optJSONObject("region");
		if(region != null) {
			placemark.regionCode(region.optString("code", null));
			// The region code feeds both regionCode and the state lookup; without a region object
			// the top-level state string is looked up instead.
			placemark.state(Placemark.getState(region.optString("code", null)));
			placemark.region(region.optString("name", null));
		}
		else {
			placemark.state(Placemark.getState(json.optString("state", null)));
		}

		JSONObject country = json.optJSONObject("country");
		if(country != null) {
			placemark.countryCode(country.optString("code", null));
			placemark.country(country.optString("name", null));
		}
		else {
			placemark.country(json.optString("country", null));
		}

		JSONObject county = json.optJSONObject("county");
		if(county != null) {
			placemark.countyCode(county.optString("code", null));
			placemark.county(county.optString("name", null));
		}

		JSONObject population = json.optJSONObject("population");
		if(population != null) {
			// A missing count or rank becomes 0.
			placemark.population(population.optInt("count"));
			placemark.rank(population.optInt("rank"));
		}

		return placemark.build();
	}

}
