/*
 * Builds LocalStormReport models from a location object and a report object. Both must exist, the
 * location must carry coordinates and the report a type, and the remaining text fields are copied
 * when present. The array parse wraps the base Parser's result in a LocalStormReportArray.
 */
package com.bradanor.velocityweather.Core.Parsers.Observation;

import com.bradanor.velocityweather.Core.Models.Observation.LocalStormReport;
import com.bradanor.velocityweather.Core.Models.Observation.LocalStormReportArray;
import com.bradanor.velocityweather.Core.Parsers.Parser;
import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class to convert JSON objects into LocalStormReport or LocalStormReportArray objects
 */

@SuppressWarnings("unused")
public class LocalStormReportParser extends Parser<LocalStormReport,LocalStormReportArray> {

	@Override
	public LocalStormReport parse(JSONObject json)
	{
		return parseDataItem(json);
	}

	@Override
	public LocalStormReportArray parse(JSONArray json)
	{
		return new LocalStormReportArray(super.parse(json));
	}

	@Override
	public LocalStormReport parseDataItem(JSONObject json)
	{
		LocalStormReport.Builder localStormReport;

		JSONObject locationJson = json.optJSONObject("location");
		JSONObject reportJson = json.optJSONObject("report");
		// Either object missing means no position or type, so the report is dropped rather than
		// half built.
		if(locationJson == null || reportJson == null) {
			return null;
		}

		JSONArray coordinatesJson = locationJson.optJSONArray("coordinates");
		String type = reportJson.optString("type", null);
		if(coordinatesJson == null || type == null) {
			return null;
		}

		// Coordinates come as longitude then latitude; type is a builder argument, so it is
		// required.
		localStormReport = LocalStormReport.builder(
				new LatLng(
						coordinatesJson.optDouble(1),
						coordinatesJson.optDouble(0)
				),
				type
		);

		localStormReport.source(reportJson.optString("source", null));
		localStormReport.magnitude(reportJson.optString("magnitude", null));
		localStormReport.nwsOffice(reportJson.optString("nws_office", null));
		localStormReport.text(reportJson.optString("text", null));

		// County, city and state come from the location object, not the report.
		localStormReport.county(locationJson.optString("county", null));
		localStormReport.city(locationJson.optString("city", null));
		localStormReport.state(locationJson.optString("state", null));

		try {
			// The issue time is the only top-level field read besides the two nested objects.
			String issueTime = json.optString("issuetime");
			localStormReport.issueTime(getBaronDateParse(issueTime));
		}
		catch (ParseException e) {
			//Eat the exception, if the date is wrong, we just won't show it
		}

		return localStormReport.build();
	}

}
