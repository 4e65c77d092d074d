/*
 * The past track of one named cyclone: the name and point list are fixed at construction, and
 * issueTime is a mutable field that stays null until assigned.
 */
package com.bradanor.velocityweather.Core.Models.Tropical;

import com.bradanor.velocityweather.Core.Models.APIModel;

import java.util.Date;
import java.util.List;

/**
 * The past track of a named tropical cyclone.
 */
public final class TropicalHistory extends APIModel {
    public final String name;
    public final List<TropicalCyclonePoint> tropicalPoints;

    public Date issueTime;

    public TropicalHistory(String name, List<TropicalCyclonePoint> tropicalPoints) {
        this.name = name;
        this.tropicalPoints = tropicalPoints;
    }
}
