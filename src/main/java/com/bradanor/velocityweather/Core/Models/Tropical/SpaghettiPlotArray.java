/*
 * Typed list of SpaghettiPlot items; both constructors defer to APIList, the second handing it the
 * given list.
 */
package com.bradanor.velocityweather.Core.Models.Tropical;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of SpaghettiPlot items backed by APIList.
 */
public class SpaghettiPlotArray extends APIList<SpaghettiPlot>
{
    public SpaghettiPlotArray()
    {
    }

    public SpaghettiPlotArray(List<SpaghettiPlot> items)
    {
        super(items);
    }
}
