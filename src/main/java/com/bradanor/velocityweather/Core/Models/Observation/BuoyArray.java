package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of Buoy items backed by APIList.
 */
public class BuoyArray extends APIList<Buoy>
{
    public BuoyArray()
    {
    }

    /**
     * Passes the items straight to APIList; this subclass adds no behaviour of its own.
     */
    public BuoyArray(List<Buoy> items)
    {
        super(items);
    }
}
