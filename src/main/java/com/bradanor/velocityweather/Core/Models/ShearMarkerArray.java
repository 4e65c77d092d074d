package com.bradanor.velocityweather.Core.Models;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of ShearMarker items backed by APIList.
 */
public class ShearMarkerArray extends APIList<ShearMarker>
{
    public ShearMarkerArray()
    {
    }

    /**
     * Passes the items straight to APIList; this subclass adds no behaviour of its own.
     */
    public ShearMarkerArray(List<ShearMarker> items)
    {
        super(items);
    }
}
