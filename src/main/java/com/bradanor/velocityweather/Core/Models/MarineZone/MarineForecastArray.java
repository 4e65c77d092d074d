/*
 * Holds MarineForecast items in an APIList; the list constructor copies its argument, and null
 * gives an empty array.
 */
package com.bradanor.velocityweather.Core.Models.MarineZone;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of MarineForecast items backed by APIList.
 */
public class MarineForecastArray extends APIList<MarineForecast>
{
    public MarineForecastArray()
    {
    }

    public MarineForecastArray(List<MarineForecast> items)
    {
        super(items);
    }
}
