package com.bradanor.velocityweather.Core.Models.Astronomy;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of MoonEvent items backed by APIList.
 */
public class MoonEventArray extends APIList<MoonEvent>
{
    public MoonEventArray()
    {
    }

    /**
     * The items are copied, and null gives an empty array.
     */
    public MoonEventArray(List<MoonEvent> items)
    {
        super(items);
    }
}
