package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of Condition items backed by APIList.
 */
public class ConditionArray extends APIList<Condition>
{
    public ConditionArray()
    {
    }

    /**
     * Passes the items straight to APIList; this subclass adds no behaviour of its own.
     */
    public ConditionArray(List<Condition> items)
    {
        super(items);
    }
}
