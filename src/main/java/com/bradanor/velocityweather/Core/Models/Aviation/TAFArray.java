package com.bradanor.velocityweather.Core.Models.Aviation;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of TAF items backed by APIList.
 */
public class TAFArray extends APIList<TAF>
{
    public TAFArray()
    {
    }

    /**
     * The items are copied, and null gives an empty array.
     */
    public TAFArray(List<TAF> items)
    {
        super(items);
    }
}
