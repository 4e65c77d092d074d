package com.bradanor.velocityweather.Core.Models.Astronomy;

import com.bradanor.velocityweather.Core.Models.APIModel;

import java.util.Date;

/**
 * The sun's events of one day at a place: the kind of day ("Regular", "Polar day", "Polar night",
 * "Polar twilight") and the times it has; a time the day lacks stays null.
 */
public class SunEvents extends APIModel {
    public final String type;
    /**
     * These are set after construction. Any event that the day lacks stays null.
     */
    public Date dawnTime;
    public Date riseTime;
    public Date noonTime;
    public Date setTime;
    public Date duskTime;

    public SunEvents(String type) {
        this.type = type;
    }
}
