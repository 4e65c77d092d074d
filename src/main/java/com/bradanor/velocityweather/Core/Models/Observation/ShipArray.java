package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of Ship items backed by APIList.
 */
public class ShipArray extends APIList<Ship>
{
    public ShipArray()
    {
    }

    /**
     * Passes the items straight to APIList; this subclass adds no behaviour of its own.
     */
    public ShipArray(List<Ship> items)
    {
        super(items);
    }
}
