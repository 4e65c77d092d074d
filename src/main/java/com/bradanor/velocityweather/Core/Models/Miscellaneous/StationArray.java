/*
 * Typed APIList of Station entries; the list constructor hands the given data to the APIList
 * superclass.
 */
package com.bradanor.velocityweather.Core.Models.Miscellaneous;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

public class StationArray extends APIList<Station>
{
    public StationArray()
    {
    }

    public StationArray(List<Station> data)
    {
        super(data);
    }
}
