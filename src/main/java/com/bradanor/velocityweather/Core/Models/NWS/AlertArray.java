package com.bradanor.velocityweather.Core.Models.NWS;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of Alert items backed by APIList.
 */
public class AlertArray extends APIList<Alert>
{
    public AlertArray()
    {
    }

    /**
     * Passes the items straight to APIList; this subclass adds no behaviour of its own.
     */
    public AlertArray(List<Alert> items)
    {
        super(items);
    }
}
