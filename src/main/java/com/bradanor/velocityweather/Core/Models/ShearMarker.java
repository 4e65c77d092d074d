/*
 * Holds one shear marker for the map: a tilt, a coordinate, a bti value, shear and width readings
 * and a source string. All are final and set from a Builder that must start from a non-null
 * coordinate. Fields left unset on the builder keep Java defaults, so tilt and bti become 0 and
 * the others null. The nested Instance type pairs a timestamp string with the Date parsed from it
 * in GMT, and both types compare by value.
 */
package com.bradanor.velocityweather.Core.Models;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * ShearMarker is a model used to store information about an TVS/Shear data that are displayed on the map as marker.
 */
public final class ShearMarker extends APIModel {
    public final int tilt;          //Elevation tilt angle
    public final LatLng coordinate;
    public final double bti;
    public final DataValue shear;
    public final DataValue width;
    public final String source; //which radar is this from

    private ShearMarker(Builder builder) {
        tilt = builder.tilt;
        coordinate = builder.coordinate;
        bti = builder.bti;
        shear = builder.shear;
        width = builder.width;
        source =  builder.source;
    }

    public static Builder builder(LatLng coordinate) {
        return new Builder(coordinate);
    }

    /**
     * Stores the raw timestamp next to its parsed Date. The parse happens inside build(), so a
     * string that does not match the pattern surfaces there as a ParseException.
     */
    public final static class Instance {

        /**
         * One formatter per thread, because SimpleDateFormat is not safe to share across threads.
         */
        public static final ThreadLocal<SimpleDateFormat> simpleDateFormat = new ThreadLocal<SimpleDateFormat>() {
            @Override
            public SimpleDateFormat initialValue() {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                f.setTimeZone(TimeZone.getTimeZone("GMT"));
                return f;
            }
        };

        public final String timestamp;
        public final Date timestampDate;

        private Instance(Builder builder) throws ParseException {
            this.timestamp = builder.timestamp;
            timestampDate = simpleDateFormat.get().parse(timestamp);
        }

        public static Builder builder(String timestamp) {
            return new Builder(timestamp);
        }

        /**
         * Only the string is compared, since timestampDate is derived from it. Two instances with
         * equal strings therefore hold equal dates, and hashCode stays consistent with equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (o == null || getClass() != o.getClass()) return false;

            Instance that = (Instance) o;

            return Objects.equals(this.timestamp, that.timestamp);
        }

        @Override
        public int hashCode() {
            return Objects.hash(timestamp);
        }

        public static final class Builder {

            public String timestamp;

            private Builder(String timestamp) {
                this.timestamp = Preconditions.checkNotNull(timestamp, "timestamp cannot be null");
            }

            public Instance build() throws ParseException {
                return new Instance(this);
            }
        }

    }

    public final static class Builder {

        public int tilt;
        public LatLng coordinate;
        public double bti;
        public DataValue shear;
        public DataValue width;
        public String source;


        /**
         * The null check runs only here; the coordinate(...) setter stores whatever it receives.
         */
        private Builder(LatLng coordinate) {
            this.coordinate = Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
        }

        public Builder tilt(int tilt) {
            this.tilt = tilt;
            return this;
        }

        public Builder coordinate(LatLng coordinate) {
            this.coordinate= coordinate;
            return this;
        }

        public Builder bti(double bti) {
            this.bti = bti;
            return this;
        }

        public Builder shear(DataValue shear) {
            this.shear = shear;
            return this;
        }

        public Builder width(DataValue width) {
            this.width = width;
            return this;
        }

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public ShearMarker build() {
            return new ShearMarker(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        ShearMarker that = (ShearMarker) o;


        // tilt and bti are boxed before comparison, so Double.equals rules apply: two NaN bti
        // values count as equal, while 0.0 and -0.0 do not.
        return Objects.equals(tilt, that.tilt) &&
                Objects.equals(bti, that.bti)&&
                Objects.equals(coordinate, that.coordinate) &&
                Objects.equals(shear, that.shear )&&
                Objects.equals(source, that.source ) &&
                Objects.equals(width, that.width ) ;
    }

    /**
     * Hashes the same six fields that equals compares, so equal markers always produce the same
     * hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(tilt, coordinate, bti, shear, source, width);
    }

}
