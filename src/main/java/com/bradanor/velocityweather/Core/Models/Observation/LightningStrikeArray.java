/*
 * Typed list of LightningStrike items; the empty constructor uses APIList's no-argument one, the
 * other passes the list up.
 */
package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of LightningStrike items backed by APIList.
 */
public class LightningStrikeArray extends APIList<LightningStrike>
{
    public LightningStrikeArray()
    {
    }

    public LightningStrikeArray(List<LightningStrike> items)
    {
        super(items);
    }
}
