package com.bradanor.velocityweather.Utilities;

import java.util.Date;

/**
 * Time spans between dates.
 */
public final class Duration {

    /**
     * The distance in milliseconds between two dates, whichever comes first.
     */
    public static long between(Date first, Date second) {
        // The order of the arguments does not matter: dates at 1,000 ms and 4,000 ms give 3,000
        // either way.
        return Math.abs(second.getTime() - first.getTime());
    }
}
