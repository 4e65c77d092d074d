/*
 * Typed APIList of Legend entries; the list constructor hands the given legends to the APIList
 * superclass.
 */
package com.bradanor.velocityweather.Core.Models.Miscellaneous;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

public class LegendArray extends APIList<Legend>
{
    public LegendArray()
    {
    }

    public LegendArray(List<Legend> legends)
    {
        super(legends);
    }
}
