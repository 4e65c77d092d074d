package com.bradanor.velocityweather.Core.Models.Aviation;

import com.bradanor.velocityweather.Core.Models.APIModel;

import java.net.URL;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Model class containing details of a Significant Weather chart
 */
public final class SIGWX extends APIModel
{
    /**
     * The ICAO code of this weather chart
     */
    public final String icaoCode;

    /**
     * The name of this weather chart
     */
    public final String name;

    /**
     * An abbreviation of the name of this weather chart
     */
    public final String abbreviatedName;

    /**
     * List of flight levels available for this weather chart
     */
    public final List<FlightLevel> flightLevels;

    /**
     * SIGWX constructor
     *
     * @param builder the builder
     */
    private SIGWX(Builder builder)
    {
        this.icaoCode = builder.icaoCode;
        this.name = builder.name;
        this.abbreviatedName = builder.abbreviatedName;

        // Null from the builder is the only case mapped to the empty list; an empty list passed in
        // is wrapped like any other.
        if (builder.flightLevels != null)
        {
            // The list is wrapped, not copied, so later changes to the builder's list show through
            // this read-only view; callers must not reuse or mutate a list after passing it in.
            this.flightLevels = Collections.unmodifiableList(builder.flightLevels);
        }
        else
        {
            // A builder that never received flight levels yields an empty list, so readers never
            // see null and can iterate without a check.
            this.flightLevels = Collections.emptyList();
        }
    }

    /**
     * Creates a new SIGWX builder
     *
     * @return a new SIGWX builder
     */
    public static Builder builder()
    {
        // Each call returns a fresh builder, so builders are not shared between charts.
        return new Builder();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Comparing classes rather than using instanceof keeps equals symmetric; the class is
        // final, so both give the same answer here.
        if ((o == null) || (getClass() != o.getClass()))
        {
            return false;
        }

        SIGWX sigwx = (SIGWX) o;

        // Each string field is compared with null treated as equal only to null, so two charts
        // built without a name still match.
        if (this.icaoCode != null ? !this.icaoCode.equals(sigwx.icaoCode) : sigwx.icaoCode != null)
        {
            return false;
        }
        if (this.name != null ? !this.name.equals(sigwx.name) : sigwx.name != null)
        {
            return false;
        }
        if (this.abbreviatedName != null ? !this.abbreviatedName.equals(sigwx.abbreviatedName) : sigwx.abbreviatedName != null)
        {
            return false;
        }
        // The constructor never leaves flightLevels null, so the null branch is only defensive;
        // list equality compares elements in order, so the same levels in a different order are
        // not equal.
        return this.flightLevels != null ? this.flightLevels.equals(sigwx.flightLevels) : sigwx.flightLevels == null;
    }

    @Override
    public int hashCode()
    {
        // Uses the same four fields as equals so equal charts share a hash; a null field
        // contributes zero, and the multiply by 31 makes field order matter.
        int result = this.icaoCode != null ? this.icaoCode.hashCode() : 0;
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.abbreviatedName != null ? this.abbreviatedName.hashCode() : 0);
        result = 31 * result + (this.flightLevels != null ? this.flightLevels.hashCode() : 0);
        return result;
    }

    /**
     * Significant Weather flight level, including forecast(s)
     */
    public static final class FlightLevel
    {
        /**
         * The name of this flight level
         */
        public final String name;

        /**
         * The maximum level
         */
        public final int max;

        /**
         * The minimum level
         */
        public final int min;

        /**
         * List of the color forecasts available for this flight level
         */
        public final List<Forecast> colorForecasts;

        /**
         * List of the monochrome forecasts available for this flight level
         */
        public final List<Forecast> monochromeForecasts;

        /**
         * FlightLevel constructor
         *
         * @param builder the Builder
         */
        private FlightLevel(Builder builder)
        {
            this.name = builder.name;
            this.max = builder.max;
            this.min = builder.min;

            if (builder.colorForecasts != null)
            {
                // Wrapped, not copied: the same list handed to two builders is seen by both
                // levels, and changes made through the original list remain visible.
                this.colorForecasts = Collections.unmodifiableList(builder.colorForecasts);
            }
            else
            {
                // Missing color forecasts become an empty list, so a level with only monochrome
                // images still exposes two non-null lists.
                this.colorForecasts = Collections.emptyList();
            }

            if (builder.monochromeForecasts != null)
            {
                this.monochromeForecasts = Collections.unmodifiableList(builder.monochromeForecasts);
            }
            else
            {
                // Same empty-list default as the color forecasts, for levels that carry only color
                // images.
                this.monochromeForecasts = Collections.emptyList();
            }
        }

        /**
         * Creates a new FlightLevel builder
         *
         * @return a new FlightLevel builder
         */
        public static Builder builder()
        {
            return new Builder();
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o)
            {
                return true;
            }
            if ((o == null) || (getClass() != o.getClass()))
            {
                return false;
            }

            FlightLevel that = (FlightLevel) o;

            // The int fields are checked first because they are cheap and never null.
            if (this.max != that.max)
            {
                return false;
            }
            if (this.min != that.min)
            {
                return false;
            }
            if (this.name != null ? !this.name.equals(that.name) : that.name != null)
            {
                return false;
            }
            if (this.colorForecasts != null ? !this.colorForecasts.equals(that.colorForecasts) : that.colorForecasts != null)
            {
                return false;
            }
            // Order of forecasts matters: the same images listed in another order make the levels
            // unequal.
            return this.monochromeForecasts != null ? this.monochromeForecasts.equals(that.monochromeForecasts) : that.monochromeForecasts == null;
        }

        @Override
        public int hashCode()
        {
            int result = this.name != null ? this.name.hashCode() : 0;
            // max and min are added as raw ints; overflow of the running total simply wraps, which
            // is harmless for a hash.
            result = 31 * result + max;
            result = 31 * result + min;
            result = 31 * result + (this.colorForecasts != null ? this.colorForecasts.hashCode() : 0);
            result = 31 * result + (this.monochromeForecasts != null ? this.monochromeForecasts.hashCode() : 0);
            return result;
        }

        /**
         * A Significant Weather forecast / image
         */
        public static final class Forecast
        {
            /**
             * The issue time for this forecast
             */
            public final Date issueTime;

            /**
             * The valid time for this forecast
             */
            public final Date validTime;

            /**
             * The URL of the forecast image
             */
            public final URL imageUrl;

            /**
             * Forecast constructor
             *
             * @param builder the Builder
             */
            private Forecast(Builder builder)
            {
                // Dates and the URL are stored by reference, so mutating a Date after building
                // also changes this forecast and its hash.
                this.issueTime = builder.issueTime;
                this.validTime = builder.validTime;
                this.imageUrl = builder.imageUrl;
            }

            /**
             * Creates a new Forecast builder
             *
             * @return a new Forecast builder
             */
            public static Builder builder()
            {
                return new Builder();
            }

            @Override
            public boolean equals(Object o)
            {
                if (this == o)
                {
                    return true;
                }
                if ((o == null) || (getClass() != o.getClass()))
                {
                    return false;
                }

                Forecast forecast = (Forecast) o;

                if (this.issueTime != null ? !this.issueTime.equals(forecast.issueTime) : forecast.issueTime != null)
                {
                    return false;
                }
                if (this.validTime != null ? !this.validTime.equals(forecast.validTime) : forecast.validTime != null)
                {
                    return false;
                }
                // URL.equals may resolve host names, so comparing or hashing forecasts can block
                // on network lookups.
                return this.imageUrl != null ? this.imageUrl.equals(forecast.imageUrl) : forecast.imageUrl == null;
            }

            @Override
            public int hashCode()
            {
                int result = this.issueTime != null ? this.issueTime.hashCode() : 0;
                result = 31 * result + (this.validTime != null ? this.validTime.hashCode() : 0);
                // URL.hashCode can likewise resolve the host, which makes hashing a forecast
                // potentially slow.
                result = 31 * result + (this.imageUrl != null ? this.imageUrl.hashCode() : 0);
                return result;
            }

            /**
             * Forecast builder
             */
            public static final class Builder {
                /**
                 * Fields are public and also settable directly; build reads whatever they hold at
                 * that moment.
                 */
                public Date issueTime;
                public Date validTime;
                public URL imageUrl;

                public Builder()
                {
                }

                /**
                 * Builds a new Forecast
                 *
                 * @return a new Forecast
                 */
                public Forecast build()
                {
                    // Building does not validate; any field left unset is null in the forecast.
                    return new Forecast(this);
                }

                /**
                 * Sets the url of the forecast image
                 *
                 * @param imageUrl the url of the forecast image
                 * @return this builder
                 */
                public Builder imageUrl(URL imageUrl)
                {
                    this.imageUrl = imageUrl;
                    return this;
                }

                /**
                 * Sets the time the image was issued
                 *
                 * @param issueTime the time the image was issued
                 * @return this builder
                 */
                public Builder issueTime(Date issueTime)
                {
                    this.issueTime = issueTime;
                    return this;
                }

                /**
                 * Sets the time the image is valid at
                 *
                 * @param validTime the time the image is valid at
                 * @return this builder
                 */
                public Builder validTime(Date validTime)
                {
                    this.validTime = validTime;
                    return this;
                }
            }
        }

        /**
         * FlightLevel builder
         */
        public static final class Builder
        {
            public String name;
            public int max;
            public int min;
            public List<Forecast> colorForecasts;
            public List<Forecast> monochromeForecasts;

            /**
             * Explicit defaults: with no calls, build gives a level with no name, zero max and
             * min, and two empty forecast lists.
             */
            public Builder()
            {
                this.name = null;
                this.max = 0;
                this.min = 0;
                this.colorForecasts = null;
                this.monochromeForecasts = null;
            }

            /**
             * Builds a new FlightLevel
             *
             * @return a new FlightLevel
             */
            public FlightLevel build()
            {
                // The builder can be reused, but levels built from it share its forecast lists.
                return new FlightLevel(this);
            }

            /**
             * Sets the color forecasts
             *
             * @param colorForecasts the color forecasts
             * @return this builder
             */
            public Builder colorForecasts(List<Forecast> colorForecasts)
            {
                this.colorForecasts = colorForecasts;
                return this;
            }

            /**
             * Sets the max
             *
             * @param max the max
             * @return this builder
             */
            public Builder max(int max)
            {
                // No check ties max to min; max below min is accepted as given.
                this.max = max;
                return this;
            }

            /**
             * Sets the min
             *
             * @param min the min
             * @return this builder
             */
            public Builder min(int min)
            {
                this.min = min;
                return this;
            }

            /**
             * Sets the monochrome forecasts
             *
             * @param monochromeForecasts the monochrome forecasts
             * @return this builder
             */
            public Builder monochromeForecasts(List<Forecast> monochromeForecasts)
            {
                this.monochromeForecasts = monochromeForecasts;
                return this;
            }

            /**
             * Sets the name
             *
             * @param name the name
             * @return this builder
             */
            public Builder name(String name)
            {
                this.name = name;
                return this;
            }
        }
    }

    /**
     * SIGWX builder
     */
    public static final class Builder {
        public String icaoCode;
        public String name;
        public String abbreviatedName;
        public List<FlightLevel> flightLevels;

        public Builder()
        {
            // All fields start null, so build with no setters gives a chart of nulls and an empty
            // flight level list.
            this.icaoCode = null;
            this.name = null;
            this.abbreviatedName = null;
            this.flightLevels = null;
        }

        /**
         * Sets the abbreviated name
         *
         * @param abbreviatedName the abbreviated name
         * @return this builder
         */
        public Builder abbreviatedName(String abbreviatedName)
        {
            this.abbreviatedName = abbreviatedName;
            return this;
        }

        /**
         * Builds a new SIGWX
         *
         * @return a new SIGWX
         */
        public SIGWX build()
        {
            // Lists set on this builder are wrapped, not copied, so changing them after build
            // changes the built chart.
            return new SIGWX(this);
        }

        /**
         * Sets the flight levels
         *
         * @param flightLevels the flight levels
         * @return this builder
         */
        public Builder flightLevels(List<FlightLevel> flightLevels)
        {
            // Passing null here is allowed and gives an empty list in the built chart.
            this.flightLevels = flightLevels;
            return this;
        }

        /**
         * Sets the ICAO code
         *
         * @param icaoCode the ICAO code
         * @return this builder
         */
        public Builder icaoCode(String icaoCode)
        {
            this.icaoCode = icaoCode;
            return this;
        }

        /**
         * Sets the name
         *
         * @param name the name
         * @return this builder
         */
        public Builder name(String name)
        {
            this.name = name;
            return this;
        }
    }
}
