package com.bradanor.velocityweather.Core.Models.Miscellaneous;

import com.bradanor.velocityweather.Core.Models.APIModel;
import com.google.android.gms.maps.model.LatLng;

/**
 * An observing station (sensor): its identifier, where it stands and its display priority.
 */
public class Sensor extends APIModel {
    public final LatLng coordinate;
    public final String identifier;
    /**
     * The only mutable field; it stays 0 until set after construction.
     */
    public int priority;

    public Sensor(LatLng coordinate, String identifier) {
        this.coordinate = coordinate;
        this.identifier = identifier;
    }
}
