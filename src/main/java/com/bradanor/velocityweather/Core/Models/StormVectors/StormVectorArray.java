/*
 * Typed list of StormVector items; both constructors defer to APIList, the second handing it the
 * given list.
 */
package com.bradanor.velocityweather.Core.Models.StormVectors;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of StormVector items backed by APIList.
 */
public class StormVectorArray extends APIList<StormVector>
{
    public StormVectorArray()
    {
    }

    public StormVectorArray(List<StormVector> items)
    {
        super(items);
    }
}
