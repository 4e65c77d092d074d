/*
 * Turns airport JSON into Airport models. parse wraps the base Parser's result in an
 * AirportsArray, and parseDataItem fills an Airport builder from one object: type, elevation,
 * links, country, region, continent and codes. Optional strings come back null when absent, while
 * a missing type gives NO_DATA and a missing scheduled_service gives false.
 */
package com.bradanor.velocityweather.Core.Parsers.Aviation;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.Aviation.Airport;
import com.bradanor.velocityweather.Core.Models.Aviation.AirportsArray;
import com.bradanor.velocityweather.Core.Parsers.Parser;
import com.google.android.gms.maps.model.LatLng;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds an Airport from a JSON item, returning null when its id or coordinates are missing.
 */
public class AirportParser extends Parser {
    @Override
    public AirportsArray parse(JSONArray jsonArray) {
        // The base result is wrapped so callers get the typed AirportsArray rather than a plain
        // list.
        return new AirportsArray(super.parse(jsonArray));
    }

    @Override
    public Airport parseDataItem(JSONObject data) {
        // The null default makes a missing id detectable; plain optString would return an empty
        // string instead.
        String id = data.optString("id", null);
        JSONArray coordinates = data.optJSONArray("coordinates");
        if (id == null || coordinates == null) {
            return null;
        }

        Airport.Builder airport = Airport.builder();
        airport.identifier(id);
        // Coordinates arrive as [longitude, latitude], so index 1 is the latitude: [-97.5, 35.4]
        // becomes LatLng(35.4, -97.5). A missing element gives NaN from optDouble.
        airport.coordinate(new LatLng(coordinates.optDouble(1), coordinates.optDouble(0)));
        airport.name(data.optString("name", null));

        // Unknown or absent type strings map to NO_DATA rather than failing.
        switch (data.optString("type")) {
            case "large_airport":
                airport.type(Airport.LARGE);
                break;
            case "medium_airport":
                airport.type(Airport.MEDIUM);
                break;
            case "small_airport":
                airport.type(Airport.SMALL);
                break;
            case "heliport":
                airport.type(Airport.HELIPORT);
                break;
            case "seaplane_base":
                airport.type(Airport.SEAPLANEBASE);
                break;
            case "balloonport":
                airport.type(Airport.BALLOONBASE);
                break;
            case "closed":
                airport.type(Airport.CLOSED);
                break;
            default:
                airport.type(Airport.NO_DATA);
        }

        JSONObject elevation = data.optJSONObject("elevation");
        if (elevation != null) {
            // The units stay null when the elevation object leaves them out.
            airport.elevation(DataValue.build(elevation.optDouble("value"), elevation.optString("units", null)));
        }

        // Links go through url, so a blank or malformed link becomes null instead of an exception.
        airport.homePageURL(url(data.optString("home_link", null)));
        airport.wikiPageURL(url(data.optString("wikipedia_link", null)));

        JSONObject country = data.optJSONObject("country");
        if (country != null) {
            airport.country(country.optString("name", null));
            airport.countryCode(country.optString("code", null));
        }
        JSONObject region = data.optJSONObject("region");
        if (region != null) {
            airport.region(region.optString("name", null));
            airport.regionCode(region.optString("code", null));
        }
        JSONObject continent = data.optJSONObject("continent");
        if (continent != null) {
            airport.continent(continent.optString("name", null));
            airport.continentCode(continent.optString("code", null));
        }

        airport.municipality(data.optString("municipality", null));
        airport.city(data.optString("city", null));
        airport.keywords(data.optString("keywords", null));
        airport.gps(data.optString("gps_code", null));
        airport.iata(data.optString("iata_code", null));
        airport.local(data.optString("local_code", null));
        // An absent scheduled_service counts as false.
        airport.scheduledService(data.optBoolean("scheduled_service", false));

        return airport.build();
    }

    /**
     * Returns null for null, empty or malformed input; the MalformedURLException is caught so that
     * one bad link does not lose the whole airport.
     */
    private static URL url(String link) {
        if (link == null || link.isEmpty()) {
            return null;
        }
        try {
            return new URL(link);
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
