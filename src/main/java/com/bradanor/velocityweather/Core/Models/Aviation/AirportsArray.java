package com.bradanor.velocityweather.Core.Models.Aviation;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of Airport items backed by APIList.
 */
public class AirportsArray extends APIList<Airport>
{
    public AirportsArray()
    {
    }

    /**
     * The items are copied, and null gives an empty array.
     */
    public AirportsArray(List<Airport> items)
    {
        super(items);
    }
}
