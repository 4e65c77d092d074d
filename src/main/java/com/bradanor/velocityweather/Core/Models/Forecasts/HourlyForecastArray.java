package com.bradanor.velocityweather.Core.Models.Forecasts;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of HourlyForecast items backed by APIList, in the order the API gives them.
 */
public class HourlyForecastArray extends APIList<HourlyForecast>
{
    public HourlyForecastArray()
    {
    }

    /**
     * The given items are copied in their order, and null gives an empty array.
     */
    public HourlyForecastArray(List<HourlyForecast> items)
    {
        super(items);
    }
}
