/*
 * Builds request objects for weather alerts without fetching anything. Point lookups send the
 * coordinate as five-decimal lat/lon parameters to a path chosen by the alert type. Polygon
 * lookups send a bounding box, either the whole globe or corners the caller gives. Every method
 * only pairs a path and parameters with the parser for that result type in a new
 * TextProductRequest.
 */
package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Models.NWS.AlertArray;
import com.bradanor.velocityweather.Core.Models.NWS.AlertPolygonArray;
import com.bradanor.velocityweather.Core.Parsers.NWSAlerts.AlertParser;
import com.bradanor.velocityweather.Core.Parsers.NWSAlerts.PolyAlertParser;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public class APINWSAlerts extends APIBase {

    public TextProductRequest<AlertArray> getAlerts(LatLng coordinate) {
        // Defaults the alert type to "all-poly", which becomes the path
        // reports/alert/all-poly/point.json.
        return getAlerts("all-poly", coordinate);
    }

    public TextProductRequest<AlertArray> getAlerts(String type, LatLng coordinate) {
        Preconditions.checkNotNull(type, "type cannot be null");
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

        // The type string is placed unchanged between the fixed path segments.
        String path = "reports/alert/" + type + "/point.json";
        APIParameters parameters = new APIParameters();
        // Locale.US keeps a dot as the decimal separator whatever the device locale; for example,
        // a longitude of -97.123456 is sent as "-97.12346".
        parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
        parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));

        return new TextProductRequest<>(path, parameters, new AlertParser());
    }

    public TextProductRequest<AlertPolygonArray> getPolyAlerts() {
        APIParameters parameters = new APIParameters();
        // These are whole-globe bounds, with the east edge at 179.999 rather than 180;
        // Double.toString sends them as "-180.0", "179.999", "90.0" and "-90.0".
        parameters.put("w_lon", Double.toString(-180.0));
        parameters.put("e_lon", Double.toString(179.999));
        parameters.put("n_lat", Double.toString(90.0));
        parameters.put("s_lat", Double.toString(-90.0));

        return new TextProductRequest<>("reports/alert/poly/region.json", parameters, new PolyAlertParser());
    }

    public TextProductRequest<AlertPolygonArray> getPolyAlerts(LatLng northWest, LatLng southEast) {
        Preconditions.checkNotNull(northWest, "North-West coordinate cannot be null");
        Preconditions.checkNotNull(southEast, "South-East coordinate cannot be null");

        APIParameters parameters = new APIParameters(northWest, southEast);

        // This path has the same ".json" suffix as the whole-world call above, and both use
        // the same parser.
        return new TextProductRequest<>("reports/alert/poly/region.json", parameters, new PolyAlertParser());
    }
}
