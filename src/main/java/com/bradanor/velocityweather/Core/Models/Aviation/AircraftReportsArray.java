/*
 * Holds AircraftReport items in an APIList; the list constructor copies its argument, and null
 * gives an empty array.
 */
package com.bradanor.velocityweather.Core.Models.Aviation;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of AircraftReport items backed by APIList.
 */
public class AircraftReportsArray extends APIList<AircraftReport>
{
    public AircraftReportsArray()
    {
    }

    public AircraftReportsArray(List<AircraftReport> items)
    {
        super(items);
    }
}
