/*
 * Typed list of LocalStormReport items; the empty constructor uses APIList's no-argument one, the
 * other passes the list up.
 */
package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of LocalStormReport items backed by APIList.
 */
public class LocalStormReportArray extends APIList<LocalStormReport>
{
    public LocalStormReportArray()
    {
    }

    public LocalStormReportArray(List<LocalStormReport> items)
    {
        super(items);
    }
}
