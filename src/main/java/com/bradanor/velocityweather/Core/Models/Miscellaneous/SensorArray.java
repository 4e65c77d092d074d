/*
 * Typed APIList of Sensor entries; the list constructor hands the given data to the APIList
 * superclass.
 */
package com.bradanor.velocityweather.Core.Models.Miscellaneous;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

public class SensorArray extends APIList<Sensor>
{
    public SensorArray()
    {
    }

    public SensorArray(List<Sensor> data)
    {
        super(data);
    }
}
