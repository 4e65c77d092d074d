package com.bradanor.velocityweather.Core.Models.Tropical;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.Objects;

/**
 * <p>Represents each individual hurricane hunter data elements such as points location, time, velocity, temperature, etc.</p>
 * <p>It can either represent an AIRPLANE location, therefore it is possible to retrieve such information like turbulence type, wind direction and wind speed.</p>
 * <p>It can also represent a BASE location. Where the main use is to retrieve the base location.</p>
 */
@SuppressWarnings("unused")
public final class HurricaneHunterPoint {

    //Information
    public String    comments;
    public DataValue windDirection;
    public DataValue windSpeed;
    public DataValue temperature;
    public DataValue altitude;
    public String    weatherType;
    public String    turbulenceType;
    public String    turbulenceLocation;
    public String    turbulenceFrequency;
    public String    windReport;
    //Properties
    public final LatLng coordinate;
    public final Date   time;
    public final Type   type;

    /**
     * coordinate and time must not be null, but type may be.
     */
    public HurricaneHunterPoint(final Type type, final LatLng coordinate, final Date time) {
        this.coordinate = Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
        this.time = Preconditions.checkNotNull(time, "time cannot be null");
        this.type = type;
    }

    /**
     * equals and hashCode use only coordinate, time, type, temperature and altitude. The wind and
     * turbulence fields are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HurricaneHunterPoint plane = (HurricaneHunterPoint) o;
        return Objects.equals(coordinate, plane.coordinate) &&
                Objects.equals(time, plane.time) &&
                Objects.equals(type, plane.type) &&
                Objects.equals(temperature, plane.temperature) &&
                Objects.equals(altitude, plane.altitude);
    }

    /** Returns the wind direction description using the {@link #windDirection} as reference*/
    public String getWindDirectionDescription() {
        // A missing wind direction is read as 0 and reported as "N".
        double degree = (windDirection != null ? windDirection.getSourceValue() : 0.0);

        // The cast drops the fraction before the modulo, so 359.9 becomes 359 and then "N". A
        // negative input stays negative and also falls into "N".
        degree = (int) degree % 360;

        // Each sector is 22.5 degrees wide and centred on its compass point, so "N" covers both
        // the start and the end of the circle.
        if (degree < 11.25) {
            return "N";
        } else if (degree < 33.75) {
            return "NNE";
        } else if (degree < 56.25) {
            return "NE";
        } else if (degree < 78.75) {
            return "ENE";
        } else if (degree < 101.25) {
            return "E";
        } else if (degree < 123.75) {
            return "ESE";
        } else if (degree < 146.25) {
            return "SE";
        } else if (degree < 168.75) {
            return "SSE";
        } else if (degree < 191.25) {
            return "S";
        } else if (degree < 213.75) {
            return "SSW";
        } else if (degree < 236.25) {
            return "SW";
        } else if (degree < 258.75) {
            return "WSW";
        } else if (degree < 281.25) {
            return "W";
        } else if (degree < 303.75) {
            return "WNW";
        } else if (degree < 326.25) {
            return "NW";
        } else if (degree < 348.74) {
            return "NNW";
        } else {
            return "N";
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(coordinate, time, type, temperature, altitude);
    }

    public enum Type {
        /** Points that represents a reconnaissance base */
        BASE,
        /** Regular points where the aircraft has passed by, it usually includes information such as Wind direction and Turbulence */
        AIRPLANE
    }
}
