/*
 * Parses tropical track-guidance JSON into a SpaghettiPlot made of colored per-model tracks of
 * timed points. Parsing runs top-down: parseDataItem walks the models array, parseModel reads each
 * model's name, color and points, and parsePoints collects points from parsePoint. Each layer
 * drops what fails and returns null when nothing usable remains. So an invalid point removes only
 * itself, a model with no valid points is removed, and a plot with no valid models is null. Array
 * input is wrapped as a SpaghettiPlotArray around the base Parser's list.
 */
package com.bradanor.velocityweather.Core.Parsers.Tropical;

import android.graphics.Color;

import com.bradanor.velocityweather.Core.Models.APIList;
import com.bradanor.velocityweather.Core.Models.Tropical.SpaghettiPlot;
import com.bradanor.velocityweather.Core.Models.Tropical.SpaghettiPlotArray;
import com.bradanor.velocityweather.Core.Models.Tropical.SpaghettiPlotModel;
import com.bradanor.velocityweather.Core.Models.Tropical.SpaghettiPlotPoint;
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

public class SpaghettiPlotParser extends Parser {
        // Helpers
        private SpaghettiPlotModel parseModel(JSONObject jsonModel) {
                Preconditions.checkNotNull(jsonModel, "jsonPoint cannot be null");

                try {

                        // The name, color and points keys are all required; a JSONException from
                        // any of them drops the model.
                        String name = jsonModel.getString("name");
                        // The color string must be a form Color.parseColor accepts. It throws
                        // IllegalArgumentException (or, for an empty string, an index exception) on bad
                        // input, which drops the model.
                        int color = Color.parseColor(jsonModel.getString("color"));

                        JSONArray jsonPoints = jsonModel.getJSONArray("points");
                        List<SpaghettiPlotPoint> points = parsePoints(jsonPoints);
                        // A model is dropped when its points array is empty or every point in it
                        // failed.
                        if (points.size() < 1) {
                                return null;
                        } else {
                                return new SpaghettiPlotModel(name, color, points);
                        }
                } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
                        return null;
                }
        }

        private SpaghettiPlotPoint parsePoint(JSONObject jsonPoint) {
                Preconditions.checkNotNull(jsonPoint, "jsonPoint cannot be null");

                try {
                        JSONArray coordinates = jsonPoint.getJSONArray("coordinates");
                        // getDouble makes both coordinate indices required, unlike the optDouble
                        // reads in the other parsers; index 1 is latitude and index 0 is
                        // longitude.
                        LatLng location = new LatLng(coordinates.getDouble(1), coordinates.getDouble(0));

                        // Time is required here; a missing key or an unparseable value returns
                        // null for this point alone.
                        Date time = getBaronDateParse(jsonPoint.getString("time"));
                        return new SpaghettiPlotPoint(location, time);
                } catch (JSONException | ParseException e) {
                        return null;
                }
        }

        private List<SpaghettiPlotPoint> parsePoints(JSONArray jsonPoints) {
                Preconditions.checkNotNull(jsonPoints, "jsonPoints cannot be null");

                List<SpaghettiPlotPoint> output = new ArrayList<>();
                for (int i = 0; i < jsonPoints.length(); i++) {
                        // Non-object entries, such as numbers or nulls, are skipped rather than
                        // failing the list.
                        JSONObject point = jsonPoints.optJSONObject(i);
                        if (point != null) {
                                SpaghettiPlotPoint spaghettiPlotPoint = parsePoint(point);
                                if (spaghettiPlotPoint != null) {
                                        output.add(spaghettiPlotPoint);
                                }
                        }
                }
                return output;
        }

        // Parser
        @Override
        public SpaghettiPlot parse(JSONObject jsonData) {
                Preconditions.checkNotNull(jsonData, "jsonData cannot be null");
                return parseDataItem(jsonData);
        }

        @Override
        public SpaghettiPlotArray parse(JSONArray jsonArray) {
                Preconditions.checkNotNull(jsonArray, "jsonArray cannot be null");

                APIList apiList = super.parse(jsonArray);
                return new SpaghettiPlotArray(apiList);
        }

        @Override
        public SpaghettiPlot parseDataItem(JSONObject item) {
                Preconditions.checkNotNull(item, "item cannot be null");

                JSONArray models = item.optJSONArray("models");
                if (models == null) {
                        return null;
                }
                List<SpaghettiPlotModel> spaghettiPlotModels = new ArrayList<>();
                // Models keep their array order, and failed ones leave no gap.
                for (int i = 0; i < models.length(); i++) {
                        JSONObject model = models.optJSONObject(i);
                        if (model != null) {
                                SpaghettiPlotModel spaghettiPlotModel = parseModel(model);
                                if (spaghettiPlotModel != null) {
                                        spaghettiPlotModels.add(spaghettiPlotModel);
                                }
                        }
                }

                // An empty models array, or one whose entries all fail, gives null, just as a
                // missing array does.
                if (spaghettiPlotModels.size() < 1) {
                        return null;
                }

                SpaghettiPlot spaghettiPlot = new SpaghettiPlot(spaghettiPlotModels);
                // name and type become empty strings when absent, because optString is used
                // without a fallback here.
                spaghettiPlot.name = item.optString("name");
                spaghettiPlot.type = item.optString("type");
                try {
                        // A missing issuetime passes an empty string to the date parser; a
                        // ParseException is printed and leaves issueTime unassigned, and the plot
                        // is still returned.
                        spaghettiPlot.issueTime = getBaronDateParse(item.optString("issuetime"));
                } catch (ParseException e) {
                        e.printStackTrace();
                }
                return spaghettiPlot;
        }
}
