/*
 * Turns tropical cyclone history JSON into TropicalHistory objects that hold a storm name, its
 * past track points and an issue time. parseTropicalPoints walks the points array and calls
 * parseTropicalCyclonePoint for each object, skipping any point that throws. Here every point gets
 * type 0 and no cone radius is read. parse accepts one object or an array, and wraps an array
 * result in a TropicalHistoryArray.
 */
package com.bradanor.velocityweather.Core.Parsers.Tropical;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.APIList;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclonePoint;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalHistory;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalHistoryArray;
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

public class TropicalCycloneHistoryParser extends Parser {
    @Override
    public TropicalHistory parse(JSONObject jsonData) {
        Preconditions.checkNotNull(jsonData, "jsonData cannot be null");
        return parseDataItem(jsonData);
    }

    @Override
    public TropicalHistoryArray parse(JSONArray jsonArray) {
        Preconditions.checkNotNull(jsonArray, "jsonArray cannot be null");
        APIList<TropicalHistory> results = super.parse(jsonArray);
        return new TropicalHistoryArray(results);
    }

    /**
     * Requires coordinates, wind, wind.classification, time and the classification value and text;
     * any missing one throws JSONException, and the caller then drops the point.
     */
    private TropicalCyclonePoint parseTropicalCyclonePoint(int index, JSONObject jsonPoint) throws ParseException, JSONException{
        Preconditions.checkNotNull(jsonPoint, "jsonPoint cannot be null");
        JSONArray jsonCoordinates = jsonPoint.getJSONArray("coordinates");
        JSONObject jsonWind = jsonPoint.getJSONObject("wind");
        JSONObject jsonClassification = jsonWind.getJSONObject("classification");

        String strTime = jsonPoint.getString("time");

        // Coordinates are [longitude, latitude], so [-75.0, 30.5] becomes LatLng(30.5, -75.0).
        LatLng coordinateForecast = new LatLng(jsonCoordinates.getDouble(1), jsonCoordinates.getDouble(0));
        // Every history point gets type 0 regardless of index, whereas the cone parser assigns 1
        // and 2.
        int cycloneType = 0;
        Date time = getBaronDateParse(strTime);
        String strTropicalClassificationCode = jsonClassification.getString("value");
        String strTropicalClassificationText = jsonClassification.getString("text");

        TropicalCyclonePoint tropicalCyclonePoint = new TropicalCyclonePoint(coordinateForecast, cycloneType, time, strTropicalClassificationText, strTropicalClassificationCode);

        // max_sustained and gust are optional and become NaN when missing; both take the wind
        // object's units, or null if it has none.
        tropicalCyclonePoint.windMaxSustained = DataValue.build(jsonWind.optDouble("max_sustained"), jsonWind.optString("units", null));
        tropicalCyclonePoint.windGust = DataValue.build(jsonWind.optDouble("gust"), jsonWind.optString("units", null));

        return tropicalCyclonePoint;
    }

    /**
     * Keeps points in array order and drops non-object elements and points whose parsing throws;
     * the list is never null but may be empty.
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
    public TropicalHistory parseDataItem(JSONObject jsonItem) {
        Preconditions.checkNotNull(jsonItem, "jsonItem cannot be null");

        // optString yields an empty string when name is absent, so the name passes through as
        // empty.
        String name = jsonItem.optString("name");
        if (name == null) {
            return null;
        }

        JSONArray tropicalPoints = jsonItem.optJSONArray("points");

        if (tropicalPoints == null) {
            return null;
        }

        List<TropicalCyclonePoint> cyclonePoints = parseTropicalPoints(tropicalPoints);

        // Stays null when no point parsed, so callers get null rather than a history with an empty
        // track.
        TropicalHistory history = null;

        if(cyclonePoints.size() > 0){
            history = new TropicalHistory(name, cyclonePoints);
            // An issuetime that getBaronDateParse rejects (a missing one reaches it as an empty
            // string) is printed and leaves issueTime unassigned; the history is still returned.
            try {
                String issueTime = jsonItem.optString("issuetime");
                history.issueTime = getBaronDateParse(issueTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return history;
    }
}
