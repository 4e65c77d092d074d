package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.UTCOffset;
import com.bradanor.velocityweather.Core.Parsers.Miscellaneous.PlacemarkParser;
import com.bradanor.velocityweather.Core.Parsers.Miscellaneous.UTCOffsetParser;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * This class queries the Velocity server to get Geocode data.
 */
public class APIGeocode extends APIBase {

    /**
     * Gets the nearest cities to a point.
     *
     * @param location LatLng
     * @return PlacemarkArray
     */
    public TextProductRequest<PlacemarkArray> getCities(LatLng location) {
        // LatLng field a is sent as "lat" and b as "lon"; Double.toString keeps full precision.
        Preconditions.checkNotNull(location, "coordinate cannon be null");

        APIParameters parameters = new APIParameters();
        parameters.put("lat", Double.toString(location.latitude));
        parameters.put("lon", Double.toString(location.longitude));

        return new TextProductRequest<>("reports/city/nearest", parameters, new PlacemarkParser());
    }

    /**
     * Gets available cities by name.
     *
     * @param name String
     * @return PlacemarkArray
     */
    public TextProductRequest<PlacemarkArray> getCities(String name) {
        Preconditions.checkNotNull(name, "name cannon be null");

        APIParameters parameters = new APIParameters();
        // The name is put as-is; any encoding is left to the request layer.
        parameters.put("name", name);

        return new TextProductRequest<>("reports/city/name", parameters, new PlacemarkParser());
    }

    /**
     * Gets available cities by name and country code.
     *
     * @param name        String
     * @param countryCode String
     * @return PlacemarkArray
     */
    public TextProductRequest<PlacemarkArray> getCities(String name, String countryCode) {
        Preconditions.checkNotNull(name, "name cannon be null");
        Preconditions.checkNotNull(countryCode, "countryCode cannon be null");

        APIParameters parameters = new APIParameters();
        parameters.put("name", name);
        // Both the name and the country code are required for this path.
        parameters.put("country_code", countryCode);

        return new TextProductRequest<>("reports/city/name", parameters, new PlacemarkParser());
    }

    /**
     * Gets cities information for all cities within a boundary defined by points.
     *
     * @param points List(LatLng)
     * @return PlacemarkArray
     */
    public TextProductRequest<PlacemarkArray> getCities(List<LatLng> points) {
        Preconditions.checkNotNull(points, "points cannon be null");

        // An empty list would leave no first point to seed the shape string, so it is rejected
        // here.
        if (points.isEmpty()) {
            throw new IllegalArgumentException("points cannot be empty");
        }

        // Each point is written longitude first, for example (lat 34.5, lon -86.6) becomes
        // "-86.600000,34.500000"; the first point has no leading separator.
        StringBuilder builder = new StringBuilder(String.format(Locale.US, "%f,%f", points.get(0).longitude, points.get(0).latitude));
        for (int i = 1; i < points.size(); i++) {
            // Later points are prefixed with "|" so the points stay separated.
            builder.append(String.format(Locale.US, "|%f,%f", points.get(i).longitude, points.get(i).latitude));
        }

        APIParameters parameters = new APIParameters();
        try {
            // The shape is URL-encoded here, so commas and pipes reach the server escaped. If
            // encoding fails, "shape" is left unset and the request still proceeds.
            parameters.put("shape", URLEncoder.encode(builder.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return new TextProductRequest<>("reports/city/shape", parameters, new PlacemarkParser());
    }

    /**
     * Gets placemarks by city name.
     *
     * @param name String
     * @return PlacemarkArray
     */
    public TextProductRequest<PlacemarkArray> getGeocodeByCityName(String name) {
        Preconditions.checkNotNull(name, "name cannot be null");

        APIParameters parameters = new APIParameters();
        parameters.put("name", name);

        // This path ends in ".json", unlike the other paths in this class.
        return new TextProductRequest<>("reports/geocode/city.json", parameters, new PlacemarkParser());
    }

    /**
     * Gets placemarks by IP address.
     *
     * @return PlacemarkArray
     */
    public TextProductRequest<PlacemarkArray> getGeocodeByIpAddress() {
        APIParameters parameters = new APIParameters();

        return new TextProductRequest<>("reports/geocode/ipaddress", parameters, new PlacemarkParser());
    }

    /**
     * Gets placemarks by zip.
     *
     * @param zip int
     * @return PlacemarkArray
     */
    public TextProductRequest<PlacemarkArray> getGeocodeByZip(int zip) {
        APIParameters parameters = new APIParameters();
        // The int zip is zero-padded to five digits; for example 1234 is sent as "01234".
        parameters.put("zip", String.format(Locale.US, "%05d", zip));

        return new TextProductRequest<>("reports/geocode/zip", parameters, new PlacemarkParser());
    }

    /**
     * Gets the UTC offset of a single point based on the UTC time passed in.
     *
     * @param coordinate LatLng
     * @param date       Date
     * @return UTCOffset
     */
    public TextProductRequest<UTCOffset> getUTCOffset(LatLng coordinate, Date date) {
        Preconditions.checkNotNull(coordinate, "coordinate cannon be null");
        Preconditions.checkNotNull(date, "utc cannon be null");

        APIParameters parameters = new APIParameters();
        // Five-decimal Locale.US format, the same as the volcanic eruption point query.
        parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
        parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
        // The time is sent as "utc" in the shared date format.
        parameters.put("utc", getBaronDateFormat(date));

        return new TextProductRequest<>("reports/utcoffset/datetime", parameters, new UTCOffsetParser());
    }
}
