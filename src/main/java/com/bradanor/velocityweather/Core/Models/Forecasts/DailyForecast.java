/*
 * Holds one day's forecast as an immutable value: a required minimum and maximum temperature, an
 * optional description, and optional daytime and nighttime Forecast parts. Callers get a Builder
 * from builder(min, max), set optional values through chained setters, and call build(). The
 * private constructor then copies each builder field into a final field. Forecast follows the same
 * pattern with its own Builder, and temperature is its only required value. DailyForecast defines
 * equality and hashing over all five of its fields, while Forecast defines neither, so Forecast
 * parts are compared by reference.
 */
package com.bradanor.velocityweather.Core.Models.Forecasts;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.APIModel;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.Date;
import java.util.Objects;

public final class DailyForecast extends APIModel {

    /**
     * Shortcut for new Builder(temperatureMin, temperatureMax); the argument order is minimum then
     * maximum, and nothing compares the two values, so the pair is stored as given.
     */
    public static Builder builder(DataValue temperatureMin, DataValue temperatureMax) {
        return new Builder(temperatureMin, temperatureMax);
    }

    /**
     * Set once from the Builder; description and the two Forecast parts stay null when their
     * setters were never called, while the temperatures come from the Builder constructor's
     * null-checked arguments.
     */
    public final String description;
    public final Forecast daytimeForecast;
    public final DataValue temperatureMax;
    public final DataValue temperatureMin;
    public final Forecast nighttimeForecast;

    /**
     * Copies references out of the builder, so changing or reusing the Builder after build()
     * leaves this instance's fields untouched, though the DataValue and Forecast objects
     * themselves are shared with it.
     */
    private DailyForecast(Builder builder) {
        this.description = builder.description;
        this.nighttimeForecast = builder.nighttimeForecast;
        this.daytimeForecast = builder.daytimeForecast;
        this.temperatureMax = builder.temperatureMax;
        this.temperatureMin = builder.temperatureMin;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        // The class is final, so the getClass test matches exactly the DailyForecast instances;
        // the Forecast parts use the equals inherited from Object, so two separately built but
        // identical Forecast objects make otherwise equal days unequal.
        DailyForecast that = (DailyForecast) obj;
        return Objects.equals(this.temperatureMax, that.temperatureMax)
                && Objects.equals(this.temperatureMin, that.temperatureMin)
                && Objects.equals(this.nighttimeForecast, that.nighttimeForecast)
                && Objects.equals(this.daytimeForecast, that.daytimeForecast)
                && Objects.equals(this.description, that.description);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, which keeps equal objects' hash codes
        // equal; the Forecast parts contribute their identity hash codes.
        return Objects.hash(
                this.temperatureMax,
                this.temperatureMin,
                this.nighttimeForecast,
                this.daytimeForecast,
                this.description);
    }

    /**
     * Mutable builder with public fields; each setter returns this so calls chain, e.g.
     * builder(min, max).description(d).daytimeForecast(day).build().
     */
    public static final class Builder {

        public Forecast daytimeForecast;
        public String description;
        public Forecast nighttimeForecast;
        public DataValue temperatureMax;
        public DataValue temperatureMin;

        public Builder(DataValue temperatureMin, DataValue temperatureMax) {
            // Each required value passes through Preconditions.checkNotNull with a field-specific
            // message before it is stored, so a missing temperature surfaces when the Builder is
            // created rather than at build().
            this.temperatureMin = Preconditions.checkNotNull(
                    temperatureMin, "temperatureMin cannot be null");
            this.temperatureMax = Preconditions.checkNotNull(
                    temperatureMax, "temperatureMax cannot be null");
        }

        /**
         * May be called repeatedly; each call yields a new DailyForecast reflecting the builder's
         * fields at that moment.
         */
        public DailyForecast build() {
            return new DailyForecast(this);
        }

        /**
         * The optional setters accept null, which leaves or resets that part as absent, and a
         * later call overwrites an earlier one.
         */
        public Builder daytimeForecast(Forecast daytimeForecast) {
            this.daytimeForecast = daytimeForecast;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder nighttimeForecast(Forecast nighttimeForecast) {
            this.nighttimeForecast = nighttimeForecast;
            return this;
        }
    }

    /**
     * One period of a day, described by a validity window from validBegin to validEnd plus
     * optional weather readings; only temperature is required.
     */
    public static class Forecast {

        public static Builder builder(DataValue temperature) {
            return new Builder(temperature);
        }

        /**
         * Text and value pairs such as cloudCoverText and cloudCoverValue, or weatherCodeText and
         * weatherCodeValue, are stored independently of each other, and the Date fields hold the
         * references passed to the Builder.
         */
        public final String cloudCoverText;
        public final DataValue cloudCoverValue;
        public final DataValue dewPoint;
        public final String description;
        public final DataValue heatIndex;
        public final DataValue precipitationLiquid;
        public final DataValue precipitationProbability;
        public final DataValue precipitationSnow;
        public final DataValue pressureMax;
        public final DataValue pressureMin;
        public final DataValue pressure;
        public final DataValue relativeHumidity;
        public final DataValue temperature;
        public final String text;
        public final Date validBegin;
        public final Date validEnd;
        public final String weatherCodeText;
        public final String weatherCodeValue;
        public final DataValue windChill;
        public final DataValue windDirection;
        public final DataValue windGust;
        public final DataValue windSpeed;

        /**
         * Field-by-field copy of the builder. A new field must be added here, to the Builder, and
         * to a setter, or it will always be null.
         */
        private Forecast(Builder builder) {
            this.description = builder.description;
            this.validBegin = builder.validBegin;
            this.validEnd = builder.validEnd;
            this.temperature = builder.temperature;
            this.dewPoint = builder.dewPoint;
            this.heatIndex = builder.heatIndex;
            this.windChill = builder.windChill;
            this.cloudCoverText = builder.cloudCoverText;
            this.cloudCoverValue = builder.cloudCoverValue;
            this.weatherCodeText = builder.weatherCodeText;
            this.weatherCodeValue = builder.weatherCodeValue;
            this.relativeHumidity = builder.relativeHumidity;
            this.precipitationProbability = builder.precipitationProbability;
            this.precipitationSnow = builder.precipitationSnow;
            this.precipitationLiquid = builder.precipitationLiquid;
            this.windSpeed = builder.windSpeed;
            this.windDirection = builder.windDirection;
            this.windGust = builder.windGust;
            this.pressure = builder.pressure;
            this.pressureMax = builder.pressureMax;
            this.pressureMin = builder.pressureMin;
            this.text = builder.text;
        }

        /**
         * Uses the same chained pattern as DailyForecast.Builder: temperature is checked in the
         * constructor and every other value is optional.
         */
        public static final class Builder {

            public String cloudCoverText;
            public DataValue cloudCoverValue;
            public String description;
            public DataValue dewPoint;
            public DataValue heatIndex;
            public DataValue precipitationLiquid;
            public DataValue precipitationProbability;
            public DataValue precipitationSnow;
            public DataValue pressureMax;
            public DataValue pressureMin;
            public DataValue pressure;
            public DataValue relativeHumidity;
            public DataValue temperature;
            public String text;
            public Date validBegin;
            public Date validEnd;
            public String weatherCodeText;
            public String weatherCodeValue;
            public DataValue windChill;
            public DataValue windDirection;
            public DataValue windGust;
            public DataValue windSpeed;

            public Builder(DataValue temperature) {
                // Null-checks the one required reading before storing it, so a Forecast built
                // through this Builder starts with a temperature unless the public field is
                // reassigned.
                this.temperature = Preconditions.checkNotNull(
                        temperature, "temperature cannot be null");
            }

            /**
             * Each call creates a new Forecast from the builder's current fields, so one builder
             * can produce several forecasts that share the same DataValue and Date references.
             */
            public Forecast build() {
                return new Forecast(this);
            }

            public Builder cloudCoverText(String cloudCoverText) {
                this.cloudCoverText = cloudCoverText;
                return this;
            }

            public Builder cloudCoverValue(DataValue cloudCoverValue) {
                this.cloudCoverValue = cloudCoverValue;
                return this;
            }

            public Builder description(String description) {
                this.description = description;
                return this;
            }

            public Builder dewPoint(DataValue dewPoint) {
                this.dewPoint = dewPoint;
                return this;
            }

            public Builder heatIndex(DataValue heatIndex) {
                this.heatIndex = heatIndex;
                return this;
            }

            public Builder precipitationLiquid(DataValue precipitationLiquid) {
                this.precipitationLiquid = precipitationLiquid;
                return this;
            }

            public Builder precipitationProbability(DataValue precipitationProbability) {
                this.precipitationProbability = precipitationProbability;
                return this;
            }

            public Builder precipitationSnow(DataValue precipitationSnow) {
                this.precipitationSnow = precipitationSnow;
                return this;
            }

            public Builder pressure(DataValue pressure) {
                this.pressure = pressure;
                return this;
            }

            public Builder pressureMax(DataValue pressureMax) {
                this.pressureMax = pressureMax;
                return this;
            }

            public Builder pressureMin(DataValue pressureMin) {
                this.pressureMin = pressureMin;
                return this;
            }

            public Builder relativeHumidity(DataValue relativeHumidity) {
                this.relativeHumidity = relativeHumidity;
                return this;
            }

            public Builder text(String text) {
                this.text = text;
                return this;
            }

            /**
             * validBegin and validEnd are not checked against each other, so any order of the two
             * dates is accepted.
             */
            public Builder validBegin(Date validBegin) {
                this.validBegin = validBegin;
                return this;
            }

            public Builder validEnd(Date validEnd) {
                this.validEnd = validEnd;
                return this;
            }

            public Builder weatherCodeText(String weatherCodeText) {
                this.weatherCodeText = weatherCodeText;
                return this;
            }

            /**
             * The weather code value is a String rather than a DataValue, unlike the numeric
             * readings around it.
             */
            public Builder weatherCodeValue(String weatherCodeValue) {
                this.weatherCodeValue = weatherCodeValue;
                return this;
            }

            public Builder windChill(DataValue windChill) {
                this.windChill = windChill;
                return this;
            }

            public Builder windDirection(DataValue windDirection) {
                this.windDirection = windDirection;
                return this;
            }

            public Builder windGust(DataValue windGust) {
                this.windGust = windGust;
                return this;
            }

            /**
             * Last of the optional setters; like the others, it overwrites any earlier value, so
             * the final call before build() wins.
             */
            public Builder windSpeed(DataValue windSpeed) {
                this.windSpeed = windSpeed;
                return this;
            }
        }
    }
}
