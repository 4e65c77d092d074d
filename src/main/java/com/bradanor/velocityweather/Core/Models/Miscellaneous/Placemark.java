/*
 * Holds a geocoded place, made through Builder, which takes the coordinate and city up front and
 * the other fields by chained setters. The private constructor copies the fields and works out
 * fullName once. A placemark is carried in a Parcel as its fields in a fixed order that
 * writeToParcel and CREATOR must share, with the state written as its enum name. The State enum
 * maps postal codes to full names, and getState finds one ignoring case.
 */
package com.bradanor.velocityweather.Core.Models.Miscellaneous;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradanor.velocityweather.Core.Models.APIModel;
import com.google.android.gms.maps.model.LatLng;

/**
 * A named place (city) from the geocoding methods.
 */
public class Placemark extends APIModel implements Parcelable {
    public final LatLng coordinate;
    public final String city;
    public final State state;
    public final String region;
    public final String regionCode;
    public final String country;
    public final String countryCode;
    public final String county;
    public final String countyCode;
    public final int population;
    public final int rank;
    // "City, ST" in the US, else "City, Region" or "City, Country", else the city alone.
    public final String fullName;

    private Placemark(Builder b) {
        coordinate = b.coordinate;
        city = b.city;
        state = b.state;
        region = b.region;
        regionCode = b.regionCode;
        country = b.country;
        countryCode = b.countryCode;
        county = b.county;
        countyCode = b.countyCode;
        population = b.population;
        rank = b.rank;
        // The place is chosen in the order state, region, country: "Denver" with state CO gives
        // "Denver, CO", and "Toronto" with no state and region "Ontario" gives "Toronto, Ontario".
        String place = state != null ? state.getShortName() : region != null ? region : country;
        // A null city gives a null fullName; a city with no state, region or country stands alone.
        fullName = city == null || place == null ? city : city + ", " + place;
    }

    /**
     * Carries a placemark in an Intent, as the add-location screen returns its choice.
     */
    public static final Creator<Placemark> CREATOR = new Creator<Placemark>() {
        @Override
        public Placemark createFromParcel(Parcel in) {
            // Reads in exactly the order writeToParcel writes. Arguments are evaluated left to
            // right, so latitude is read before longitude; changing the order on one side only
            // shifts every field that follows.
            Builder b = new Builder(new LatLng(in.readDouble(), in.readDouble()), in.readString());
            String state = in.readString();
            // The state is restored from its enum name, and null means no state; valueOf throws
            // IllegalArgumentException for a name that is not a constant.
            b.state(state == null ? null : State.valueOf(state)).region(in.readString()).regionCode(in.readString())
                    .country(in.readString()).countryCode(in.readString()).county(in.readString()).countyCode(in.readString());
            return b.population(in.readInt()).rank(in.readInt()).build();
        }

        @Override
        public Placemark[] newArray(int size) {
            return new Placemark[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A null coordinate throws NullPointerException here; population and rank are written
        // last, as ints.
        out.writeDouble(coordinate.latitude);
        out.writeDouble(coordinate.longitude);
        out.writeString(city);
        out.writeString(state == null ? null : state.name());
        out.writeString(region);
        out.writeString(regionCode);
        out.writeString(country);
        out.writeString(countryCode);
        out.writeString(county);
        out.writeString(countyCode);
        out.writeInt(population);
        out.writeInt(rank);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are set.
        return 0;
    }

    public static Builder builder(LatLng coordinate) {
        // The builder has no city, so the built placemark's fullName is null.
        return new Builder(coordinate, null);
    }

    public static Builder builder(LatLng coordinate, String city) {
        return new Builder(coordinate, city);
    }

    /**
     * The US state (or DC) whose postal code is {@code code}, ignoring case; null for any other.
     */
    public static State getState(String code) {
        if (code == null)
            return null;
        // A linear scan of the 51 constants: "tx" and "TX" both give TX, while "Texas" or "XX"
        // give null.
        for (State state : State.values())
            if (state.getShortName().equalsIgnoreCase(code))
                return state;
        return null;
    }

    public static final class Builder {
        private final LatLng coordinate;
        private final String city;
        private State state;
        private String region, regionCode, country, countryCode, county, countyCode;
        /**
         * population and rank stay 0 unless set, and the other optional fields stay null.
         */
        private int population, rank;

        private Builder(LatLng coordinate, String city) {
            this.coordinate = coordinate;
            this.city = city;
        }

        public Builder state(State state) { this.state = state; return this; }
        public Builder region(String region) { this.region = region; return this; }
        public Builder regionCode(String regionCode) { this.regionCode = regionCode; return this; }
        public Builder country(String country) { this.country = country; return this; }
        public Builder countryCode(String countryCode) { this.countryCode = countryCode; return this; }
        public Builder county(String county) { this.county = county; return this; }
        public Builder countyCode(String countyCode) { this.countyCode = countyCode; return this; }
        public Builder population(int population) { this.population = population; return this; }
        public Builder rank(int rank) { this.rank = rank; return this; }

        public Placemark build() {
            return new Placemark(this);
        }
    }

    /**
     * US states and DC by name and postal code.
     */
    public enum State {
        AL("Alabama"), AK("Alaska"), AZ("Arizona"), AR("Arkansas"), CA("California"), CO("Colorado"),
        CT("Connecticut"), DE("Delaware"), DC("District of Columbia"), FL("Florida"), GA("Georgia"),
        HI("Hawaii"), ID("Idaho"), IL("Illinois"), IN("Indiana"), IA("Iowa"), KS("Kansas"),
        KY("Kentucky"), LA("Louisiana"), ME("Maine"), MD("Maryland"), MA("Massachusetts"),
        MI("Michigan"), MN("Minnesota"), MS("Mississippi"), MO("Missouri"), MT("Montana"),
        NE("Nebraska"), NV("Nevada"), NH("New Hampshire"), NJ("New Jersey"), NM("New Mexico"),
        NY("New York"), NC("North Carolina"), ND("North Dakota"), OH("Ohio"), OK("Oklahoma"),
        OR("Oregon"), PA("Pennsylvania"), RI("Rhode Island"), SC("South Carolina"),
        SD("South Dakota"), TN("Tennessee"), TX("Texas"), UT("Utah"), VT("Vermont"),
        VA("Virginia"), WA("Washington"), WV("West Virginia"), WI("Wisconsin"), WY("Wyoming");

        /**
         * The full name, returned by toString; the constant's name() is the postal code.
         */
        private final String name;

        State(String name) {
            this.name = name;
        }

        public String getShortName() {
            // The constant's name is the postal code, so it doubles as the short name used in
            // fullName and getState.
            return name();
        }

        @Override
        public String toString() {
            // Returns the full name, such as "Texas", not the code; code that needs "TX" must call
            // getShortName.
            return name;
        }
    }
}
