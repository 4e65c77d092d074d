package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of Earthquake items backed by APIList.
 */
public class EarthquakeArray extends APIList<Earthquake>
{
    public EarthquakeArray()
    {
    }

    /**
     * Passes the items straight to APIList; this subclass adds no behaviour of its own.
     */
    public EarthquakeArray(List<Earthquake> items)
    {
        super(items);
    }
}
