package com.bradanor.velocityweather.Core.Models.Astronomy;

import com.bradanor.velocityweather.Core.Models.APIModel;

/**
 * The moon's phase on a date ("New moon", "Waxing crescent", "First quarter", "Waxing gibbous",
 * "Full moon", "Waning gibbous", "Last quarter", "Waning crescent").
 */
public class MoonPhase extends APIModel {
    public final String type;

    /**
     * Stored unchecked, so it can hold a value outside the listed phases.
     */
    public MoonPhase(String type) {
        this.type = type;
    }
}
