package com.bradanor.velocityweather.Core.Models.Aviation;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of AirSigMet items backed by APIList.
 */
public class AirSigMetArray extends APIList<AirSigMet>
{
    public AirSigMetArray()
    {
    }

    /**
     * The items are copied, and null gives an empty array.
     */
    public AirSigMetArray(List<AirSigMet> items)
    {
        super(items);
    }
}
