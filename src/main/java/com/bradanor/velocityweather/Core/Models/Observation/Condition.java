package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.APIModel;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.Station;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

/**
 * Represents a surface observation.
 */
public final class Condition extends APIModel {

  /**
   * Source retention only: the annotation marks which int values are meant (VFR, MVFR, IFR, LIFR)
   * but is not checked at run time.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface FlightCategory {
  }

  /**
   * Observation recorded in visual flight rules (VFR).
   */
  public static final int VFR = 0;
  /**
   * Observation recorded in marginal visual flight rules (MVFR).
   */
  public static final int MVFR = 1;
  /**
   * Observation recorded in instrument flight rules (IFR).
   */
  public static final int IFR = 2;
  /**
   * Observation recorded in low instrument flight rules (LIFR).
   */
  public static final int LIFR = 3;

  // Boolean value indicating if the current conditions occurred during daylight.
  public final boolean daylight;
  // The raw METAR text used to form this Condition.
  public final String rawMetar;
  // The time when this Condition was issued.
  public final String issueTime;
  // The current weather code text.
  public final String weatherCodeText;
  // The current weather code value.
  public final String weatherCodeValue;
  // DataValue of the visibility.
  public final DataValue visibility;
  // DataValue of the pressure.
  public final DataValue pressure;
  // DataValue of the temperature.
  public final DataValue temperature;
  // DataValue of the dew point.
  public final DataValue dewPoint;
  // DataValue of the wind chill.
  public final DataValue windChill;
  // Integer value indicating the Flight Category. Can be: VFR, MVFR, IFR, LIFR.
  @FlightCategory
  public final int flightCategory;
  // DataValue of the heat index.
  public final DataValue heatIndex;
  // Cloud cover text.
  public final String cloudCoverText;
  // DataValue of the cloud cover.
  public final DataValue cloudCover;
  // DataValue of the cloud ceiling.
  public final DataValue cloudCeiling;
  // DataValue of the relative humidity.
  public final DataValue relativeHumidity;
  // DataValue of the wind speed.
  public final DataValue windSpeed;
  // DataValue of the wind direction.
  public final DataValue windDirection;
  // DataValue of the wind gust.
  public final DataValue windGust;
  // Station which provided this Condition
  public final Station station;

  /**
   * Unset fields keep Java defaults: null for objects, false for daylight, and 0 for
   * flightCategory, which is the same value as VFR.
   */
  private Condition(Builder builder) {
    daylight = builder.daylight;
    rawMetar = builder.rawMetar;
    issueTime = builder.issueTime;
    weatherCodeText = builder.weatherCodeText;
    weatherCodeValue = builder.weatherCodeValue;
    visibility = builder.visibility;
    pressure = builder.pressure;
    temperature = builder.temperature;
    dewPoint = builder.dewPoint;
    windChill = builder.windChill;
    flightCategory = builder.flightCategory;
    heatIndex = builder.heatIndex;
    cloudCoverText = builder.cloudCoverText;
    cloudCover = builder.cloudCover;
    cloudCeiling = builder.cloudCeiling;
    relativeHumidity = builder.relativeHumidity;
    windSpeed = builder.windSpeed;
    windDirection = builder.windDirection;
    windGust = builder.windGust;
    station = builder.station;
  }

  /**
   * Temperature is the only required reading; every other field is optional.
   */
  public static Builder builder(DataValue temperature) {
    return new Builder(temperature);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    final Condition condition = (Condition) o;
    // Equality compares the primitives through autoboxing; cloudCoverText, dewPoint and
    // relativeHumidity are not compared.
    return Objects.equals(this.temperature, condition.temperature)
        && Objects.equals(this.weatherCodeText, condition.weatherCodeText)
        && Objects.equals(this.weatherCodeValue, condition.weatherCodeValue)
        && Objects.equals(this.windChill, condition.windChill)
        && Objects.equals(this.windDirection, condition.windDirection)
        && Objects.equals(this.windGust, condition.windGust)
        && Objects.equals(this.windSpeed, condition.windSpeed)
        && Objects.equals(this.station, condition.station)
        && Objects.equals(this.rawMetar, condition.rawMetar)
        && Objects.equals(this.cloudCeiling, condition.cloudCeiling)
        && Objects.equals(this.cloudCover, condition.cloudCover)
        && Objects.equals(this.heatIndex, condition.heatIndex)
        && Objects.equals(this.flightCategory, condition.flightCategory)
        && Objects.equals(this.issueTime, condition.issueTime)
        && Objects.equals(this.visibility, condition.visibility)
        && Objects.equals(this.pressure, condition.pressure)
        && Objects.equals(this.daylight, condition.daylight);
  }

  @Override
  public int hashCode() {
    // The hash covers only the fields that equals compares.
    return Objects.hash(temperature, weatherCodeText, weatherCodeValue,
        windChill, windDirection, windGust, windSpeed, station, rawMetar, cloudCeiling,
        cloudCover, heatIndex, flightCategory, issueTime,
        visibility, pressure, daylight);
  }

  /**
   * The builder is mutable and public; a value that is never set keeps its default when build() is
   * called.
   */
  public static final class Builder {
    public boolean daylight;
    public String rawMetar;
    public String issueTime;
    public String weatherCodeText;
    public String weatherCodeValue;
    public DataValue visibility;
    public DataValue pressure;
    public DataValue temperature;
    public DataValue dewPoint;
    public DataValue windChill;
    /**
     * The default of 0 means a builder that never sets this field reports VFR.
     */
    public @FlightCategory
    int flightCategory;
    public DataValue heatIndex;
    public String cloudCoverText;
    public DataValue cloudCover;
    public DataValue cloudCeiling;
    public DataValue relativeHumidity;
    public DataValue windSpeed;
    public DataValue windDirection;
    public DataValue windGust;
    public Station station;

    private Builder(DataValue temperature) {
      this.temperature = Preconditions.checkNotNull(temperature, "temperature cannot be null");
    }

    public Condition build() {
      return new Condition(this);
    }

    public Builder cloudCeiling(DataValue cloudCeiling) {
      this.cloudCeiling = cloudCeiling;
      return this;
    }

    public Builder cloudCover(DataValue cloudCover) {
      this.cloudCover = cloudCover;
      return this;
    }

    public Builder cloudCoverText(String cloudCoverText) {
      this.cloudCoverText = cloudCoverText;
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

    /**
     * Any int is accepted here; nothing limits the value to the four category constants.
     */
    public Builder flightCategory(@FlightCategory int flightCategory) {
      this.flightCategory = flightCategory;
      return this;
    }

    public Builder heatIndex(DataValue heatIndex) {
      this.heatIndex = heatIndex;
      return this;
    }

    public Builder issueTime(String issueTime) {
      this.issueTime = issueTime;
      return this;
    }

    public Builder pressure(DataValue pressure) {
      this.pressure = pressure;
      return this;
    }

    public Builder rawMetar(String rawMetar) {
      this.rawMetar = rawMetar;
      return this;
    }

    public Builder relativeHumidity(DataValue relativeHumidity) {
      this.relativeHumidity = relativeHumidity;
      return this;
    }

    public Builder station(Station station) {
      this.station = station;
      return this;
    }

    public Builder visibility(DataValue visibility) {
      this.visibility = visibility;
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

    public Builder windSpeed(DataValue windSpeed) {
      this.windSpeed = windSpeed;
      return this;
    }
  }
}
