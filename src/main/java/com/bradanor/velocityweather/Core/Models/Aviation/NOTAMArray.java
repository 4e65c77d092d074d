package com.bradanor.velocityweather.Core.Models.Aviation;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of NOTAMStation items backed by APIList.
 */
public class NOTAMArray extends APIList<NOTAMStation>
{
    public NOTAMArray()
    {
    }

    /**
     * The items are copied, and null gives an empty array.
     */
    public NOTAMArray(List<NOTAMStation> items)
    {
        super(items);
    }
}
