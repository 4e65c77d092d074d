package com.bradanor.velocityweather.Core.Models.Miscellaneous;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of Placemark items backed by APIList.
 */
public class PlacemarkArray extends APIList<Placemark>
{
    public PlacemarkArray()
    {
    }

    /**
     * Passes the items straight to APIList; this subclass adds no behaviour of its own.
     */
    public PlacemarkArray(List<Placemark> items)
    {
        super(items);
    }
}
