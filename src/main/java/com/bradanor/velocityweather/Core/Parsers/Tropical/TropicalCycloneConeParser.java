/*
 * Turns tropical cyclone cone JSON into TropicalConeForecast objects. parseDataItem reads the
 * storm name, its track points, the issue time, movement, pressure and the cone polygon, and parse
 * accepts either one object or an array of them. Track points go through parseTropicalPoints,
 * which calls parseTropicalCyclonePoint for each object and drops any point that throws, so one
 * bad point does not fail the whole forecast. Coordinates are read as [longitude, latitude] pairs
 * throughout. Optional blocks are read with opt* calls and left unassigned when absent, while
 * required point fields use get* calls that throw.
 */
package com.bradanor.velocityweather.Core.Parsers.Tropical;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.APIList;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalConeForecast;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalConeForecastArray;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclonePoint;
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

public class TropicalCycloneConeParser extends Parser {

    /**
     * Builds one track point. index is the position in the raw points array, not in the parsed
     * list, so if element 0 is not an object or fails to parse, no point in the result gets type
     * 1.
     */
    private TropicalCyclonePoint parseTropicalCyclonePoint(int index, JSONObject jsonPoint) throws ParseException, JSONException{
        Preconditions.checkNotNull(jsonPoint, "jsonPoint cannot be null");
        // coordinates, wind, wind.classification, time and the classification value and text are
        // all required; a missing one throws JSONException, which parseTropicalPoints catches
        // before skipping the point.
        JSONArray jsonCoordinates = jsonPoint.getJSONArray("coordinates");
        JSONObject jsonWind = jsonPoint.getJSONObject("wind");
        JSONObject jsonClassification = jsonWind.getJSONObject("classification");

        String strTime = jsonPoint.getString("time");

        // Index 1 is latitude and index 0 longitude, e.g. [-80.2, 25.8] becomes LatLng(25.8,
        // -80.2).
        LatLng coordinateForecast = new LatLng(jsonCoordinates.getDouble(1), jsonCoordinates.getDouble(0));
        // The first point is the current position, the rest are forecast positions
        int cycloneType = (index == 0) ? 1 : 2;
        // A time string that getBaronDateParse rejects throws ParseException, which drops the
        // whole point.
        Date time = getBaronDateParse(strTime);
        String strTropicalClassificationCode = jsonClassification.getString("value");
        String strTropicalClassificationText = jsonClassification.getString("text");

        TropicalCyclonePoint cyclonePoint = new TropicalCyclonePoint(coordinateForecast, cycloneType, time, strTropicalClassificationText, strTropicalClassificationCode);
        // cone_radius is optional; without it coneRadius and endPoints are not assigned. Inside
        // it, a missing value becomes NaN and missing units become null.
        JSONObject jsonConeRadius = jsonPoint.optJSONObject("cone_radius");
        if(jsonConeRadius != null){
            //Parse the cone radius data
            cyclonePoint.coneRadius = DataValue.build(jsonConeRadius.optDouble("value"), jsonConeRadius.optString("units", null));

            List<LatLng> endpoints = new ArrayList<>();
            JSONArray jsonConeRadiusEndpoints = jsonConeRadius.optJSONArray("endpoints");
            if(jsonConeRadiusEndpoints != null){
                for(int i = 0; i < jsonConeRadiusEndpoints.length(); i++){
                    // Endpoints that are not arrays are skipped; a pair with a missing entry gives
                    // NaN for that coordinate, because optDouble returns NaN.
                    JSONArray jsonEndpoint = jsonConeRadiusEndpoints.optJSONArray(i);
                    if(jsonEndpoint != null){
                        endpoints.add(new LatLng(jsonEndpoint.optDouble(1), jsonEndpoint.optDouble(0)));
                    }
                }
            }

            // Assigned even when no endpoints were found, giving an empty list rather than leaving
            // the field unassigned.
            cyclonePoint.endPoints = endpoints;
        }

        // Both wind values take the wind object's units, or null if it has none; a missing
        // max_sustained or gust becomes NaN.
        cyclonePoint.windMaxSustained = DataValue.build(jsonWind.optDouble("max_sustained"), jsonWind.optString("units", null));
        cyclonePoint.windGust = DataValue.build(jsonWind.optDouble("gust"), jsonWind.optString("units", null));

        return cyclonePoint;
    }

    /**
     * Collects points in array order. Elements that are not JSON objects, and points that throw
     * ParseException or JSONException, are left out, so the list may be shorter than the array or
     * empty, but never null.
     */
    private List<TropicalCyclonePoint> parseTropicalPoints(JSONArray jsonPoints){
        Preconditions.checkNotNull(jsonPoints, "jsonPoints cannot be null");
        List<TropicalCyclonePoint> tropicalCyclonePoints = new ArrayList<>();
        for(int i = 0; i < jsonPoints.length(); i++){
            JSONObject jsonPoint = jsonPoints.optJSONObject(i);
            if(jsonPoint != null){
                try {
                    TropicalCyclonePoint point = parseTropicalCyclonePoint(i, jsonPoint);
                    tropicalCyclonePoints.add(point);
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return tropicalCyclonePoints;
    }

    @Override
    public TropicalConeForecast parse(JSONObject jsonData) {
        Preconditions.checkNotNull(jsonData, "jsonData cannot be null");
        // Single-object input goes straight to parseDataItem, so it can return null in the same
        // cases.
        return parseDataItem(jsonData);
    }

    @Override
    public TropicalConeForecastArray parse(JSONArray jsonArray) {
        Preconditions.checkNotNull(jsonArray, "jsonArray cannot be null");
        // The base parser builds the list; this override only wraps it in a
        // TropicalConeForecastArray.
        APIList<TropicalConeForecast> results = super.parse(jsonArray);
        return new TropicalConeForecastArray(results);
    }

    @Override
    public TropicalConeForecast parseDataItem(JSONObject item) {
        Preconditions.checkNotNull(item, "item cannot be null");

        // optString returns an empty string when name is absent, so a nameless item still goes on
        // with an empty name.
        String name = item.optString("name");

        if (name == null) {
            return null;
        }

        JSONArray tropicalPoints = item.optJSONArray("points");

        if (tropicalPoints == null) {
            return null;
        }

        List<TropicalCyclonePoint> cyclonePoints = parseTropicalPoints(tropicalPoints);

        // A missing points array, or one where no point parses, yields null instead of a forecast
        // with an empty track.
        if(cyclonePoints.isEmpty()){
            return null;
        }


        TropicalConeForecast cone = new TropicalConeForecast(name, cyclonePoints);
        cone.source = item.optString("source", null);
        cone.type = item.optString("type", null);

        // A missing issuetime reaches getBaronDateParse as an empty string. Any ParseException is
        // printed and issueTime stays unassigned, while the forecast is still returned.
        try {
            String issueTime = item.optString("issuetime");
            cone.issueTime = getBaronDateParse(issueTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // movement, direction, speed and pressure are each optional and independent: an absent
        // object leaves its field unassigned, an absent value becomes NaN and absent units become
        // null.
        JSONObject movement = item.optJSONObject("movement");

        if(movement != null){
            JSONObject direction = movement.optJSONObject("direction");

            if(direction != null){
                cone.direction = DataValue.build(direction.optDouble("value"), direction.optString("units", null));
            }

            JSONObject speed = movement.optJSONObject("speed");

            if(speed != null){
                cone.speed = DataValue.build(speed.optDouble("value"), speed.optString("units", null));
            }
        }

        JSONObject pressure = item.optJSONObject("pressure");

        if(pressure != null){
            cone.pressure = DataValue.build(pressure.optDouble("value"), pressure.optString("units", null));
        }

        //Parse the cone_polygon data
        JSONArray conePolygonArray = item.optJSONArray("cone_polygon");
        // Each vertex is a [longitude, latitude] pair. A vertex that is not an array, or that
        // lacks a number, throws JSONException and is skipped, so the polygon can lose vertices.
        // An empty cone_polygon gives an empty list, while a missing one leaves polygonPoints
        // unassigned.
        if(conePolygonArray != null){
            List<LatLng> polygonPoints = new ArrayList<>();

            for(int i = 0; i < conePolygonArray.length(); i++){
                try {
                    JSONArray coordinates = conePolygonArray.getJSONArray(i);
                    polygonPoints.add(new LatLng(coordinates.getDouble(1), coordinates.getDouble(0)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            cone.polygonPoints = polygonPoints;

        }

        return cone;
    }
}
