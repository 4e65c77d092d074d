package com.bradanor.velocityweather.Core.Models.Forecasts;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of DailyForecast items backed by APIList, in the order the API gives them.
 */
public class DailyForecastArray extends APIList<DailyForecast>
{
    public DailyForecastArray()
    {
    }

    /**
     * The given items are copied in their order, and null gives an empty array.
     */
    public DailyForecastArray(List<DailyForecast> items)
    {
        super(items);
    }
}
