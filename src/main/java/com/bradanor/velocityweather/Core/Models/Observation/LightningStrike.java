/*
 * Holds a single lightning strike as an immutable object made through the nested Builder, which
 * requires a non-null coordinate and lets intensity and date be set optionally; equals and
 * hashCode cover all three fields.
 */
package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.Models.APIModel;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.Objects;

/**
 * Represents a strike from Lightning.
 */
public final class LightningStrike extends APIModel {

  // LatLng of the location of the lightning strike.
  public final LatLng coordinate;
  // Value indicating the intensity of the lightning strike.
  public final int intensity;
  // Date that the lightning strike was recorded
  public final Date date;

  private LightningStrike(Builder builder) {
    coordinate = builder.coordinate;
    intensity = builder.intensity;
    date = builder.date;
  }

  /**
   * Only the coordinate is required; an unset intensity stays 0 and an unset date stays null.
   */
  public static Builder builder(LatLng coordinate) {
    return new Builder(coordinate);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    final LightningStrike that = (LightningStrike) o;
    // The int intensity is boxed to Integer for Objects.equals, which gives the same result as
    // comparing the two ints with ==.
    return Objects.equals(this.coordinate, that.coordinate)
        && Objects.equals(this.intensity, that.intensity)
        && Objects.equals(this.date, that.date);
  }

  @Override
  public int hashCode() {
    return Objects.hash(coordinate, intensity, date);
  }

  public static final class Builder {
    public final LatLng coordinate;
    public int intensity;
    public Date date;

    private Builder(LatLng coordinate) {
      // The return value is ignored; the call only refuses a null coordinate before the field is
      // assigned.
      Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
      this.coordinate = coordinate;
    }

    public LightningStrike build() {
      return new LightningStrike(this);
    }

    public Builder date(Date date) {
      this.date = date;
      return this;
    }

    public Builder intensity(int intensity) {
      this.intensity = intensity;
      return this;
    }
  }
}
