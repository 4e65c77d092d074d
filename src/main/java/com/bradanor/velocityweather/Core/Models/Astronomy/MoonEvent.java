package com.bradanor.velocityweather.Core.Models.Astronomy;

import com.bradanor.velocityweather.Core.Models.APIModel;

import java.util.Date;

/**
 * A rise, transit or set of the moon ("Rise", "Transit", "Set") and its time.
 */
public class MoonEvent extends APIModel {
    /**
     * Stored as a string, with no check that limits it to the three named types.
     */
    public final String type;
    public final Date time;

    public MoonEvent(String type, Date time) {
        this.type = type;
        this.time = time;
    }
}
