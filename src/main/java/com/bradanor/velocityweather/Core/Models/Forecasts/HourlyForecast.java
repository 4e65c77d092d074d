/*
 * Holds a single hour's forecast as an immutable value built through a chained Builder.
 * Temperature is the only required input and is null-checked when the Builder is created. build()
 * hands the Builder to a private constructor that copies each of its sixteen fields into a
 * matching final field. Unlike DailyForecast, it has no nested parts and carries a daylight flag
 * and a start time instead of a validity window. Equality and hashing cover fifteen of the fields,
 * so two forecasts that differ only in pressure compare equal.
 */
package com.bradanor.velocityweather.Core.Models.Forecasts;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.APIModel;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.Date;
import java.util.Objects;

public class HourlyForecast extends APIModel {

    /**
     * Shortcut for new Builder(temperature), so the required reading is supplied before any
     * optional setter runs.
     */
    public static Builder builder(DataValue temperature) {
        return new Builder(temperature);
    }

    public final String cloudCoverText;
    public final DataValue cloudCoverValue;
    /**
     * A primitive boolean, so it is false when the Builder's daylight setter was never called,
     * whereas every object field is null in that case.
     */
    public final boolean daylight;
    public final DataValue dewPoint;
    public final DataValue heatIndex;
    public final DataValue precipitationProbability;
    public final DataValue pressure;
    public final DataValue relativeHumidity;
    public final DataValue temperature;
    public final Date validBegin;
    public final String weatherCodeText;
    public final String weatherCodeValue;
    public final DataValue windChill;
    public final DataValue windDirection;
    public final DataValue windGust;
    public final DataValue windSpeed;

    /**
     * Copies references from the builder, so later changes to the Builder do not reach this
     * instance, though the Date and DataValue objects are shared.
     */
    private HourlyForecast(Builder builder) {
        this.daylight = builder.daylight;
        this.validBegin = builder.validBegin;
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
        this.windSpeed = builder.windSpeed;
        this.windDirection = builder.windDirection;
        this.windGust = builder.windGust;
        this.pressure = builder.pressure;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The class is not final, yet this test only accepts objects whose runtime class is
        // exactly HourlyForecast, and the check above catches the same-reference case first.
        if (obj == null || HourlyForecast.class != obj.getClass()) {
            return false;
        }

        HourlyForecast that = (HourlyForecast) obj;
        // daylight is autoboxed to Boolean for Objects.equals; pressure is the one field left out
        // of this comparison.
        return Objects.equals(this.daylight, that.daylight)
                && Objects.equals(this.validBegin, that.validBegin)
                && Objects.equals(this.temperature, that.temperature)
                && Objects.equals(this.dewPoint, that.dewPoint)
                && Objects.equals(this.heatIndex, that.heatIndex)
                && Objects.equals(this.windChill, that.windChill)
                && Objects.equals(this.cloudCoverText, that.cloudCoverText)
                && Objects.equals(this.cloudCoverValue, that.cloudCoverValue)
                && Objects.equals(this.weatherCodeText, that.weatherCodeText)
                && Objects.equals(this.weatherCodeValue, that.weatherCodeValue)
                && Objects.equals(this.relativeHumidity, that.relativeHumidity)
                && Objects.equals(this.precipitationProbability, that.precipitationProbability)
                && Objects.equals(this.windSpeed, that.windSpeed)
                && Objects.equals(this.windGust, that.windGust)
                && Objects.equals(this.windDirection, that.windDirection);
    }

    @Override
    public int hashCode() {
        // Hashes the same fifteen fields that equals compares, so equal forecasts get equal hash
        // codes; the argument order affects the hash value but not that consistency.
        return Objects.hash(
                this.daylight,
                this.validBegin,
                this.temperature,
                this.dewPoint,
                this.heatIndex,
                this.windChill,
                this.cloudCoverText,
                this.cloudCoverValue,
                this.weatherCodeText,
                this.weatherCodeValue,
                this.relativeHumidity,
                this.precipitationProbability,
                this.windSpeed,
                this.windDirection,
                this.windGust);
    }

    /**
     * Mutable builder with public fields; each setter returns this for chaining, e.g.
     * builder(t).daylight(true).windSpeed(w).build().
     */
    public static final class Builder {

        public String cloudCoverText;
        public DataValue cloudCoverValue;
        public boolean daylight;
        public DataValue dewPoint;
        public DataValue heatIndex;
        public DataValue precipitationProbability;
        public DataValue pressure;
        public DataValue relativeHumidity;
        public DataValue temperature;
        public Date validBegin;
        public String weatherCodeText;
        public String weatherCodeValue;
        public DataValue windChill;
        public DataValue windDirection;
        public DataValue windGust;
        public DataValue windSpeed;

        public Builder(DataValue temperature) {
            // Rejects a null temperature through Preconditions.checkNotNull with a field-specific
            // message before storing it.
            this.temperature = Preconditions.checkNotNull(
                        temperature, "temperature cannot be null");
        }

        /**
         * Can be called more than once; each call produces a new HourlyForecast from the current
         * field values.
         */
        public HourlyForecast build() {
            return new HourlyForecast(this);
        }

        public Builder cloudCoverText(String cloudCoverText) {
            this.cloudCoverText = cloudCoverText;
            return this;
        }

        public Builder cloudCoverValue(DataValue cloudCoverValue) {
            this.cloudCoverValue = cloudCoverValue;
            return this;
        }

        public Builder daylight(boolean daylight) {
            this.daylight = daylight;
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

        public Builder precipitationProbability(DataValue precipitationProbability) {
            this.precipitationProbability = precipitationProbability;
            return this;
        }

        public Builder pressure(DataValue pressure) {
            this.pressure = pressure;
            return this;
        }

        public Builder relativeHumidity(DataValue relativeHumidity) {
            this.relativeHumidity = relativeHumidity;
            return this;
        }

        /**
         * Only the start time is recorded for an hourly forecast, and the Date reference is stored
         * as given.
         */
        public Builder validBegin(Date validBegin) {
            this.validBegin = validBegin;
            return this;
        }

        public Builder weatherCodeText(String weatherCodeText) {
            this.weatherCodeText = weatherCodeText;
            return this;
        }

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
         * Last optional setter; a null argument clears the value, and the most recent call before
         * build() is the one kept.
         */
        public Builder windSpeed(DataValue windSpeed) {
            this.windSpeed = windSpeed;
            return this;
        }
    }
}
