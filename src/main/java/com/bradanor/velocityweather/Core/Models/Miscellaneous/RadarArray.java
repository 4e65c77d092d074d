/*
 * Typed APIList of Radar entries; the list constructor hands the given entries to the APIList
 * superclass.
 */
package com.bradanor.velocityweather.Core.Models.Miscellaneous;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

public class RadarArray extends APIList<Radar>
{
    public RadarArray()
    {
    }

    public RadarArray(List<Radar> radar)
    {
        super(radar);
    }
}
