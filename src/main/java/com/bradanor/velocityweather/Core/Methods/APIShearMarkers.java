package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Models.ShearMarkerArray;
import com.bradanor.velocityweather.Core.Parsers.ShearMarkerParser;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;

/**
 * This class queries the Velocity server for radar shear markers.
 */
public class APIShearMarkers extends APIBase {

    /**
     * Gets the shear markers of every radar.
     *
     * @return ShearMarkerArray
     */
    public TextProductRequest<ShearMarkerArray> getShearMarkers() {
        // The parameters are empty, since the markers of every radar are asked for.
        return new TextProductRequest<>("reports/shear_markers/all", new APIParameters(), new ShearMarkerParser());
    }
}
