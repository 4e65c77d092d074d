/*
 * A track position paired with its time in two final fields, compared by value on both, so points
 * with the same place and time are equal and hash alike.
 */
package com.bradanor.velocityweather.Core.Models.Tropical;

import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.Objects;

/**
 * A forecast position of one model's track in a spaghetti plot.
 */
public final class SpaghettiPlotPoint {
    public final LatLng coordinate;
    public final Date time;

    public SpaghettiPlotPoint(LatLng coordinate, Date time) {
        this.coordinate = coordinate;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpaghettiPlotPoint)) return false;
        SpaghettiPlotPoint that = (SpaghettiPlotPoint) o;
        // Either field may be null; Objects.equals treats two nulls as equal.
        return Objects.equals(coordinate, that.coordinate) && Objects.equals(time, that.time);
    }

    @Override
    public int hashCode() {
        return Objects.hash(coordinate, time);
    }
}
