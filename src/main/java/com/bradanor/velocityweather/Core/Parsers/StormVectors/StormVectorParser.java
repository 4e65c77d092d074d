/*
 * Builds StormVector models from storm-cell JSON, either one item at a time or as a
 * StormVectorArray wrapping the base Parser's list. parseDataItem reads the required fields
 * (coordinates, id, movement heading and speed) with throwing getters, and the optional sections
 * with opt getters. Any JSONException from a required read abandons the item and returns null.
 * parseType chooses a label first from a type string, then from boolean flags, and defaults to
 * "Storm". An issue time that fails to parse is printed and skipped without dropping the vector.
 */
package com.bradanor.velocityweather.Core.Parsers.StormVectors;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.APIList;
import com.bradanor.velocityweather.Core.Models.StormVectors.StormVector;
import com.bradanor.velocityweather.Core.Models.StormVectors.StormVectorArray;
import com.bradanor.velocityweather.Core.Parsers.Parser;
import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StormVectorParser extends Parser {

    @Override
    public StormVector parse(JSONObject jsonData) {
        return parseDataItem(jsonData);
    }

    @Override
    public StormVectorArray parse(JSONArray jsonArray) {
        APIList apiList = super.parse(jsonArray);
        return new StormVectorArray(apiList);
    }

    @Override
    public StormVector parseDataItem(JSONObject item) {
        try {
            // Coordinates
            JSONArray jsonCoordinates = item.getJSONArray("coordinates");
            // Longitude is index 0 and latitude is index 1; getDouble throws if either is missing
            // or non-numeric, which leads to null from the outer catch.
            LatLng location = new LatLng(jsonCoordinates.getDouble(1), jsonCoordinates.getDouble(0));

            // parseType runs before the builder exists because the builder takes the label, along
            // with the location and id, as arguments.
            StormVector.Builder builder = StormVector.builder(
                    location, item.getString("id"), parseType(item));

            String useIssueTime = item.optString("issuetime", null);
            try {
                builder.issueTime(getBaronDateParse(useIssueTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Movement
            JSONObject jsonMovement = item.getJSONObject("movement");
            // Heading and speed are narrowed to float before building; both nested objects and
            // their value and units keys are required.
            builder.heading(DataValue.build(
                    (float) jsonMovement.getJSONObject("heading").getDouble("value"),
                    jsonMovement.getJSONObject("heading").getString("units")
            ));
            builder.speed(DataValue.build(
                    (float) jsonMovement.getJSONObject("speed").getDouble("value"),
                    jsonMovement.getJSONObject("speed").getString("units")
            ));

            // Height
            JSONObject height = item.optJSONObject("height");
            if (height != null) {
                // From here on, optional sections are added only when their object exists. A
                // missing value inside gives NaN, and a missing units key gives null.
                builder.height(
                        DataValue.build(height.optDouble("value"), height.optString("units", null))
                );
            }

            // Top
            JSONObject top = item.optJSONObject("top");
            if (top != null) {
                builder.top(
                        DataValue.build(top.optDouble("value"), top.optString("units", null))
                );
            }

            // VIL
            JSONObject vil = item.optJSONObject("vil");
            if (vil != null) {
                builder.vil(
                        DataValue.build(vil.optDouble("value"), vil.optString("units", null))
                );
            }

            // Reflectivity
            JSONObject reflectivity = item.optJSONObject("max_reflectivity");
            if (reflectivity != null) {
                builder.maxReflectivity(
                        DataValue.build(reflectivity.optDouble("value"), reflectivity.optString("units", null))
                );
            }

            // Hail
            JSONObject hail = item.optJSONObject("hail");
            // The three hail values are independent: each sub-object may be absent without
            // affecting the others.
            if (hail != null) {
                // Hail Chance
                JSONObject chance = hail.optJSONObject("chance");
                if (chance != null) {
                    builder.hail(
                            DataValue.build(chance.optDouble("value"), chance.optString("units", null))
                    );
                }
                // Severe Hail Chance
                JSONObject severeChance = hail.optJSONObject("chance_of_severe");
                if (severeChance != null) {
                    builder.severeHail(
                            DataValue.build(severeChance.optDouble("value"), severeChance.optString("units", null))
                    );
                }
                // Hail Size
                JSONObject size = hail.optJSONObject("size");
                if (size != null) {
                    builder.hailSize(
                            DataValue.build(size.optDouble("value"), size.optString("units", null))
                    );
                }
            }

            // Shear Rate
            JSONObject shear = item.optJSONObject("shear");
            if (shear != null) {
                builder.shearRate(
                        DataValue.build(shear.optDouble("value"), shear.optString("units", null))
                );
            }

            // BTI
            double bti = item.optDouble("bti");
            // bti is always set, as NaN when the key is absent, unlike the optional sections
            // above.
            builder.bti(bti);

            return builder.build();
        } catch (JSONException ignored) { }
        // Reached only when a required field threw; the item is dropped with no log.
        return null;
    }

    /**
     * Returns a display label. A present type string is mapped through a fixed table, and any
     * unlisted value, including an empty string, becomes "Storm"; "High Winds" maps to "High
     * winds". Flags are read only when the type key is absent.
     */
    public String parseType(JSONObject item) {
        // New "type" tag
        String type = item.optString("type", null);
        if (type != null) {
            switch (type) {
                case "High Winds":
                    return "High winds";
                case "Hail":
                    return "Hail";
                case "Extreme Hail":
                    return "Extreme Hail";
                case "Tornado - Low Probability":
                    return "Tornado Low";
                case "Tornado - High Probability":
                    return "Tornado High";
            }
            return "Storm";
        }
        // Flags
        JSONObject flags = item.optJSONObject("flags");
        if (flags != null) {
            boolean nwsHail = flags.optBoolean("hail");
            boolean meso = flags.optBoolean("meso");
            boolean severeHail = flags.optBoolean("severe_hail");
            boolean tvs = flags.optBoolean("tvs");
            // Flags are ranked tvs, then meso, then severe_hail, then hail; for example,
            // {"hail":true,"meso":true} gives "MESO". Absent flags read as false.
            if (tvs) {
                return "TVS";
            } else if (meso) {
                return "MESO";
            } else if (severeHail) {
                return "Severe Hail";
            } else if (nwsHail) {
                return "NWS Hail";
            }
            // A flags object whose flags are all false or missing also falls back to "Storm".
            return "Storm";
        }
        // Fallback
        return "Storm";
    }
}
