/*
 * Builds TextProductRequest objects for observation reports (buoys, citizen stations, earthquakes,
 * lightning, local storm reports, METAR and ships), each pairing an endpoint path, a parameter set
 * and the parser for that report kind. Lookups take a few shapes: a station id in the path with
 * null parameters, the nearest report to a point, reports within a radius of a point, reports
 * inside a north-west/south-east box, or all reports. Shorter overloads forward to a fuller one
 * with sentinel values (-1 for max age, null for times), which that method reads as "leave this
 * parameter out". No state is shared between calls: each call builds its own parameters and date
 * formatter.
 */
package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Models.Observation.Buoy;
import com.bradanor.velocityweather.Core.Models.Observation.BuoyArray;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Models.Observation.ConditionArray;
import com.bradanor.velocityweather.Core.Models.Observation.EarthquakeArray;
import com.bradanor.velocityweather.Core.Models.Observation.LightningStrikeArray;
import com.bradanor.velocityweather.Core.Models.Observation.LocalStormReportArray;
import com.bradanor.velocityweather.Core.Models.Observation.Ship;
import com.bradanor.velocityweather.Core.Models.Observation.ShipArray;
import com.bradanor.velocityweather.Core.Parsers.Observation.BuoyParser;
import com.bradanor.velocityweather.Core.Parsers.Observation.ConditionParser;
import com.bradanor.velocityweather.Core.Parsers.Observation.EarthquakeParser;
import com.bradanor.velocityweather.Core.Parsers.Observation.LightningStrikeParser;
import com.bradanor.velocityweather.Core.Parsers.Observation.LocalStormReportParser;
import com.bradanor.velocityweather.Core.Parsers.Observation.ShipParser;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class APIObservation extends APIBase {

    /**********************
     * Buoys
     **********************/
    public TextProductRequest<Buoy> getBuoy(String stationId) {
        Preconditions.checkNotNull(stationId, "stationId cannot be null");

        // The station id is appended to the path as given, and the request carries null parameters
        // rather than an empty set.
        String path = "reports/buoy/station/" + stationId;

        // The same BuoyParser class serves this single Buoy result and the BuoyArray results
        // below.
        return new TextProductRequest<>(path, null, new BuoyParser());
    }

    public TextProductRequest<BuoyArray> getBuoys() {
        // An empty parameter set, not null, asks for the unfiltered list of buoys.
        APIParameters parameters = new APIParameters();

        return new TextProductRequest<>("reports/buoy/all", parameters, new BuoyParser());
    }

    public TextProductRequest<BuoyArray> getBuoys(LatLng northWest, LatLng southEast) {
        Preconditions.checkNotNull(northWest, "North-West coordinate cannot be null");
        Preconditions.checkNotNull(southEast, "South-East coordinate cannot be null");

        // Both corners are handed to APIParameters as they are, and that class decides which keys
        // they become.
        APIParameters parameters = new APIParameters(northWest, southEast);

        return new TextProductRequest<>("reports/buoy/region", parameters, new BuoyParser());
    }


    /***************************
     * CWOP - Citizen Weather Observer Program
     * Private Weather Stations
     ***************************/
    public TextProductRequest<Condition> getCWOP(LatLng coordinate) {
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

        APIParameters parameters = new APIParameters();
        // Locale.US fixes the decimal point and %.5f pads or rounds to five places; for example, a
        // latitude of 35.4676 is sent as "35.46760".
        parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
        parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));

        return new TextProductRequest<>("reports/cwop/nearest", parameters, new ConditionParser());
    }

    public TextProductRequest<ConditionArray> getCWOP(LatLng coordinate, float radius) {
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

        APIParameters parameters = new APIParameters();
        parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
        parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
        // Math.abs turns a negative radius into its size, so -25f is sent as "25.00000".
        parameters.put("radius", String.format(Locale.US, "%.5f", Math.abs(radius)));

        return new TextProductRequest<>("reports/cwop/radius", parameters, new ConditionParser());
    }

    public TextProductRequest<Condition> getCWOP(String stationId) {
        Preconditions.checkNotNull(stationId, "stationId cannot be null");

        String path = "reports/cwop/station/" + stationId;

        return new TextProductRequest<>(path, null, new ConditionParser());
    }


    /**********************
     * Earthquakes - World
     **********************/
    public TextProductRequest<EarthquakeArray> getEarthquakes() {
        // -1 is the "no age limit" sentinel, and any maxAge of zero or below leaves max_age out.
        return getEarthquakes(-1);
    }

    public TextProductRequest<EarthquakeArray> getEarthquakes(int maxAge) {
        APIParameters parameters = new APIParameters();
        // Every earthquake request built here sends min_magnitude as "0".
        parameters.put("min_magnitude", "0");
        if (maxAge > 0) {
            // The age is added only when positive, so getEarthquakes(0) and getEarthquakes(-1)
            // build the same request.
            parameters.put("max_age", maxAge);
        }

        return new TextProductRequest<>("reports/earthquake/all", parameters, new EarthquakeParser());
    }

    public TextProductRequest<EarthquakeArray> getEarthquakes(LatLng coordinate, float radius) {
        return getEarthquakes(coordinate, radius, -1);
    }

    public TextProductRequest<EarthquakeArray> getEarthquakes(LatLng coordinate, float radius, int maxAge) {
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

        APIParameters parameters = new APIParameters();
        // Unlike the CWOP and METAR lookups, String.valueOf is used here, so 35.4676 is sent as
        // "35.4676" without padding. The radius also keeps its sign, with no Math.abs.
        parameters.put("lat", String.valueOf(coordinate.latitude));
        parameters.put("lon", String.valueOf(coordinate.longitude));
        parameters.put("radius", String.valueOf(radius));
        parameters.put("min_magnitude", "0");
        if (maxAge > 0) {
            parameters.put("max_age", maxAge);
        }

        return new TextProductRequest<>("reports/earthquake/radius", parameters, new EarthquakeParser());
    }

    public TextProductRequest<EarthquakeArray> getEarthquakes(LatLng northWest, LatLng southEast) {
        return getEarthquakes(northWest, southEast, -1);
    }

    public TextProductRequest<EarthquakeArray> getEarthquakes(LatLng northWest, LatLng southEast, int maxAge) {
        Preconditions.checkNotNull(northWest, "North-West coordinate cannot be null");
        Preconditions.checkNotNull(southEast, "South-East coordinate cannot be null");

        // The box request gets the same min_magnitude and optional max_age as the other earthquake
        // lookups.
        APIParameters parameters = new APIParameters(northWest, southEast);
        parameters.put("min_magnitude", "0");
        if (maxAge > 0) {
            parameters.put("max_age", maxAge);
        }

        return new TextProductRequest<>("reports/earthquake/region", parameters, new EarthquakeParser());
    }


    /**********************
     * Lightning
     **********************/
    public TextProductRequest<LightningStrikeArray> getLightningStrikes() {
        // The box covers the whole globe, from a north-west corner at (90, -180) to a south-east
        // corner at (-90, 179.999), with no time bounds.
        return getLightningStrikes(new LatLng(90.0, -180.0), new LatLng(-90.0, 179.999), null, null);
    }

    public TextProductRequest<LightningStrikeArray> getLightningStrikes(LatLng northWest, LatLng southEast) {
        return getLightningStrikes(northWest, southEast, null, null);
    }

    public TextProductRequest<LightningStrikeArray> getLightningStrikes(LatLng northWest, LatLng southEast, Date startTime, Date endTime) {
        Preconditions.checkNotNull(northWest, "North-West coordinate cannot be null");
        Preconditions.checkNotNull(southEast, "South-East coordinate cannot be null");


        APIParameters parameters = new APIParameters(northWest, southEast);
        // A new SimpleDateFormat is made on each call because that class is not thread-safe.
        // Setting UTC makes the literal 'Z' match the formatted time. This pattern includes three
        // millisecond digits.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Each bound is optional: a null start or end drops that key, so the time range can be
        // open on either side.
        if (startTime != null) parameters.put("time_start", simpleDateFormat.format(startTime));
        if (endTime != null) parameters.put("time_end", simpleDateFormat.format(endTime));

        return new TextProductRequest<>("reports/lightning/region", parameters, new LightningStrikeParser());
    }


    /**********************
     * Local Storm Reports
     **********************/
    public TextProductRequest<LocalStormReportArray> getLocalStormReports() {
        // The cast picks the (Date, Date) overload. A bare null, null would match both this one
        // and the (LatLng, LatLng) overload, and the call would not compile.
        return getLocalStormReports((Date) null, null);
    }

    public TextProductRequest<LocalStormReportArray> getLocalStormReports(LatLng northWest, LatLng southEast) {
        return getLocalStormReports(northWest, southEast, null, null);
    }

    public TextProductRequest<LocalStormReportArray> getLocalStormReports(LatLng northWest, LatLng southEast, Date startTime, Date endTime) {
        Preconditions.checkNotNull(northWest, "North-West coordinate cannot be null");
        Preconditions.checkNotNull(southEast, "South-East coordinate cannot be null");

        APIParameters parameters = new APIParameters(northWest, southEast);
        // Unlike the lightning pattern, this one stops at seconds before the 'Z', with no
        // milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        if (startTime != null) {
            parameters.put("time_start", simpleDateFormat.format(startTime));
        }

        if (endTime != null) {
            parameters.put("time_end", simpleDateFormat.format(endTime));
        }

        return new TextProductRequest<>("reports/lsr/region", parameters, new LocalStormReportParser());
    }

    public TextProductRequest<LocalStormReportArray> getLocalStormReports(Date startTime, Date endTime) {
        // Time bounds are handled as in the regional overload, but no box is sent, and the request
        // goes to the all-reports path.
        APIParameters parameters = new APIParameters();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        if (startTime != null) {
            parameters.put("time_start", simpleDateFormat.format(startTime));
        }

        if (endTime != null) {
            parameters.put("time_end", simpleDateFormat.format(endTime));
        }

        return new TextProductRequest<>("reports/lsr/all", parameters, new LocalStormReportParser());
    }


    /**********************
     * METAR - Aviation weather reports
     **********************/
    public TextProductRequest<Condition> getMETAR(LatLng coordinate) {
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

        APIParameters parameters = new APIParameters();
        parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
        parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));

        // The nearest-station lookup is fixed to within_radius "500" and max_age "360". The
        // overload that takes maxAge sends no within_radius at all.
        parameters.put("within_radius", "500");
        parameters.put("max_age", "360");


        return new TextProductRequest<>("reports/metar/nearest", parameters, new ConditionParser());
    }

    public TextProductRequest<ConditionArray> getMETAR(LatLng coordinate, float radius) {
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

        APIParameters parameters = new APIParameters();
        parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
        parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
        // A negative radius is made positive here, as in getCWOP, before five-decimal formatting.
        parameters.put("radius", String.format(Locale.US, "%.5f", Math.abs(radius)));

        return new TextProductRequest<>("reports/metar/radius", parameters, new ConditionParser());
    }

    public TextProductRequest<Condition> getMETAR(LatLng coordinate, int maxAge) {
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

        APIParameters parameters = new APIParameters();
        parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
        parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
        // maxAge is sent as given, even when it is zero or negative, unlike the earthquake
        // methods, which drop non-positive ages.
        parameters.put("max_age", String.valueOf(maxAge));

        return new TextProductRequest<>("reports/metar/nearest", parameters, new ConditionParser());
    }

    public TextProductRequest<Condition> getMETAR(String stationId) {
        Preconditions.checkNotNull(stationId, "stationId cannot be null");

        // The station id goes into the path, and no query parameters are sent.
        String path = "reports/metar/station/" + stationId;

        return new TextProductRequest<>(path, null, new ConditionParser());
    }


    /**********************
     * Ships
     **********************/
    public TextProductRequest<Ship> getShip(LatLng coordinate) {
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

        APIParameters parameters = new APIParameters();
        // Ship coordinates go through String.valueOf rather than five-decimal Locale.US
        // formatting.
        parameters.put("lat", String.valueOf(coordinate.latitude));
        parameters.put("lon", String.valueOf(coordinate.longitude));

        return new TextProductRequest<>("reports/ship/nearest", parameters, new ShipParser());
    }

    public TextProductRequest<ShipArray> getShips() {
        APIParameters parameters = new APIParameters();

        // An empty parameter set asks for every ship report.
        return new TextProductRequest<>("reports/ship/all", parameters, new ShipParser());
    }

    public TextProductRequest<ShipArray> getShips(LatLng coordinate, float radius) {
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

        APIParameters parameters = new APIParameters();
        parameters.put("lat", String.valueOf(coordinate.latitude));
        parameters.put("lon", String.valueOf(coordinate.longitude));
        // String.valueOf keeps the radius sign, so -25f is sent as "-25.0".
        parameters.put("radius", String.valueOf(radius));

        return new TextProductRequest<>("reports/ship/radius", parameters, new ShipParser());
    }

    public TextProductRequest<ShipArray> getShips(LatLng northWest, LatLng southEast) {
        Preconditions.checkNotNull(northWest, "North-West coordinate cannot be null");
        Preconditions.checkNotNull(southEast, "South-East coordinate cannot be null");

        // The box corners go to APIParameters unchanged, with no extra filters for ships.
        APIParameters parameters = new APIParameters(northWest, southEast);

        return new TextProductRequest<>("reports/ship/region", parameters, new ShipParser());
    }
}
