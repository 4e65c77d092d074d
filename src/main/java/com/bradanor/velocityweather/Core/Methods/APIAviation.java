package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Models.Aviation.AirSigMetArray;
import com.bradanor.velocityweather.Core.Models.Aviation.AircraftReportsArray;
import com.bradanor.velocityweather.Core.Models.Aviation.Airport;
import com.bradanor.velocityweather.Core.Models.Aviation.AirportsArray;
import com.bradanor.velocityweather.Core.Models.Aviation.AreaForecastZonesArray;
import com.bradanor.velocityweather.Core.Models.Aviation.AreaForecastsZone;
import com.bradanor.velocityweather.Core.Models.Aviation.NOTAMArray;
import com.bradanor.velocityweather.Core.Models.Aviation.NOTAMStation;
import com.bradanor.velocityweather.Core.Models.Aviation.SIGWXArray;
import com.bradanor.velocityweather.Core.Models.Aviation.TAF;
import com.bradanor.velocityweather.Core.Models.Aviation.TAFArray;
import com.bradanor.velocityweather.Core.Models.Aviation.TFRArray;
import com.bradanor.velocityweather.Core.Models.Aviation.VolcanicEruptionArray;
import com.bradanor.velocityweather.Core.Models.Aviation.WindsAndTemperaturesArray;
import com.bradanor.velocityweather.Core.Parsers.Aviation.AirSigMetParser;
import com.bradanor.velocityweather.Core.Parsers.Aviation.AircraftReportIParser;
import com.bradanor.velocityweather.Core.Parsers.Aviation.AirportParser;
import com.bradanor.velocityweather.Core.Parsers.Aviation.AreaForecastsZoneParser;
import com.bradanor.velocityweather.Core.Parsers.Aviation.NOTAMStationParser;
import com.bradanor.velocityweather.Core.Parsers.Aviation.SIGWXIParser;
import com.bradanor.velocityweather.Core.Parsers.Aviation.TAFParser;
import com.bradanor.velocityweather.Core.Parsers.Aviation.TFRParser;
import com.bradanor.velocityweather.Core.Parsers.Aviation.VolcanicEruptionParser;
import com.bradanor.velocityweather.Core.Parsers.Aviation.WindsAndTemperaturesAloftParser;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This class queries the Velocity server to get Aviation data.
 */
public class APIAviation extends APIBase {

    /**
     * Gets all domestic SIGMETs and AIRMETs.
     *
     * @return AirSigMetArray
     */
    public TextProductRequest<AirSigMetArray> getAirSigMetDomesticReports() {
        // Takes no query parameters, so null is passed; the server returns every current domestic
        // event.
        return new TextProductRequest<>("reports/airsigmet/all", null, new AirSigMetParser());
    }

    /**
     * Gets domestic SIGMETs and AIRMETs starting from date.
     * They are filtered by the specified coordinate.
     *
     * @param coordinate LatLng
     * @param date       Date
     * @return AirSigMetArray
     */
    public TextProductRequest<AirSigMetArray> getAirSigMetDomesticReports(LatLng coordinate, Date date) {
        // Both checks run before any parameter is built, so a null argument fails here rather than
        // as a bad query string.
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
        Preconditions.checkNotNull(date, "Date from cannot be null");

        APIParameters parameters = new APIParameters();
        // LatLng field a is sent as "lat" and b as "lon"; swapping them would query a different
        // point.
        parameters.put("lat", String.valueOf(coordinate.latitude));
        parameters.put("lon", String.valueOf(coordinate.longitude));
        // The start date goes through the shared getBaronDateFormat so every "from" value in this
        // class matches one format, except the volcanic eruption query below.
        parameters.put("from", getBaronDateFormat(date));

        return new TextProductRequest<>("reports/airsigmet/point", parameters, new AirSigMetParser());
    }

    /**
     * Gets all international SIGMETs and AIRMETs.
     *
     * @return AirSigMetArray
     */
    public TextProductRequest<AirSigMetArray> getAirSigMetInternationalReports() {
        // Uses a different path from the domestic reports but the same parser, so both paths must
        // return the same response shape.
        return new TextProductRequest<>("reports/airmets_and_sigmets/all", null, new AirSigMetParser());
    }

    /**
     * Gets all international events Airmet and SIGMET intersecting a given point and starting from a date.
     *
     * @param coordinate LatLng
     * @param date       Date
     * @return AirSigMetArray
     */
    public TextProductRequest<AirSigMetArray> getAirSigMetInternationalReports(LatLng coordinate, Date date) {
        // Same parameter layout as the domestic point query; only the path differs.
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
        Preconditions.checkNotNull(date, "Date from cannot be null");

        APIParameters parameters = new APIParameters();
        parameters.put("lat", String.valueOf(coordinate.latitude));
        parameters.put("lon", String.valueOf(coordinate.longitude));
        parameters.put("from", getBaronDateFormat(date));

        return new TextProductRequest<>("reports/airmets_and_sigmets/point", parameters, new AirSigMetParser());
    }

    /**
     * Gets all Pilot Reports.
     *
     * @return AirportsArray
     */
    public TextProductRequest<AircraftReportsArray> getAircraftReports() {
        // Passes an empty parameter object rather than null, unlike the other "all" queries here.
        return new TextProductRequest<>("reports/aircraft_report/all", new APIParameters(), new AircraftReportIParser());
    }

    /**
     * Gets all Pilot Reports in a radius of a coordinate.
     *
     * @param coordinate LatLng
     * @param radius     float
     * @return AircraftReportsArray
     */
    public TextProductRequest<AircraftReportsArray> getAircraftReports(LatLng coordinate, float radius) {
        // Only the coordinate is checked; radius is a primitive and is sent as given, with no
        // range check.
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

        APIParameters parameters = new APIParameters();
        parameters.put("lat", String.valueOf(coordinate.latitude));
        parameters.put("lon", String.valueOf(coordinate.longitude));
        // A float radius is sent through String.valueOf, so 25 becomes "25.0".
        parameters.put("radius", String.valueOf(radius));

        return new TextProductRequest<>("reports/aircraft_report/radius", parameters, new AircraftReportIParser());
    }

    /**
     * Gets all the PilotReports in a region delimited by 2 coordinates.
     *
     * @param northWest LatLng
     * @param southEast LatLng
     * @return AircraftReportsArray
     */
    public TextProductRequest<AircraftReportsArray> getAircraftReports(LatLng northWest, LatLng southEast) {
        Preconditions.checkNotNull(northWest, "North-West coordinate cannot be null");
        Preconditions.checkNotNull(southEast, "South-East coordinate cannot be null");

        // The region constructor builds the bounding box parameters from the two corners; the
        // corner order must stay northWest first, then southEast.
        APIParameters parameters = new APIParameters(northWest, southEast);

        return new TextProductRequest<>("reports/aircraft_report/region", parameters, new AircraftReportIParser());
    }

    /**
     * Gets a single airport.
     *
     * @param identifier String
     * @return Airport
     */
    public TextProductRequest<Airport> getAirportStation(String identifier) {
        Preconditions.checkNotNull(identifier, "identifier cannot be null");

        // The identifier becomes a path segment with no encoding, so it must already be a valid
        // path segment.
        String method = "reports/airport/station/" + identifier;

        return new TextProductRequest<>(method, null, new AirportParser());
    }

    /**
     * Gets all the airports.
     *
     * @return AirportsArray
     */
    public TextProductRequest<AirportsArray> getAirports() {
        // The same AirportParser handles both the single-airport and the array responses.
        return new TextProductRequest<>("reports/airport/all", null, new AirportParser());
    }

    /**
     * Gets all the airports in the radius of coordinate.
     *
     * @param coordinate LatLng
     * @param radius     int
     * @return AirportsArray
     */
    public TextProductRequest<AirportsArray> getAirports(LatLng coordinate, int radius) {
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

        APIParameters parameters = new APIParameters();
        parameters.put("lat", String.valueOf(coordinate.latitude));
        parameters.put("lon", String.valueOf(coordinate.longitude));
        // An int radius is sent without a decimal point, for example 25 becomes "25", unlike the
        // float radius in the pilot and TAF queries.
        parameters.put("radius", String.valueOf(radius));

        return new TextProductRequest<>("reports/airport/radius", parameters, new AirportParser());
    }

    /**
     * Gets all the airports in a region (delimited by two coordinates).
     *
     * @param northWest LatLng
     * @param southEast LatLng
     * @return AirportsArray
     */
    public TextProductRequest<AirportsArray> getAirports(LatLng northWest, LatLng southEast) {
        Preconditions.checkNotNull(northWest, "North-West coordinate cannot be null");
        Preconditions.checkNotNull(southEast, "South-East coordinate cannot be null");

        APIParameters parameters = new APIParameters(northWest, southEast);

        return new TextProductRequest<>("reports/airport/region", parameters, new AirportParser());
    }

    /**
     * Gets the area forecast for an airport.
     *
     * @param station String
     * @return AreaForecastsZone
     */
    public TextProductRequest<AreaForecastsZone> getAreaForecast(String station) {
        Preconditions.checkNotNull(station, "identifier cannot be null");

        // The station is added to the path unencoded, as with the airport lookup.
        String method = "reports/area_forecasts/station/" + station;

        return new TextProductRequest<>(method, null, new AreaForecastsZoneParser());
    }

    /**
     * Gets all area forecasts data.
     *
     * @return AreaForecastZonesArray
     */
    public TextProductRequest<AreaForecastZonesArray> getAreaForecastsZones() {
        return new TextProductRequest<>("reports/area_forecasts/all", null, new AreaForecastsZoneParser());
    }

    /**
     * Gets NOTAM for a specific airport.
     *
     * @param station String
     * @return NOTAMStation
     */
    public TextProductRequest<NOTAMStation> getNOTAMStation(String station) {
        Preconditions.checkNotNull(station, "identifier cannot be null");

        String method = "reports/notam/station/" + station;

        return new TextProductRequest<>(method, null, new NOTAMStationParser());
    }

    /**
     * Gets all NOTAMs data.
     *
     * @return NOTAMArray
     */
    public TextProductRequest<NOTAMArray> getNOTAMs() {
        // NOTAMStationParser is shared by the single-station and array queries.
        return new TextProductRequest<>("reports/notam/all", null, new NOTAMStationParser());
    }

    /**
     * Gets a set of latest NOTAMs issued within a radius of a coordinate.
     *
     * @param coordinate LatLng
     * @param radius     int
     * @return NOTAMArray
     */
    public TextProductRequest<NOTAMArray> getNOTAMs(LatLng coordinate, int radius) {
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

        APIParameters parameters = new APIParameters();
        parameters.put("lat", String.valueOf(coordinate.latitude));
        parameters.put("lon", String.valueOf(coordinate.longitude));
        parameters.put("radius", String.valueOf(radius));

        return new TextProductRequest<>("reports/notam/radius", parameters, new NOTAMStationParser());
    }

    /**
     * Gets a set of latest NOTAMs issued within a region.
     *
     * @param northWest LatLng
     * @param southEast LatLng
     * @return NOTAMArray
     */
    public TextProductRequest<NOTAMArray> getNOTAMs(LatLng northWest, LatLng southEast) {
        Preconditions.checkNotNull(northWest, "North-West coordinate cannot be null");
        Preconditions.checkNotNull(southEast, "South-East coordinate cannot be null");

        APIParameters parameters = new APIParameters(northWest, southEast);

        // This path uses "notams" in the plural, while the other NOTAM paths use "notam"; the path
        // string must match the server exactly.
        return new TextProductRequest<>("reports/notams/region", parameters, new NOTAMStationParser());
    }

    /**
     * Gets all sigwx charts data.
     *
     * @return SIGWXArray
     */
    public TextProductRequest<SIGWXArray> getSIGWXs() {
        return new TextProductRequest<>("reports/sigwx_chart/all", null, new SIGWXIParser());
    }

    /**
     * Gets a single aviation station TAF data.
     *
     * @param station String
     * @return TAF
     */
    public TextProductRequest<TAF> getTAF(String station) {
        Preconditions.checkNotNull(station, "identifier cannot be null");

        // The station is added to the path unencoded.
        String method = "reports/taf/station/" + station;

        return new TextProductRequest<>(method, null, new TAFParser());
    }

    /**
     * Gets all TAF data.
     *
     * @return TAFArray
     */
    public TextProductRequest<TAFArray> getTAFs() {
        return new TextProductRequest<>("reports/taf/all", null, new TAFParser());
    }

    /**
     * Gets last TAF reports that are in a radius to a point.
     *
     * @param coordinate LatLng
     * @param radius     float
     * @return TAFArray
     */
    public TextProductRequest<TAFArray> getTAFs(LatLng coordinate, float radius) {
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

        APIParameters parameters = new APIParameters();
        parameters.put("lat", String.valueOf(coordinate.latitude));
        parameters.put("lon", String.valueOf(coordinate.longitude));
        // A float radius is sent, for example 10.5 becomes "10.5".
        parameters.put("radius", String.valueOf(radius));

        return new TextProductRequest<>("reports/taf/radius", parameters, new TAFParser());
    }

    /**
     * Gets last TAF reports that are in a region defined by two points.
     *
     * @param northWest LatLng
     * @param southEast LatLng
     * @return TAFArray
     */
    public TextProductRequest<TAFArray> getTAFs(LatLng northWest, LatLng southEast) {
        Preconditions.checkNotNull(northWest, "North-West coordinate cannot be null");
        Preconditions.checkNotNull(southEast, "South-East coordinate cannot be null");

        APIParameters parameters = new APIParameters(northWest, southEast);

        return new TextProductRequest<>("reports/taf/region", parameters, new TAFParser());
    }

    /**
     * Gets all Temporary Flight Restrictions (TFR).
     *
     * @return TFRArray
     */
    public TextProductRequest<TFRArray> getTFRs() {
        return new TextProductRequest<>("reports/tfr/all", null, new TFRParser());
    }

    /**
     * Gets Temporary Flight Restrictions (TFR) in effect at a given point starting from a given date.
     *
     * @param coordinate LatLng
     * @param date       Date
     * @return TFRArray
     */
    public TextProductRequest<TFRArray> getTFRs(LatLng coordinate, Date date) {
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
        Preconditions.checkNotNull(date, "Date from cannot be null");

        APIParameters parameters = new APIParameters();
        parameters.put("lat", String.valueOf(coordinate.latitude));
        parameters.put("lon", String.valueOf(coordinate.longitude));
        // Uses the shared date format, like the AIRMET and SIGMET point queries.
        parameters.put("from", getBaronDateFormat(date));

        return new TextProductRequest<>("reports/tfr/point", parameters, new TFRParser());
    }

    /**
     * Gets a report of any volcanoes which are currently erupting.
     *
     * @return VolcanicEruptionArray
     */
    public TextProductRequest<VolcanicEruptionArray> getVolcanicEruptions() {
        return new TextProductRequest<>("reports/volcanic_eruption/all", null, new VolcanicEruptionParser());
    }

    /**
     * Gets any volcanoes which are erupting near a given point starting from a given date.
     *
     * @param coordinate LatLng
     * @param date       Date
     * @return VolcanicEruptionArray
     */
    public TextProductRequest<VolcanicEruptionArray> getVolcanicEruptions(LatLng coordinate, Date date) {
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
        Preconditions.checkNotNull(date, "Date from cannot be null");

        APIParameters parameters = new APIParameters();
        // Coordinates are fixed at five decimals with Locale.US so the decimal separator is always
        // a dot; for example 34.7 becomes "34.70000".
        parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
        parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));

        // Set date in format "yyyy-MM-dd'T'HH'Z'".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH'Z'", Locale.US);
        // Without the UTC zone the formatter would use the device time zone and shift the hour,
        // even though the string is labelled Z.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        parameters.put("from", dateFormat.format(date));

        return new TextProductRequest<>("reports/volcanic_eruption/point", parameters, new VolcanicEruptionParser());
    }

    /**
     * Gets all winds and temperatures aloft data.
     *
     * @return WindsAndTemperaturesArray
     */
    public TextProductRequest<WindsAndTemperaturesArray> getWindsAndTemperaturesAlofts() {
        // Takes no parameters and has no point or region variant.
        return new TextProductRequest<>("reports/winds_and_temperatures_aloft/all", null, new WindsAndTemperaturesAloftParser());
    }
}
