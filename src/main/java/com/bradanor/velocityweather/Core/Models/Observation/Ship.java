/*
 * Holds one ship or buoy observation as public final fields, filled only through a Builder
 * obtained from Ship.builder(coordinate). The caller sets any optional values through chained
 * setters and then calls build(), which copies the builder's current values into a new Ship. Unset
 * DataValue and Date fields stay null, and pressureTendency stays 0.0. equals compares all twelve
 * fields.
 */
package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.APIModel;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.Objects;

/**
 * Provides all the METADATA from a ship and buoy observation.
 */
public final class Ship extends APIModel {
    /**
     * The Date reference is stored as the builder holds it, so the Ship and whoever set it share
     * one Date object.
     */
    public final Date issueTime;
    public final LatLng coordinate;
    public final DataValue pressure;
    /**
     * This is a primitive, so an observation built without a tendency reads 0.0 instead of null,
     * and an unset tendency looks the same as a zero one.
     */
    public final double pressureTendency;
    public final DataValue dewPoint;
    public final DataValue temperature;
    public final DataValue windDirection;
    public final DataValue windSpeed;
    public final DataValue waveHeight;
    public final DataValue waveDomPeriod;
    public final DataValue waterTemperature;
    public final DataValue visibility;

    /**
     * Copies every builder field by reference. Only the coordinate passed through a null check;
     * the other values are taken as set, null included.
     */
    private Ship(Builder builder) {
        issueTime = builder.issueTime;
        coordinate = builder.coordinate;
        pressure = builder.pressure;
        dewPoint = builder.dewPoint;
        pressureTendency = builder.pressureTendency;
        temperature = builder.temperature;
        windSpeed = builder.windSpeed;
        windDirection = builder.windDirection;
        waveHeight = builder.waveHeight;
        waveDomPeriod = builder.waveDomPeriod;
        waterTemperature = builder.waterTemperature;
        visibility = builder.visibility;
    }

    /**
     * The coordinate is the one value needed up front; everything else is set on the returned
     * builder.
     */
    public static Builder builder(LatLng inCoordinate) {
        return new Builder(inCoordinate);
    }

    public static final class Builder {
        /**
         * Final and set once in the constructor, unlike the other public fields, which callers may
         * assign directly or through the setters.
         */
        public final LatLng coordinate;

        public Date issueTime;
        public DataValue pressure;
        public DataValue dewPoint;
        public double pressureTendency;
        public DataValue temperature;
        public DataValue windDirection;
        public DataValue windSpeed;
        public DataValue waveHeight;
        public DataValue waveDomPeriod;
        public DataValue waterTemperature;
        public DataValue visibility;

        private Builder(LatLng inCoordinate) {
            coordinate = Preconditions.checkNotNull(inCoordinate, "coordinate cannot be null");
        }

        /**
         * Each call makes a new Ship from the builder's values at that moment, so one builder can
         * produce several observations; later builder changes do not reach Ships already built.
         */
        public Ship build() {
            return new Ship(this);
        }

        /**
         * Setters store the argument without checks (null clears the value) and return the same
         * builder for chaining.
         */
        public Builder dewPoint(DataValue inDewPoint) {
            dewPoint = inDewPoint;
            return this;
        }

        public Builder issueTime(Date inIssueTime) {
            issueTime = inIssueTime;
            return this;
        }

        public Builder pressure(DataValue inPressure) {
            pressure = inPressure;
            return this;
        }

        public Builder pressureTendency(double inPressureTendency) {
            pressureTendency = inPressureTendency;
            return this;
        }

        public Builder temperature(DataValue inTemperature) {
            temperature = inTemperature;
            return this;
        }

        public Builder visibility(DataValue inVisibility) {
            visibility = inVisibility;
            return this;
        }

        public Builder waterTemperature(DataValue inWaterTemperature) {
            waterTemperature = inWaterTemperature;
            return this;
        }

        public Builder waveDomPeriod(DataValue inWaveDomPeriod) {
            waveDomPeriod = inWaveDomPeriod;
            return this;
        }

        public Builder waveHeight(DataValue inWaveHeight) {
            waveHeight = inWaveHeight;
            return this;
        }

        public Builder windDirection(DataValue inDirection) {
            windDirection = inDirection;
            return this;
        }

        public Builder windSpeed(DataValue inSpeed) {
            windSpeed = inSpeed;
            return this;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Ship ship = (Ship) o;

        // pressureTendency is boxed to Double here, so NaN equals NaN and 0.0 differs from -0.0.
        return Objects.equals(coordinate, ship.coordinate)
                && Objects.equals(issueTime, ship.issueTime)
                && Objects.equals(pressure, ship.pressure)
                && Objects.equals(pressureTendency, ship.pressureTendency)
                && Objects.equals(dewPoint, ship.dewPoint)
                && Objects.equals(temperature, ship.temperature)
                && Objects.equals(windDirection, ship.windDirection)
                && Objects.equals(windSpeed, ship.windSpeed)
                && Objects.equals(waveHeight, ship.waveHeight)
                && Objects.equals(waveDomPeriod, ship.waveDomPeriod)
                && Objects.equals(waterTemperature, ship.waterTemperature)
                && Objects.equals(visibility, ship.visibility);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes pressureTendency the same way, keeping its hash in line with the
        // Double comparison in equals.
        return Objects.hash(coordinate, issueTime, pressureTendency, dewPoint, temperature, windDirection, windSpeed, waveHeight, waveDomPeriod, waterTemperature, visibility);
    }
}
