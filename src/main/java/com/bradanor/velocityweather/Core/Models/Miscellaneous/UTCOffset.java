package com.bradanor.velocityweather.Core.Models.Miscellaneous;

import com.bradanor.velocityweather.Core.Models.APIModel;

import java.util.TimeZone;

/**
 * The time zone in force at a point at the time asked.
 */
public class UTCOffset extends APIModel {
    /**
     * The zone carries both the base offset and any daylight saving rule.
     */
    public final TimeZone timeZone;

    public UTCOffset(TimeZone timeZone) {
        this.timeZone = timeZone;
    }
}
