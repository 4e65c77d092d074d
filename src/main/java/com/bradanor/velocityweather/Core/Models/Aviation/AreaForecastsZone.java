package com.bradanor.velocityweather.Core.Models.Aviation;

import com.bradanor.velocityweather.Core.Models.APIModel;

import java.util.Collections;
import java.util.List;

/**
 * Model class for a zone and its corresponding area forecasts.
 */
@SuppressWarnings({"WeakerAccess"})
public final class AreaForecastsZone extends APIModel {

    /**
     * Indicates the unique identifier associated with this zone.
     */
    public final String identifier;

    /**
     * Indicates the human readable name of the zone.
     */
    public final String name;

    /**
     * Contains the unmodifiable list of forecasts for this zone, empty when none were set.
     */
    public final List<AreaForecast> forecasts;

    /**
     * Creates an instance of {@link Builder} to created an instance of {@link AreaForecastsZone}.
     *
     * @return New instance of {@link Builder}.
     */
    public static Builder builder() {
        return new Builder();
    }

    private AreaForecastsZone(Builder builder) {
        identifier = builder.identifier;
        name = builder.name;
        // unmodifiableList wraps the builder's list rather than copying it, so the caller must not
        // change that list after build. A null list becomes an empty list, so forecasts is never
        // null on a built zone.
        forecasts = builder.forecasts != null ? Collections.unmodifiableList(builder.forecasts) : Collections.<AreaForecast>emptyList();
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null || AreaForecastsZone.class != obj.getClass()) {
            return false;
        }

        AreaForecastsZone model = (AreaForecastsZone)obj;

        if (identifier != null ? !identifier.equals(model.identifier) : model.identifier != null) {
            return false;
        }

        if (name != null ? !name.equals(model.name) : model.name != null) {
            return false;
        }

        // List equality goes element by element in order, using AreaForecast.equals. As a result,
        // a zone built with no forecasts equals one built with an empty list.
        return forecasts != null ? forecasts.equals(model.forecasts) : model.forecasts == null;
    }

    @Override
    public int hashCode() {
        int result = identifier != null ? identifier.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        // The hash covers every forecast in the list, so hashing cost grows with the number of
        // forecasts.
        result = 31 * result + (forecasts != null ? forecasts.hashCode() : 0);
        return result;
    }

    /**
     * Build pattern for creation instances of {@link AreaForecastsZone}.
     */
    public static final class Builder {

        public String identifier;
        public String name;
        public List<AreaForecast> forecasts;

        /**
         * Value indicates the human readable name of the zone.
         *
         * @param value Updated value.
         * @return Current build instance.
         */
        public Builder name(String value) {
            name = value;
            return this;
        }

        /**
         * Value indicates the unique identifier associated with the zone.
         *
         * @param value Updated value.
         * @return Current build instance.
         */
        public Builder identifier(String value) {
            identifier = value;
            return this;
        }

        /**
         * Sets the forecasts value.
         *
         * @param value Updated value.
         * @return Current build instance.
         */
        public Builder forecasts(List<AreaForecast> value) {
            // The list is kept by reference, so later edits to it are visible through the built
            // zone.
            forecasts = value;
            return this;
        }

        /**
         * Creates a new instance of an {@link AreaForecastsZone} with values set from this builder.
         *
         * @return New instance of {@link AreaForecastsZone}.
         */
        public AreaForecastsZone build() {
            return new AreaForecastsZone(this);
        }
    }
}
