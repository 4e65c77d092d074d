/*
 * Typed list of HurricaneHunter items; the empty constructor uses APIList's no-argument one, the
 * other passes the list up.
 */
package com.bradanor.velocityweather.Core.Models.Tropical;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of HurricaneHunter items backed by APIList.
 */
public class HurricaneHunterArray extends APIList<HurricaneHunter>
{
    public HurricaneHunterArray()
    {
    }

    public HurricaneHunterArray(List<HurricaneHunter> items)
    {
        super(items);
    }
}
