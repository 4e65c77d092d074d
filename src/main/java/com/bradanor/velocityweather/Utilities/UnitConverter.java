package com.bradanor.velocityweather.Utilities;

/**
 * Conversions of readings into the words shown for them.
 */
public final class UnitConverter {

    public static final String[] COMPASS_POINTS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};

    /**
     * The sixteen-point compass name of a direction in degrees, each point covering the 22.5
     * degrees centred on it (350 and 10 are both "N").
     */
    public static String degreesToCompass(double degrees) {
        // Java's % keeps the sign, so negatives are shifted into range: -10 gives -10, then 350.
        double angle = ((degrees % 360) + 360) % 360;
        // Adding half a point centres each one: 350 gives 361.25 / 22.5 = 16, and % 16 wraps that
        // to "N".
        return COMPASS_POINTS[(int) ((angle + 11.25) / 22.5) % 16];
    }
}
