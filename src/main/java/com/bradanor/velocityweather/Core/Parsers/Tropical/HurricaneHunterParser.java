/*
 * Parses reconnaissance aircraft tracks into HurricaneHunter models, each holding an aircraft id,
 * a list of timed observation points and mission metadata. parseDataItem requires an aircraft_id,
 * a points array and at least one point that parses; otherwise it returns null. parsePoints walks
 * the array, passes each object to parsePoint, tags it by position and skips any point whose
 * coordinates or time fail. Array input is wrapped as a HurricaneHunterArray around the base
 * Parser's list.
 */
package com.bradanor.velocityweather.Core.Parsers.Tropical;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.APIList;
import com.bradanor.velocityweather.Core.Models.Tropical.HurricaneHunter;
import com.bradanor.velocityweather.Core.Models.Tropical.HurricaneHunterArray;
import com.bradanor.velocityweather.Core.Models.Tropical.HurricaneHunterPoint;
import com.bradanor.velocityweather.Core.Parsers.Parser;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HurricaneHunterParser extends Parser {

    private HurricaneHunterPoint parsePoint(HurricaneHunterPoint.Type type, JSONObject jsonPoint)
            throws ParseException, JSONException {
        Preconditions.checkNotNull(jsonPoint, "jsonPoint cannot be null");

        // The coordinates array is required and throws if missing, but its two indices are read
        // with optDouble, so a short array gives NaN instead of failing. The order is longitude,
        // then latitude.
        JSONArray coordinates = jsonPoint.getJSONArray("coordinates");

        // A missing time becomes an empty string passed to the date parser; any ParseException
        // propagates to parsePoints, which drops the point.
        String timeZoneString = jsonPoint.optString("time");
        LatLng location = new LatLng(coordinates.optDouble(1), coordinates.optDouble(0));
        Date time = getBaronDateParse(timeZoneString);

        HurricaneHunterPoint point = new HurricaneHunterPoint(type, location, time);

        // These two use optString without a fallback, so absent keys become empty strings, whereas
        // the nested fields below default to null.
        point.weatherType = jsonPoint.optString("weather_type");
        point.comments = jsonPoint.optString("comments");

        // Altitude
        {
            JSONObject altitude = jsonPoint.optJSONObject("altitude");
            if (altitude != null) {
                point.altitude = DataValue.build(
                        altitude.optDouble("value"),
                        altitude.optString("units", null)
                );
            }
        }

        // Wind
        {
            JSONObject wind = jsonPoint.optJSONObject("wind");
            if (wind != null) {
                JSONObject windSpeed = wind.optJSONObject("speed");
                if (windSpeed != null) {
                    point.windSpeed = DataValue.build(
                            windSpeed.optDouble("value"),
                            windSpeed.optString("units", null)
                    );
                }

                JSONObject windDirection = wind.optJSONObject("direction");
                if (windDirection != null) {
                    point.windDirection = DataValue.build(
                            windDirection.optDouble("value"),
                            windDirection.optString("units", null)
                    );
                }

                // Report
                point.windReport = wind.optString("report", null);
            }
        }

        // Temperature
        {
            JSONObject temp = jsonPoint.optJSONObject("temperature");
            if (temp != null) {
                point.temperature = DataValue.build(
                        temp.optDouble("value"),
                        temp.optString("units", null)
                );
            }
        }


        // Turbulence
        {
            JSONObject turbulence = jsonPoint.optJSONObject("turbulence");
            if (turbulence != null) {
                // Each turbulence field is null on its own when its key is absent.
                point.turbulenceFrequency = turbulence.optString("frequency", null);
                point.turbulenceLocation = turbulence.optString("location", null);
                point.turbulenceType = turbulence.optString("type", null);
            }
        }

        return point;
    }

    private List<HurricaneHunterPoint> parsePoints(JSONArray jsonPoints) {
        Preconditions.checkNotNull(jsonPoints, "jsonPoint cannot be null");

        List<HurricaneHunterPoint> points = new ArrayList<>();
        for (int i = 0; i < jsonPoints.length(); i++) {
            JSONObject point = jsonPoints.optJSONObject(i);
            if (point != null) {
                try {
                    // The type comes from the array index, not the content. Only the element at
                    // index 0 becomes AIRPLANE, so if that element is not an object or fails to
                    // parse, no point in the list is AIRPLANE.
                    HurricaneHunterPoint.Type type = (i == 0) ?
                            HurricaneHunterPoint.Type.AIRPLANE :
                            HurricaneHunterPoint.Type.BASE;
                    HurricaneHunterPoint output = parsePoint(type, point);
                    points.add(output);
                } catch (JSONException | ParseException e) {
                    // A failed point is printed and skipped; later points still parse with the
                    // BASE type.
                    e.printStackTrace();
                }
            }
        }
        return points;
    }

    @Override
    public HurricaneHunter parse(JSONObject jsonData) {
        return parseDataItem(jsonData);
    }

    @Override
    public HurricaneHunterArray parse(JSONArray jsonArray) {
        APIList apiList = super.parse(jsonArray);
        return new HurricaneHunterArray(apiList);
    }

    @Override
    public HurricaneHunter parseDataItem(JSONObject item) {
        // Aircraft ID
        String aircraftId = item.optString("aircraft_id", null);
        if (aircraftId == null) {
            return null;
        }

        // Points
        JSONArray jsonPoints = item.optJSONArray("points");
        if (jsonPoints == null) {
            return null;
        }

        List<HurricaneHunterPoint> points = parsePoints(jsonPoints);
        // If every point fails, the result is the same as having no points: the whole track is
        // dropped.
        if (points.isEmpty()) {
            return null;
        }

        // Build HurricaneHunter
        HurricaneHunter hurricaneHunter = new HurricaneHunter(aircraftId, points);
        // Metadata is optional and stays null when absent.
        hurricaneHunter.basin = item.optString("basin", null);
        hurricaneHunter.missionName = item.optString("mission_name", null);
        hurricaneHunter.missionNumber = item.optString("mission_number", null);
        hurricaneHunter.source = item.optString("source", null);

        String useIssueTime = item.optString("issuetime", null);
        try {
            // An issue time that fails to parse leaves issueTime unassigned, and the model is
            // still returned.
            hurricaneHunter.issueTime = getBaronDateParse(useIssueTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return hurricaneHunter;
    }
    
}
