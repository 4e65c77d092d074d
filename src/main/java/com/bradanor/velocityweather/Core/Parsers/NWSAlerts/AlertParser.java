/*
 * Builds NWS Alert models from JSON; the array parse hands the array to the base Parser and wraps
 * the result in an AlertArray.
 */
package com.bradanor.velocityweather.Core.Parsers.NWSAlerts;

import com.bradanor.velocityweather.Core.Models.NWS.Alert;
import com.bradanor.velocityweather.Core.Models.NWS.AlertArray;
import com.bradanor.velocityweather.Core.Parsers.Parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to convert JSON objects into Alert or AlertArray objects
 */

public class AlertParser extends Parser<Alert,AlertArray>
{

	@Override
	public Alert parse(JSONObject json)
	{
		return parseDataItem(json);
	}

	@Override
	public AlertArray parse(JSONArray json)
	{
		return new AlertArray(super.parse(json));
	}

	@Override
	public Alert parseDataItem(JSONObject json)
	{
		// All four keys are required: getString throws JSONException for any absent key, and the
		// alert becomes null instead of the error propagating.
		try {
			String text = json.getString("text");
			String issueValidEnd = json.getString("valid_end");
			String type = json.getString("type");
			String code = json.getString("code");
			return new Alert(code,type,text,issueValidEnd);

		}
		catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
