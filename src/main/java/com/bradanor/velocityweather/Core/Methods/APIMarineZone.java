package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Models.MarineZone.MarineForecastArray;
import com.bradanor.velocityweather.Core.Models.MarineZone.MarineZoneArray;
import com.bradanor.velocityweather.Core.Parsers.MarineZone.MarineForecastParser;
import com.bradanor.velocityweather.Core.Parsers.MarineZone.MarineZoneParser;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

/**
 * This class queries the Velocity server to get Marine Zone data.
 */
public class APIMarineZone extends APIBase {

    /**
     * Gets all marine forecasts data.
     *
     * @return MarineForecastArray
     */
    public TextProductRequest<MarineForecastArray> getUSMarineForecasts() {
        // Takes no parameters, so null is passed.
        return new TextProductRequest<>("reports/forecast/marine/us/all", null, new MarineForecastParser());
    }

    /**
     * Gets a single marine forecast data near a coordinate.
     *
     * @param coordinate LatLng
     * @return MarineForecastArray
     */
    public TextProductRequest<MarineForecastArray> getUSMarineForecasts(LatLng coordinate) {
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

        APIParameters parameters = new APIParameters();
        // Sent with full double precision through Double.toString.
        parameters.put("lat", Double.toString(coordinate.latitude));
        parameters.put("lon", Double.toString(coordinate.longitude));

        return new TextProductRequest<>("reports/forecast/marine/us/point", parameters, new MarineForecastParser());
    }

    /**
     * Gets all marine zone data.
     *
     * @return MarineZoneArray
     */
    public TextProductRequest<MarineZoneArray> getUSMarineZones() {
        return new TextProductRequest<>("reports/forecast/marine/us/zones/all", null, new MarineZoneParser());
    }

    /**
     * Gets a single marine zone data by ID.
     *
     * @param nwsOfficeId String
     * @return MarineZoneArray
     */
    public TextProductRequest<MarineZoneArray> getUSMarineZones(String nwsOfficeId) {
        Preconditions.checkNotNull(nwsOfficeId, "nwsOfficeId cannot be null");

        // The office ID becomes an unencoded path segment.
        String method = "reports/forecast/marine/us/zones/id/" + nwsOfficeId;

        return new TextProductRequest<>(method, null, new MarineZoneParser());
    }
}
