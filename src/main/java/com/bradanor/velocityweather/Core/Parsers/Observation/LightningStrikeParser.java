/*
 * Builds LightningStrike models from JSON with a position, an intensity and a UTC timestamp parsed
 * by a per-thread formatter; only coordinates are required. The array parse wraps the base
 * Parser's result in a LightningStrikeArray.
 */
package com.bradanor.velocityweather.Core.Parsers.Observation;

import com.bradanor.velocityweather.Core.Models.Observation.LightningStrike;
import com.bradanor.velocityweather.Core.Models.Observation.LightningStrikeArray;
import com.bradanor.velocityweather.Core.Parsers.Parser;
import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class to convert JSON objects into LightningStrike or LightningStrikeArray objects
 */

public class LightningStrikeParser extends Parser<LightningStrike,LightningStrikeArray>
{
	/**
	 * SimpleDateFormat is not thread-safe, so each thread gets its own instance; the pattern
	 * demands three millisecond digits and a literal Z, and GMT makes the result UTC.
	 */
	public static ThreadLocal<SimpleDateFormat> lightningsDateFormat = new ThreadLocal<SimpleDateFormat>()
	{
		@Override
		public SimpleDateFormat initialValue()
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			return sdf;
		}
	};

	@Override
	public LightningStrike parse(JSONObject json)
	{
		return parseDataItem(json);
	}

	@Override
	public LightningStrikeArray parse(JSONArray json)
	{
		return new LightningStrikeArray(super.parse(json));
	}

	@Override
	public LightningStrike parseDataItem(JSONObject json)
	{
		LightningStrike.Builder lightningStrike;

		JSONArray coordinatesJson = json.optJSONArray("coordinates");
		if(coordinatesJson == null) {
			return null;
		}
		// Coordinates are longitude then latitude.
		lightningStrike = LightningStrike.builder(
				new LatLng(
						coordinatesJson.optDouble(1),
						coordinatesJson.optDouble(0)
				)
		);

		// A missing intensity becomes 0.
		lightningStrike.intensity(json.optInt("intensity"));
		try {
			String timeStr = json.optString("time");
			lightningStrike.date(lightningsDateFormat.get().parse(timeStr));
		}
		catch (ParseException e) {
			//Eat the exception, if the date is wrong, we just won't show it
		}

		return lightningStrike.build();
	}
}
