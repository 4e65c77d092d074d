/*
 * Immutable weather station record with a required map coordinate and optional name, id, elevation
 * and priority. Construction goes through builder(coordinate), which fixes the coordinate up
 * front. The other values are set by chained calls before build() copies them into a new Station.
 */
package com.bradanor.velocityweather.Core.Models.Miscellaneous;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.APIModel;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

public final class Station extends APIModel
{
    public final String name;
    public final String stationId;
    public final DataValue elevation;
    /**
     * Takes no part in equals or hashCode, so stations that differ only in priority compare equal.
     */
    public final int priority;

    public final LatLng coordinate;

    private Station(Builder builder)
    {
        this.name = builder.name;
        this.stationId = builder.stationId;
        this.elevation = builder.elevation;
        this.priority = builder.priority;
        this.coordinate = builder.coordinate;
    }

    public static final class Builder
    {
        public String name;
        public String stationId;
        public DataValue elevation;
        /**
         * Defaults to 0 when priority(...) is never called.
         */
        public int priority;
        public final LatLng coordinate;

        /**
         * The coordinate can be given only here and is passed through Preconditions.checkNotNull,
         * the one value checked. Name, id and elevation may stay null.
         */
        private Builder(LatLng coordinate)
        {
            this.coordinate = Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
        }

        public Builder name(String name)
        {
            this.name = name;
            return this;
        }

        public Builder stationId(String stationId)
        {
            this.stationId = stationId;
            return this;
        }

        public Builder elevation(DataValue elevation)
        {
            this.elevation = elevation;
            return this;
        }

        public Builder priority(int priority)
        {
            this.priority = priority;
            return this;
        }

        public Station build()
        {
            return new Station(this);
        }
    }

    public static Builder builder(LatLng coordinate)
    {
        return new Builder(coordinate);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Station station = (Station) o;
        // Uses null-safe Objects.equals over id, coordinate, name and elevation.
        return Objects.equals(stationId, station.stationId) && Objects.equals(coordinate, station.coordinate) && Objects.equals(name, station.name) && Objects.equals(elevation, station.elevation);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same four fields that equals compares. The order differs from equals, which
        // does not break consistency, because equal fields still give equal hashes.
        return Objects.hash(coordinate, name, elevation, stationId);
    }
}
