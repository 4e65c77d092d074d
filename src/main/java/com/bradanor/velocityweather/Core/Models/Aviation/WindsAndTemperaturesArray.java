/*
 * Holds WindsAndTemperaturesAloft items in an APIList; the list constructor copies its argument,
 * and a null list gives an empty array.
 */
package com.bradanor.velocityweather.Core.Models.Aviation;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of WindsAndTemperaturesAloft items backed by APIList.
 */
public class WindsAndTemperaturesArray extends APIList<WindsAndTemperaturesAloft>
{
    public WindsAndTemperaturesArray()
    {
    }

    public WindsAndTemperaturesArray(List<WindsAndTemperaturesAloft> items)
    {
        super(items);
    }
}
