package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Models.Astronomy.MoonPhase;
import com.bradanor.velocityweather.Core.Models.Astronomy.SunEvents;
import com.bradanor.velocityweather.Core.Parsers.Astronomy.MoonPhaseParser;
import com.bradanor.velocityweather.Core.Parsers.Astronomy.SunEventsParser;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.Locale;

/**
 * A class that contains the Astronomy API methods: the sun's events at a place and the moon's phase.
 */
public class APIAstronomy extends APIBase {

    /**
     * Builds TextProductRequest to get the sun's events (dawn, rise, noon, set, dusk) of the day of
     * date at a location.
     */
    public TextProductRequest<SunEvents> getSunEvents(Date date, LatLng coordinate) {
        // Both checks run before any parameter is built, so a null fails here and not while
        // formatting.
        Preconditions.checkNotNull(date, "date cannot be null");
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");

        APIParameters parameters = new APIParameters();
        // Five decimals, and Locale.US so that the decimal point is never a comma: 51.123456
        // becomes "51.12346".
        parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
        parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
        parameters.put("utc", getBaronDateFormat(date));

        return new TextProductRequest<>("reports/astronomy/sun.json", parameters, new SunEventsParser());
    }

    /**
     * Builds TextProductRequest to get the moon's phase at date.
     */
    public TextProductRequest<MoonPhase> getMoonPhase(Date date) {
        Preconditions.checkNotNull(date, "date cannot be null");

        // Only the time is sent, with no location, since the phase depends on the date alone.
        APIParameters parameters = new APIParameters();
        parameters.put("utc", getBaronDateFormat(date));

        return new TextProductRequest<>("reports/astronomy/moon_phase.json", parameters, new MoonPhaseParser());
    }
}
