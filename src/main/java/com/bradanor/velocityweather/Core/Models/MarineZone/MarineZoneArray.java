package com.bradanor.velocityweather.Core.Models.MarineZone;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of MarineZone items backed by APIList.
 */
public class MarineZoneArray extends APIList<MarineZone>
{
    public MarineZoneArray()
    {
    }

    /**
     * The items are copied, and null gives an empty array.
     */
    public MarineZoneArray(List<MarineZone> items)
    {
        super(items);
    }
}
