package com.bradanor.velocityweather.Core.Models.Aviation;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.APIModel;
import com.google.android.gms.maps.model.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URL;

/**
 * Model class representing a single airport.
 */
@SuppressWarnings({"WeakerAccess"})
public final class Airport extends APIModel {

    /**
     * Indicates that no airport type data exists to describe this airport.
     */
    public static final int NO_DATA = -1;

    /**
     * Indicates the airport is large.
     */
    public static final int LARGE = 0;

    /**
     * Indicates the airport is midsize.
     */
    public static final int MEDIUM = 1;

    /**
     * Indicates the airport is small.
     */
    public static final int SMALL = 2;

    /**
     * Indicates the location is a heliport.
     */
    public static final int HELIPORT = 3;

    /**
     * Indicates the location is a seaplane base.
     */
    public static final int SEAPLANEBASE = 4;

    /**
     * Indicates the location is a balloonport.
     */
    public static final int BALLOONBASE = 5;

    /**
     * Indicates the airport has closed.
     */
    public static final int CLOSED = 6;

    /**
     * Indicates the unique name of this airport.
     */
    public final String identifier;

    /**
     * Indicates the name of this airport.
     */
    public final String name;

    /**
     * Marks values that hold one of the airport type constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    /**
     * Indicates the airport type.
     */
    @Type
    public final int type;

    /**
     * Indicates the coordinates of the location.
     */
    public final LatLng coordinate;

    /**
     * Indicates the height above sea level of the airport.
     */
    public final DataValue elevation;

    /**
     * Indicates the home page URL.
     */
    public final URL homePageURL;

    /**
     * Indicates the wikipedia page URL.
     */
    public final URL wikiPageURL;

    /**
     * Indicates the country which the airport is located.
     */
    public final String country;

    /**
     * Indicates the code of the country which the airport is located.
     */
    public final String countryCode;

    /**
     * Indicates the region in which this location lies.
     */
    public final String region;

    /**
     * Indicates the region code by which this location lies.
     */
    public final String regionCode;

    /**
     * Indicates the municipal area in which the airport exists.
     */
    public final String municipality;

    /**
     * Indicates the physical continent in which this location lies.
     */
    public final String continent;

    /**
     * Indicates a code indicating the physical continent in which this location lies.
     */
    public final String continentCode;

    /**
     * Indicates the city in which the airport exist.
     */
    public final String city;

    /**
     * Indicates additional searchable keywords for this location.
     */
    public final String keywords;

    /**
     * Indicates the GPS code for this location.
     */
    public final String gps;

    /**
     * Indicates the IATA code for this location.
     */
    public final String iata;

    /**
     * Indicates the local code for this location.
     */
    public final String local;

    /**
     * Indicates if scheduled service is present at this location.
     */
    public final boolean scheduledService;

    /**
     * Creates a new builder for creating a new airport.
     *
     * @return A new instance of a builder object.
     */
    public static Builder builder() {
        // Each call returns a new builder, so separate builders never share field values.
        return new Builder();
    }

    // Every builder field is copied once, so later setter calls on the builder do not reach this
    // airport. The referenced objects, such as elevation, coordinate and the URLs, are shared
    // rather than copied.
    private Airport(Builder builder) {
        identifier = builder.identifier;
        name = builder.name;
        type = builder.type;
        coordinate = builder.coordinate;
        elevation = builder.elevation;
        homePageURL = builder.homePageURL;
        wikiPageURL = builder.wikiPageURL;
        country = builder.country;
        countryCode = builder.countryCode;
        region = builder.region;
        regionCode = builder.regionCode;
        municipality = builder.municipality;
        continent = builder.continent;
        continentCode = builder.continentCode;
        city = builder.city;
        keywords = builder.keywords;
        gps = builder.gps;
        iata = builder.iata;
        local = builder.local;
        scheduledService = builder.scheduledService;
    }

    // Equality covers every field. hashCode must combine exactly the same set of fields, or two
    // equal airports could land in different hash buckets.
    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        // Comparing exact classes rather than using instanceof keeps equals symmetric. Since the
        // class is final, only Airport instances can ever match.
        if (obj == null || Airport.class != obj.getClass()) {
            return false;
        }

        Airport airport = (Airport)obj;

        // The primitive fields are checked first because they are the cheapest to compare.
        if (type != airport.type) {
            return false;
        }

        if (scheduledService != airport.scheduledService) {
            return false;
        }

        if (identifier != null ? !identifier.equals(airport.identifier) : airport.identifier != null) {
            return false;
        }

        if (name != null ? !name.equals(airport.name) : airport.name != null) {
            return false;
        }

        if (coordinate != null ? !coordinate.equals(airport.coordinate) : airport.coordinate != null) {
            return false;
        }

        if (elevation != null ? !elevation.equals(airport.elevation) : airport.elevation != null) {
            return false;
        }

        // URL.equals and URL.hashCode may resolve the host name, so comparing or hashing airports
        // that have URLs set can block on a network lookup.
        if (homePageURL != null ? !homePageURL.equals(airport.homePageURL) : airport.homePageURL != null) {
            return false;
        }

        if (wikiPageURL != null ? !wikiPageURL.equals(airport.wikiPageURL) : airport.wikiPageURL != null) {
            return false;
        }

        if (country != null ? !country.equals(airport.country) : airport.country != null) {
            return false;
        }

        if (countryCode != null ? !countryCode.equals(airport.countryCode) : airport.countryCode != null) {
            return false;
        }

        if (region != null ? !region.equals(airport.region) : airport.region != null) {
            return false;
        }

        if (regionCode != null ? !regionCode.equals(airport.regionCode) : airport.regionCode != null) {
            return false;
        }

        if (city != null ? !city.equals(airport.city) : airport.city != null) {
            return false;
        }

        if (keywords != null ? !keywords.equals(airport.keywords) : airport.keywords != null) {
            return false;
        }

        if (municipality != null ? !municipality.equals(airport.municipality) : airport.municipality != null) {
            return false;
        }

        if (continent != null ? !continent.equals(airport.continent) : airport.continent != null) {
            return false;
        }

        if (continentCode != null ? !continentCode.equals(airport.continentCode) : airport.continentCode != null) {
            return false;
        }

        if (gps != null ? !gps.equals(airport.gps) : airport.gps != null) {
            return false;
        }

        if (iata != null ? !iata.equals(airport.iata) : airport.iata != null) {
            return false;
        }

        return local != null ? local.equals(airport.local) : airport.local == null;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with the multiplier 31, and int overflow wraps silently. With an
        // identifier hash of 2 and a name hash of 3, the first two steps give 31 * 2 + 3 = 65.
        // Null fields contribute 0.
        int result = identifier != null ? identifier.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        // type is added as its raw value, so NO_DATA contributes -1.
        result = 31 * result + type;
        result = 31 * result + (coordinate != null ? coordinate.hashCode() : 0);
        result = 31 * result + (elevation != null ? elevation.hashCode() : 0);
        result = 31 * result + (homePageURL != null ? homePageURL.hashCode() : 0);
        result = 31 * result + (wikiPageURL != null ? wikiPageURL.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
        result = 31 * result + (region != null ? region.hashCode() : 0);
        result = 31 * result + (regionCode != null ? regionCode.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (keywords != null ? keywords.hashCode() : 0);
        result = 31 * result + (municipality != null ? municipality.hashCode() : 0);
        result = 31 * result + (continent != null ? continent.hashCode() : 0);
        result = 31 * result + (continentCode != null ? continentCode.hashCode() : 0);
        result = 31 * result + (gps != null ? gps.hashCode() : 0);
        result = 31 * result + (iata != null ? iata.hashCode() : 0);
        result = 31 * result + (local != null ? local.hashCode() : 0);
        // true contributes 1 and false contributes 0.
        result = 31 * result + (scheduledService ? 1 : 0);
        return result;
    }

    /**
     * Build pattern for creating an airport object.
     */
    public static final class Builder {

        /**
         * These fields are public and may be set directly or through the chainable setters below.
         * Anything left unset stays null, and scheduledService stays false.
         */
        public String identifier;
        public String name;
        /**
         * type defaults to NO_DATA (-1), so an airport built without a type reports no data rather
         * than LARGE. LARGE is 0, which would otherwise be the int default.
         */
        @Type
        public int type = Airport.NO_DATA;
        public LatLng coordinate;
        public DataValue elevation;
        public URL homePageURL;
        public URL wikiPageURL;
        public String country;
        public String countryCode;
        public String region;
        public String regionCode;
        public String municipality;
        public String continent;
        public String continentCode;
        public String city;
        public String keywords;
        public String gps;
        public String iata;
        public String local;
        public boolean scheduledService;

        public Builder city(String value) {
            city = value;
            return this;
        }

        public Builder continent(String value) {
            continent = value;
            return this;
        }

        public Builder continentCode(String value) {
            continentCode = value;
            return this;
        }

        public Builder coordinate(LatLng value) {
            coordinate = value;
            return this;
        }

        public Builder country(String value) {
            country = value;
            return this;
        }

        public Builder countryCode(String value) {
            countryCode = value;
            return this;
        }

        public Builder elevation(DataValue value) {
            elevation = value;
            return this;
        }

        public Builder gps(String value) {
            gps = value;
            return this;
        }

        public Builder homePageURL(URL value) {
            homePageURL = value;
            return this;
        }

        public Builder iata(String value) {
            iata = value;
            return this;
        }

        public Builder identifier(String value) {
            identifier = value;
            return this;
        }

        public Builder keywords(String value) {
            keywords = value;
            return this;
        }

        public Builder local(String value) {
            local = value;
            return this;
        }

        public Builder municipality(String value) {
            municipality = value;
            return this;
        }

        public Builder name(String value) {
            name = value;
            return this;
        }

        public Builder region(String value) {
            region = value;
            return this;
        }

        public Builder regionCode(String value) {
            regionCode = value;
            return this;
        }

        public Builder scheduledService(boolean value) {
            scheduledService = value;
            return this;
        }

        public Builder type(@Type int value) {
            type = value;
            return this;
        }

        public Builder wikiPageURL(URL value) {
            wikiPageURL = value;
            return this;
        }

        /**
         * Creates a new instance of a {@link Airport} from this builder.
         *
         * @return New instance of {@link Airport} with values set from the builder.
         */
        public Airport build() {
            // build may be called repeatedly. Each call yields a separate Airport holding the
            // builder's current values.
            return new Airport(this);
        }
    }
}
