/*
 * The forecast for one named cyclone: the name and track points are fixed at construction, while
 * source, type, issue time, motion, pressure and the cone outline are public mutable fields filled
 * in afterwards and null until set.
 */
package com.bradanor.velocityweather.Core.Models.Tropical;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.APIModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.List;

/**
 * The forecast track and cone of a named tropical cyclone.
 */
public final class TropicalConeForecast extends APIModel {
    public final String name;
    public final List<TropicalCyclonePoint> tropicalPoints;

    public String source;
    public String type;
    public Date issueTime;
    public DataValue direction;
    public DataValue speed;
    public DataValue pressure;
    public List<LatLng> polygonPoints;

    public TropicalConeForecast(String name, List<TropicalCyclonePoint> tropicalPoints) {
        this.name = name;
        this.tropicalPoints = tropicalPoints;
    }
}
