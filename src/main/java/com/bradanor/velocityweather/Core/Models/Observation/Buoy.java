/*
 * Holds one buoy observation as an immutable set of public fields, built through the nested
 * Builder. A caller starts with builder(identifier, coordinate), which refuses either argument
 * when null. The caller then sets any optional readings through the chained setters or the
 * builder's public fields and calls build, which copies every field into a new Buoy. equals and
 * hashCode work on the same sixteen fields and leave out windChill and issueTime.
 */
package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.APIModel;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.Objects;

/**
 * Represents an observation of a buoy.
 */
public final class Buoy extends APIModel {

  // LatLng of the center of the buoy
  public final LatLng coordinate;
  // Unique identifier of the buoy
  public final String identifier;
  // DataValue of the elevation of the buoy.
  public final DataValue elevation;
  // Name of the buoy.
  public final String name;
  // DataValue of the pressure.
  public final DataValue pressure;
  // DataValue of the dew point.
  public final DataValue dewPoint;
  // DataValue of the wind chill.
  public final DataValue windChill;
  // DataValue of the heat index.
  public final DataValue heatIndex;
  // DataValue of the temperature.
  public final DataValue temperature;
  // DataValue of the relative humidity.
  public final DataValue relativeHumidity;
  // DataValue of the wind gust.
  public final DataValue windGust;
  // DataValue of the wind speed.
  public final DataValue windSpeed;
  // DataValue of the wind direction.
  public final DataValue windDirection;
  // DataValue of the wave height.
  public final DataValue waveHeight;
  // DataValue of the wave dominant period.
  public final DataValue waveDomPeriod;
  // DataValue of the water temperature.
  public final DataValue waterTemperature;
  // DataValue of the tide.
  public final DataValue tide;
  // Date that this report was issued.
  public final Date issueTime;

  /**
   * Copies the builder's current field values by reference. Later changes to the builder do not
   * alter this instance, and one builder can produce several buoys, each holding the fields as
   * they were when build ran.
   */
  private Buoy(Builder builder) {
    coordinate = builder.coordinate;
    identifier = builder.identifier;
    elevation = builder.elevation;
    name = builder.name;
    pressure = builder.pressure;
    dewPoint = builder.dewPoint;
    windChill = builder.windChill;
    heatIndex = builder.heatIndex;
    temperature = builder.temperature;
    relativeHumidity = builder.relativeHumidity;
    windGust = builder.windGust;
    windSpeed = builder.windSpeed;
    windDirection = builder.windDirection;
    waveHeight = builder.waveHeight;
    waveDomPeriod = builder.waveDomPeriod;
    waterTemperature = builder.waterTemperature;
    tide = builder.tide;
    issueTime = builder.issueTime;
  }

  /**
   * Entry point for construction; identifier and coordinate are the only values checked, and every
   * other reading may stay null.
   */
  public static Builder builder(String identifier,
                                LatLng coordinate) {
    return new Builder(identifier, coordinate);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    final Buoy buoy = (Buoy) o;
    // Two buoys that differ only in windChill or issueTime compare equal, since neither field is
    // compared. Each comparison uses Objects.equals, so two nulls in the same field count as a
    // match.
    return Objects.equals(this.coordinate, buoy.coordinate)
        && Objects.equals(this.identifier, buoy.identifier)
        && Objects.equals(this.pressure, buoy.pressure)
        && Objects.equals(this.dewPoint, buoy.dewPoint)
        && Objects.equals(this.temperature, buoy.temperature)
        && Objects.equals(this.windDirection, buoy.windDirection)
        && Objects.equals(this.windSpeed, buoy.windSpeed)
        && Objects.equals(this.waveHeight, buoy.waveHeight)
        && Objects.equals(this.waveDomPeriod, buoy.waveDomPeriod)
        && Objects.equals(this.waterTemperature, buoy.waterTemperature)
        && Objects.equals(this.elevation, buoy.elevation)
        && Objects.equals(this.name, buoy.name)
        && Objects.equals(this.pressure, buoy.pressure)
        && Objects.equals(this.heatIndex, buoy.heatIndex)
        && Objects.equals(this.relativeHumidity, buoy.relativeHumidity)
        && Objects.equals(this.windGust, buoy.windGust)
        && Objects.equals(this.tide, buoy.tide)
        && Objects.equals(this.waterTemperature, buoy.waterTemperature);
  }

  @Override
  public int hashCode() {
    // Hashes the same sixteen fields that equals compares, so equal buoys always get equal hash
    // codes; windChill and issueTime do not affect the result.
    return Objects.hash(coordinate, identifier, dewPoint, temperature,
        windDirection, windSpeed, waveHeight, waveDomPeriod, waterTemperature,
        elevation, name, pressure, heatIndex, relativeHumidity, windGust, tide);
  }

  /**
   * Mutable holder for the values of a Buoy under construction. Only identifier and coordinate are
   * final; the rest start as null and can be set directly or through the setters below. Each
   * setter returns this so calls can be chained, for example builder(id,
   * latLng).temperature(t).windSpeed(w).build().
   */
  public static final class Builder {
    public final String identifier;
    public final LatLng coordinate;
    public DataValue elevation;
    public String name;
    public DataValue pressure;
    public DataValue dewPoint;
    public DataValue windChill;
    public DataValue heatIndex;
    public DataValue temperature;
    public DataValue relativeHumidity;
    public DataValue windGust;
    public DataValue windSpeed;
    public DataValue windDirection;
    public DataValue waveHeight;
    public DataValue waveDomPeriod;
    public DataValue waterTemperature;
    public DataValue tide;
    public Date issueTime;

    /**
     * Private so that construction goes through Buoy.builder; a null identifier or coordinate is
     * refused here, before any reading can be set.
     */
    private Builder(String identifier,
                    LatLng coordinate) {
      this.identifier = Preconditions.checkNotNull(identifier, "identifier cannot be null");
      this.coordinate = Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
    }

    /**
     * Performs no validation of its own and can be called more than once, giving a new Buoy each
     * time.
     */
    public Buoy build() {
      return new Buoy(this);
    }

    /**
     * Each setter stores the argument as given, null included, and overwrites any earlier value
     * for the same field.
     */
    public Builder dewPoint(DataValue dewPoint) {
      this.dewPoint = dewPoint;
      return this;
    }

    public Builder elevation(DataValue elevation) {
      this.elevation = elevation;
      return this;
    }

    public Builder heatIndex(DataValue heatIndex) {
      this.heatIndex = heatIndex;
      return this;
    }

    /**
     * The issue time is kept on the built Buoy but plays no part in equality or hashing.
     */
    public Builder issueTime(Date issueTime) {
      this.issueTime = issueTime;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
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

    public Builder temperature(DataValue temperature) {
      this.temperature = temperature;
      return this;
    }

    public Builder tide(DataValue tide) {
      this.tide = tide;
      return this;
    }

    public Builder waterTemperature(DataValue waterTemperature) {
      this.waterTemperature = waterTemperature;
      return this;
    }

    public Builder waveDomPeriod(DataValue waveDomPeriod) {
      this.waveDomPeriod = waveDomPeriod;
      return this;
    }

    public Builder waveHeight(DataValue waveHeight) {
      this.waveHeight = waveHeight;
      return this;
    }

    /**
     * Wind chill is carried onto the built Buoy but, like issueTime, does not take part in equals
     * or hashCode.
     */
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
