/*
 * Holds VolcanicEruption items in an APIList; the list constructor copies its argument, and null
 * gives an empty array.
 */
package com.bradanor.velocityweather.Core.Models.Aviation;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of VolcanicEruption items backed by APIList.
 */
public class VolcanicEruptionArray extends APIList<VolcanicEruption>
{
    public VolcanicEruptionArray()
    {
    }

    public VolcanicEruptionArray(List<VolcanicEruption> items)
    {
        super(items);
    }
}
