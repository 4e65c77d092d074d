/*
 * Builds AlertPolygon models from alert JSON whose geometry holds a coordinate ring. parseDataItem
 * reads the text fields, parses the end time with the inherited date helper and collects points
 * through parsePoints. Any missing field or unparseable time yields null.
 */
package com.bradanor.velocityweather.Core.Parsers.NWSAlerts;

import com.bradanor.velocityweather.Core.Models.NWS.AlertPolygon;
import com.bradanor.velocityweather.Core.Models.NWS.AlertPolygonArray;
import com.bradanor.velocityweather.Core.Parsers.Parser;
import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to convert JSON objects into AlertPolygon or AlertPolygonArray objects
 */

public class PolyAlertParser extends Parser<AlertPolygon,AlertPolygonArray>
{

	/**
	 * Returns an empty list when coordinates are absent; each pair is longitude then latitude, and
	 * a malformed pair is skipped alone so the rest of the ring survives.
	 */
	private List<LatLng> parsePoints(JSONObject json)
	{
		ArrayList<LatLng> points = new ArrayList<>();
		JSONArray coordinates = json.optJSONArray("coordinates");
		if(coordinates == null) return points;
		JSONArray pairs;

		for(int i=0; i < coordinates.length(); i++) {
			try {
				pairs = coordinates.getJSONArray(i);
				points.add(new LatLng(pairs.getDouble(1), pairs.getDouble(0)));
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return points;
	}

	@Override
	public AlertPolygon parse(JSONObject json)
	{
		return parseDataItem(json);
	}

	@Override
	public AlertPolygonArray parse(JSONArray json)
	{
		return new AlertPolygonArray(super.parse(json));
	}

	@Override
	public AlertPolygon parseDataItem(JSONObject json)
	{
		try {
			String code = json.getString("code");
			String type = json.getString("type");
			String text = json.getString("text");
			String issueValidEnd = json.getString("valid_end");
			JSONObject geometry = json.getJSONObject("geometry");

			Date validEnd = getBaronDateParse(issueValidEnd);
			List<LatLng> points = parsePoints(geometry);

			// Fewer than three vertices cannot enclose an area, so such alerts are dropped,
			// including ones whose pairs all failed to parse.
			if(points.size() < 3) {
				return null;
			}

			return new AlertPolygon(code,type,text,points,validEnd);

		}
		catch (JSONException | ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
}
