package com.bradanor.velocityweather.Core.Models.Aviation;

import com.bradanor.velocityweather.Core.Models.APIModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.List;

/**
 * The model class for a single station (i.e. single airport) and the corresponding NOTAMs it has issued.
 */
@SuppressWarnings({"WeakerAccess"})
public final class NOTAMStation extends APIModel {

    /**
     * Value indicates the unique identifier of the station.
     */
    public final String identifier;

    /**
     * Value indicates the human-readable name of the station.
     */
    public final String name;

    /**
     * Value indicates the coordinate of the station.
     */
    public final LatLng coordinate;

    /**
     * Value indicates a list of NOTAMs associated with this station.
     */
    public final List<NOTAM> notams;

    /**
     * Creates a new instance of a {@link Builder} used for creating an {@link NOTAMStation}.
     *
     * @return New instance of a {@link Builder}.
     */
    public static Builder builder() {
        return new Builder();
    }

    private NOTAMStation(Builder builder) {
        identifier = builder.identifier;
        name = builder.name;
        coordinate = builder.coordinate;
        // unmodifiableList wraps the builder's list rather than copying it, so the caller must not
        // change that list after build. A null list becomes an empty list, so notams is never null
        // on a built station.
        notams = builder.notams != null ? Collections.unmodifiableList(builder.notams) : Collections.<NOTAM>emptyList();
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null || NOTAMStation.class != obj.getClass()) {
            return false;
        }

        NOTAMStation that = (NOTAMStation)obj;

        if (identifier != null ? !identifier.equals(that.identifier) : that.identifier != null) {
            return false;
        }

        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }

        // LatLng compares latitude and longitude values with no tolerance. Coordinates that differ
        // only by rounding make the stations unequal.
        if (coordinate != null ? !coordinate.equals(that.coordinate) : that.coordinate != null) {
            return false;
        }

        // Order matters here. The same NOTAMs in a different order make two stations unequal, and
        // so do any NOTAMs whose time strings differ.
        return notams != null ? notams.equals(that.notams) : that.notams == null;
    }

    @Override
    public int hashCode() {
        int result = identifier != null ? identifier.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (coordinate != null ? coordinate.hashCode() : 0);
        // The hash covers the whole NOTAM list, so hashing cost grows with the number of NOTAMs.
        result = 31 * result + (notams != null ? notams.hashCode() : 0);
        return result;
    }

    /**
     * Build pattern for creating an instance of an {@link NOTAMStation}.
     */
    public static final class Builder {

        public String identifier;
        public String name;
        public LatLng coordinate;
        public List<NOTAM> notams;

        /**
         * Value indicates the unique station identifier.
         *
         * @param value Updated value.
         * @return Current builder object.
         */
        public Builder identifier(String value) {
            identifier = value;
            return this;
        }

        /**
         * Value indicates the name of the airport.
         *
         * @param value Updated value.
         * @return Current builder object.
         */
        public Builder name(String value) {
            name = value;
            return this;
        }

        /**
         * Value indicates the coordinates of the airport.
         *
         * @param value Updated value.
         * @return Current builder object.
         */
        public Builder coordinate(LatLng value) {
            coordinate = value;
            return this;
        }

        /**
         * Value indicates the NOTAMs that are associated with this airport.
         *
         * @param value Updated value.
         * @return Current builder object.
         */
        public Builder notams(List<NOTAM> value) {
            // The list is kept by reference until build, and the built station then wraps that
            // same list.
            notams = value;
            return this;
        }

        /**
         * Creates a new instance of an {@link NOTAMStation} built with the current values set in this builder.
         *
         * @return Instance of {@link NOTAMStation}.
         */
        public NOTAMStation build() {
            return new NOTAMStation(this);
        }
    }
}
