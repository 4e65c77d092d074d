/*
 * Converts aviation advisory JSON into AirSigMet values through AirSigMet's builder. parseDataItem
 * first settles the advisory type, then copies each optional section (region, ICAO id, altitude
 * range, hazard, movement and geometry) only when that nested object is present, and otherwise
 * leaves the builder untouched for that section. String codes for type, hazard, severity and
 * geometry become the int constants of AirSigMet's annotated types. The array overload hands the
 * array to the base Parser and wraps what it returns in an AirSigMetArray.
 */
package com.bradanor.velocityweather.Core.Parsers.Aviation;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.Aviation.AirSigMet;
import com.bradanor.velocityweather.Core.Parsers.Parser;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import com.bradanor.velocityweather.Core.Models.Aviation.AirSigMetArray;

import org.json.JSONArray;
import org.json.JSONObject;

public class AirSigMetParser extends Parser {
    @Override
    public AirSigMetArray parse(JSONArray jsonArray) {
        return new AirSigMetArray(super.parse(jsonArray));
    }

    @Override
    public AirSigMet parseDataItem(JSONObject data) {
        JSONObject json;
        @AirSigMet.Type
        int type;
        // Any other type yields null.
        switch(data.optString("type")) {
            case "AIRMET":
                type = AirSigMet.AIRMET;
                break;
            case "OUTLOOK":
                type = AirSigMet.OUTLOOK;
                break;
            case "SIGMET":
                type = AirSigMet.SIGMET;
                break;
            default:
                return null;
        }

        // The builder is created only after the type is known, so rejected items never construct
        // one. Every field set below is optional and stays unset when its key is absent.
        AirSigMet.Builder builder = AirSigMet.builder(type);
        // optString with a null fallback passes null, not an empty string, to the builder when a
        // key is missing.
        builder.rawText(data.optString("raw_text", null));
        builder.validBegin(data.optString("valid_begin", null));
        builder.validEnd(data.optString("valid_end", null));

        json = data.optJSONObject("region");
        if (null != json) {
            // Region id and name come from one nested object, and a region without a name sets the
            // name to null.
            builder.regionId(json.optString("id", null));
            builder.regionName(json.optString("name", null));
        }
        json = data.optJSONObject("icao");
        if (null != json) {
            builder.icaoId(json.optString("id", null));
        }
        json = data.optJSONObject("altitude");
        if (null != json) {
            JSONObject subJson;
            subJson = json.optJSONObject("min");
            if (null != subJson) {
                // optDouble returns NaN for a missing or non-numeric value, so {"units":"FT"}
                // still builds an altitude whose value is NaN.
                builder.altitudeMin(DataValue.build(subJson.optDouble("value"), subJson.optString("units", null)));
            }
            subJson = json.optJSONObject("max");
            if (null != subJson) {
                builder.altitudeMax(DataValue.build(subJson.optDouble("value"), subJson.optString("units", null)));
            }
        }
        json = data.optJSONObject("hazard");
        if (null != json) {
            // Both are declared without initialisers; every branch of the two switches below,
            // including the defaults, assigns them.
            @AirSigMet.HazardType
            int hazardType;
            @AirSigMet.HazardSeverity
            int hazardSeverity;

            builder.hazardQualifier(json.optString("qualifier", null));

            // VA and ASH both map to ASH. An unrecognised or missing type becomes NO_DATA.
            switch (json.optString("type")) {
                case "MTN OBSCN":
                    hazardType = AirSigMet.MTN_OBSCN;
                    break;
                case "IFR":
                    hazardType = AirSigMet.IFR;
                    break;
                case "TURB":
                    hazardType = AirSigMet.TURB;
                    break;
                case "ICE":
                    hazardType = AirSigMet.ICE;
                    break;
                case "CONVECTIVE":
                    hazardType = AirSigMet.CONVECTIVE;
                    break;
                case "ASH":
                    hazardType = AirSigMet.ASH;
                    break;
                // volcanic ash shares the ash type
                case "VA":
                    hazardType = AirSigMet.ASH;
                    break;
                case "DS":
                    hazardType = AirSigMet.DS;
                    break;
                case "MTW":
                    hazardType = AirSigMet.MTW;
                    break;
                case "RDOACT CLD":
                    hazardType = AirSigMet.RDOACT_CLD;
                    break;
                case "SS":
                    hazardType = AirSigMet.SS;
                    break;
                case "TC":
                    hazardType = AirSigMet.TC;
                    break;
                case "TS":
                    hazardType = AirSigMet.TS;
                    break;
                case "TSGR":
                    hazardType = AirSigMet.TSGR;
                    break;
                case "UNKNOWN":
                    hazardType = AirSigMet.UNKNOWN;
                    break;
                default:
                    hazardType = AirSigMet.NO_DATA;
                    break;
            }
            builder.hazardType(hazardType);

            // An unrecognised or missing severity becomes NO_DATA.
            switch (json.optString("severity")) {
                case "NONE":
                    hazardSeverity = AirSigMet.NONE;
                    break;
                case "LT-MOD":
                    hazardSeverity = AirSigMet.LT_MOD;
                    break;
                case "MOD":
                    hazardSeverity = AirSigMet.MOD;
                    break;
                case "MOD-SEV":
                    hazardSeverity = AirSigMet.MOD_SEV;
                    break;
                case "SEV":
                    hazardSeverity = AirSigMet.SEV;
                    break;
                default:
                    hazardSeverity = AirSigMet.NO_DATA;
                    break;
            }
            builder.hazardSeverity(hazardSeverity);
        }
        json = data.optJSONObject("movement");
        if (null != json) {
            JSONObject subJson;
            subJson = json.optJSONObject("speed");
            if (null != subJson) {
                // Speed and direction are handled like altitude: each is set only when its own
                // nested object exists.
                builder.movementSpeed(DataValue.build(subJson.optDouble("value"), subJson.optString("units", null)));
            }
            subJson = json.optJSONObject("direction");
            if (null != subJson) {
                builder.movementDirection(DataValue.build(subJson.optDouble("value"), subJson.optString("units", null)));
            }
        }
        json = data.optJSONObject("geometry");
        if (null != json) {
            @AirSigMet.GeometryType
            int geometryType;
            List<LatLng> coordinates = new ArrayList<>();
            LatLng latLng;

            // An absent or unrecognised geometry type falls back to POLYGON rather than a no-data
            // value, so "MultiPolygon" is stored as POLYGON.
            switch (json.optString("type")) {
                case "Point":
                    geometryType = AirSigMet.POINT;
                    break;
                case "LineString":
                    geometryType = AirSigMet.LINESTRING;
                    break;
                case "Polygon":
                    geometryType = AirSigMet.POLYGON;
                    break;
                default:
                    geometryType = AirSigMet.POLYGON;
                    break;
            }
            builder.geometryType(geometryType);
            JSONArray jsonArray = json.optJSONArray("coordinates");
            if (null != jsonArray) {
                // Each entry is read as a [longitude, latitude] pair and swapped into
                // LatLng(latitude, longitude), so [-97.5, 35.2] becomes LatLng(35.2, -97.5).
                // Entries that are not arrays are skipped, and a missing index gives NaN.
                for (int x = 0; x < jsonArray.length(); x++) {
                    JSONArray coordinateJson = jsonArray.optJSONArray(x);
                    if (null != coordinateJson) {
                        latLng = new LatLng(coordinateJson.optDouble(1), coordinateJson.optDouble(0));
                        coordinates.add(latLng);
                    }
                }
                // Coordinates are set whenever the array exists, so an empty "coordinates" array
                // yields an empty list rather than leaving them unset.
                builder.coordinates(coordinates);
            }
        }

        // No field beyond the type is required, so an item carrying only a recognised type still
        // produces an AirSigMet.
        return builder.build();
    }
}
