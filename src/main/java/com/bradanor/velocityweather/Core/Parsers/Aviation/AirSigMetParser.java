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
        // The numbers assigned here are the AirSigMetType values; OUTLOOK is 2 and SIGMET is 1, so
        // the case order does not follow the numbering. Any other type yields null.
        switch(data.optString("type")) {
            case "AIRMET":
                type = 0;
                break;
            case "OUTLOOK":
                type = 2;
                break;
            case "SIGMET":
                type = 1;
                break;
            default:
                return null;
        }

        AirSigMet.Builder builder = AirSigMet.builder(type);
        // A null fallback keeps absent strings as null instead of empty strings.
        builder.rawText(data.optString("raw_text", null));
        builder.validBegin(data.optString("valid_begin", null));
        builder.validEnd(data.optString("valid_end", null));

        json = data.optJSONObject("region");
        if (null != json) {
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
                // Altitude bounds are optional; a missing min or max object leaves that bound
                // unset.
                builder.altitudeMin(DataValue.build(subJson.optDouble("value"), subJson.optString("units", null)));
            }
            subJson = json.optJSONObject("max");
            if (null != subJson) {
                builder.altitudeMax(DataValue.build(subJson.optDouble("value"), subJson.optString("units", null)));
            }
        }
        json = data.optJSONObject("hazard");
        if (null != json) {
            @AirSigMet.HazardType
            int hazardType;
            @AirSigMet.HazardSeverity
            int hazardSeverity;

            builder.hazardQualifier(json.optString("qualifier", null));

            // Values must stay in step with AirSigMetHazardType. VA and ASH both map to 5, so the
            // numbers after it are one less than the count of cases before them. An unrecognised
            // or missing type becomes -1.
            switch (json.optString("type")) {
                case "MTN OBSCN":
                    hazardType = 0;
                    break;
                case "IFR":
                    hazardType = 1;
                    break;
                case "TURB":
                    hazardType = 2;
                    break;
                case "ICE":
                    hazardType = 3;
                    break;
                case "CONVECTIVE":
                    hazardType = 4;
                    break;
                case "ASH":
                    hazardType = 5;
                    break;
                // volcanic ash shares the ash type
                case "VA":
                    hazardType = 5;
                    break;
                case "DS":
                    hazardType = 6;
                    break;
                case "MTW":
                    hazardType = 7;
                    break;
                case "RDOACT CLD":
                    hazardType = 8;
                    break;
                case "SS":
                    hazardType = 9;
                    break;
                case "TC":
                    hazardType = 10;
                    break;
                case "TS":
                    hazardType = 11;
                    break;
                case "TSGR":
                    hazardType = 12;
                    break;
                case "UNKNOWN":
                    hazardType = 13;
                    break;
                default:
                    hazardType = -1;
                    break;
            }
            builder.hazardType(hazardType);

            // Severity codes run from 0 for NONE to 4 for SEV; an unrecognised or missing value
            // becomes -1.
            switch (json.optString("severity")) {
                case "NONE":
                    hazardSeverity = 0;
                    break;
                case "LT-MOD":
                    hazardSeverity = 1;
                    break;
                case "MOD":
                    hazardSeverity = 2;
                    break;
                case "MOD-SEV":
                    hazardSeverity = 3;
                    break;
                case "SEV":
                    hazardSeverity = 4;
                    break;
                default:
                    hazardSeverity = -1;
                    break;
            }
            builder.hazardSeverity(hazardSeverity);
        }
        json = data.optJSONObject("movement");
        if (null != json) {
            JSONObject subJson;
            subJson = json.optJSONObject("speed");
            if (null != subJson) {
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

            // An unrecognised geometry type is treated as a Polygon, the same value as an explicit
            // "Polygon".
            switch (json.optString("type")) {
                case "Point":
                    geometryType = 0;
                    break;
                case "LineString":
                    geometryType = 1;
                    break;
                case "Polygon":
                    geometryType = 2;
                    break;
                default:
                    geometryType = 2;
                    break;
            }
            builder.geometryType(geometryType);
            JSONArray jsonArray = json.optJSONArray("coordinates");
            if (null != jsonArray) {
                // Each entry is a [longitude, latitude] pair; entries that are not arrays are
                // skipped, so the list may be shorter than the JSON array, and it is empty when no
                // entry is usable.
                for (int x = 0; x < jsonArray.length(); x++) {
                    JSONArray coordinateJson = jsonArray.optJSONArray(x);
                    if (null != coordinateJson) {
                        latLng = new LatLng(coordinateJson.optDouble(1), coordinateJson.optDouble(0));
                        coordinates.add(latLng);
                    }
                }
                // Coordinates are only set when the array exists; a geometry without one keeps its
                // type but has no coordinates.
                builder.coordinates(coordinates);
            }
        }

        return builder.build();
    }
}
