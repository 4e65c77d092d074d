package com.bradanor.velocityweather.Core.Models.Aviation;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of TFR items backed by APIList.
 */
public class TFRArray extends APIList<TFR>
{
    public TFRArray()
    {
    }

    /**
     * The items are copied, and null gives an empty array.
     */
    public TFRArray(List<TFR> items)
    {
        super(items);
    }
}
