/*
 * Holds AreaForecastsZone items in an APIList; the list constructor copies its argument, and null
 * gives an empty array.
 */
package com.bradanor.velocityweather.Core.Models.Aviation;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of AreaForecastsZone items backed by APIList.
 */
public class AreaForecastZonesArray extends APIList<AreaForecastsZone>
{
    public AreaForecastZonesArray()
    {
    }

    public AreaForecastZonesArray(List<AreaForecastsZone> items)
    {
        super(items);
    }
}
