package com.bradanor.velocityweather.Core.Models.Aviation;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of SIGWX items backed by APIList.
 */
public class SIGWXArray extends APIList<SIGWX>
{
    public SIGWXArray()
    {
    }

    /**
     * The items are copied, and null gives an empty array.
     */
    public SIGWXArray(List<SIGWX> items)
    {
        super(items);
    }
}
