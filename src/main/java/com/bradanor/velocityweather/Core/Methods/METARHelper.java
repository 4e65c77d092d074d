/*
 * Builds METAR requests for a coordinate, each parsed into a Condition; the overloads share the
 * formatted lat/lon parameters and differ only in endpoint and filters.
 */
package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Parsers.Observation.ConditionParser;
import com.bradanor.velocityweather.Core.Requests.METARRequest;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public class METARHelper
{
    public static METARRequest<Condition> getMETAR(LatLng coordinate)
    {
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

        APIParameters params = new APIParameters();
        // Locale.US keeps a dot as decimal separator whatever the device locale, and %.5f rounds,
        // so -80.1234567 is sent as -80.12346.
        params.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
        params.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
        // Both filters are fixed here and cannot be set by the caller.
        params.put("within_radius", "500");
        params.put("max_age", "360");

        return new METARRequest<>("reports/metar/nearest", params, new ConditionParser());
    }

    /**
     * An int second argument resolves to the maxAge overload, so a float such as 5f is needed to
     * reach this radius query.
     */
    public static METARRequest<Condition> getMETAR(LatLng coordinate, float distance)
    {
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

        APIParameters params = new APIParameters();
        params.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
        params.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
        // The sign is dropped, so a distance of -2.5 is sent as 2.50000.
        params.put("radius", String.format(Locale.US, "%.5f", Math.abs(distance)));

        return new METARRequest<>("reports/metar/radius", params, new ConditionParser());
    }

    public static METARRequest<Condition> getMETAR(LatLng coordinate, int maxAge)
    {
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

        APIParameters params = new APIParameters();
        params.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
        params.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));

        // No radius filter is sent, and maxAge goes out as given.
        params.put("max_age", String.valueOf(maxAge));

        return new METARRequest<>("reports/metar/nearest", params, new ConditionParser());
    }
}
