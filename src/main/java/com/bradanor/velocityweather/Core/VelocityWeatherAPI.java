/*
 * Holds one instance of each of the ten API method groups and hands it out through static
 * accessors. All ten are built together during class initialization, so the first call to any
 * accessor constructs every group, not only the one asked for. Each accessor returns that same
 * instance on every call, so any state a group keeps is shared by all callers.
 */
package com.bradanor.velocityweather.Core;

import com.bradanor.velocityweather.Core.Methods.APIAstronomy;
import com.bradanor.velocityweather.Core.Methods.APIGeocode;
import com.bradanor.velocityweather.Core.Methods.APIMiscellaneous;
import com.bradanor.velocityweather.Core.Methods.APINWSAlerts;
import com.bradanor.velocityweather.Core.Methods.APIObservation;
import com.bradanor.velocityweather.Core.Methods.APIPointForecast;
import com.bradanor.velocityweather.Core.Methods.APIPointQuery;
import com.bradanor.velocityweather.Core.Methods.APIShearMarkers;
import com.bradanor.velocityweather.Core.Methods.APIStormVectors;
import com.bradanor.velocityweather.Core.Methods.APITropical;

/**
 * Entry point to the API method groups; each group is one shared instance.
 */
public final class VelocityWeatherAPI {
    /**
     * Static final, so each group is assigned once during class initialization and never replaced.
     */
    private static final APIObservation OBSERVATION = new APIObservation();
    private static final APINWSAlerts NWS_ALERTS = new APINWSAlerts();
    private static final APIPointQuery POINT_QUERY = new APIPointQuery();
    private static final APIGeocode GEOCODE = new APIGeocode();
    private static final APITropical TROPICAL = new APITropical();
    private static final APIStormVectors STORM_VECTORS = new APIStormVectors();
    private static final APIMiscellaneous MISCELLANEOUS = new APIMiscellaneous();
    private static final APIShearMarkers SHEAR_MARKERS = new APIShearMarkers();
    private static final APIPointForecast POINT_FORECAST = new APIPointForecast();
    private static final APIAstronomy ASTRONOMY = new APIAstronomy();

    /**
     * Private and empty so the class cannot be instantiated; it exists only for its static
     * accessors.
     */
    private VelocityWeatherAPI() {
    }

    public static APIObservation observation() {
        return OBSERVATION;
    }

    public static APINWSAlerts nwsAlerts() {
        return NWS_ALERTS;
    }

    public static APIPointQuery pointQuery() {
        return POINT_QUERY;
    }

    public static APIGeocode geocode() {
        return GEOCODE;
    }

    public static APITropical tropical() {
        return TROPICAL;
    }

    public static APIStormVectors stormVectors() {
        return STORM_VECTORS;
    }

    public static APIMiscellaneous miscellaneous() {
        return MISCELLANEOUS;
    }

    public static APIShearMarkers shearMarkers() {
        return SHEAR_MARKERS;
    }

    public static APIPointForecast pointForecast() {
        return POINT_FORECAST;
    }

    public static APIAstronomy astronomy() {
        return ASTRONOMY;
    }
}
