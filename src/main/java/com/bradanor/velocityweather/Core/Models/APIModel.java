package com.bradanor.velocityweather.Core.Models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Base of every model that a parser makes from an API response.
 */
public abstract class APIModel {

    /**
     * Marks an int that holds a flight category (VFR, MVFR, IFR, LIFR).
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FlightCategory {
    }
}
