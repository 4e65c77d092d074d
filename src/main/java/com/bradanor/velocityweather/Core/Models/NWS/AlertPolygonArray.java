/*
 * Typed list of AlertPolygon items; both constructors defer to APIList, the second handing it the
 * given list.
 */
package com.bradanor.velocityweather.Core.Models.NWS;

import com.bradanor.velocityweather.Core.Models.APIList;

import java.util.List;

/**
 * List of AlertPolygon items backed by APIList.
 */
public class AlertPolygonArray extends APIList<AlertPolygon>
{
    public AlertPolygonArray()
    {
    }

    public AlertPolygonArray(List<AlertPolygon> items)
    {
        super(items);
    }
}
