/*
 * Holds one local storm report as an immutable object built through the nested Builder. builder
 * needs a coordinate and a type and refuses either when null; the remaining text fields and the
 * issue time are set through chained setters. build then copies all ten builder fields into a new
 * LocalStormReport. equals and hashCode cover nine fields and leave out issueTime.
 */
package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.Models.APIModel;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.Objects;

/**
 * Represents a Local Storm Report.
 */
public final class LocalStormReport extends APIModel {

  // LatLng of the location of the Local Storm Report.
  public final LatLng coordinate;
  // Source of the Local Storm Report.
  public final String source;
  // Magnitude of the Local Storm Report.
  public final String magnitude;
  // Type of the Local Storm Report.
  public final String type;
  // NWS office from which the report originated.
  public final String nwsOffice;
  // Description of the Local Storm Report.
  public final String text;
  // County of the Local Storm Report.
  public final String county;
  // City of the Local Storm Report.
  public final String city;
  // State of the Local Storm Report.
  public final String state;
  // Date of the Local Storm Report.
  public final Date issueTime;

  /**
   * Copies the builder's fields by reference when build is called; the builder can be changed and
   * built again without affecting earlier reports.
   */
  private LocalStormReport(Builder builder) {
    coordinate = builder.coordinate;
    source = builder.source;
    magnitude = builder.magnitude;
    type = builder.type;
    nwsOffice = builder.nwsOffice;
    text = builder.text;
    county = builder.county;
    city = builder.city;
    state = builder.state;
    issueTime = builder.issueTime;
  }

  public static Builder builder(LatLng coordinate,
                                String type) {
    return new Builder(coordinate, type);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    final LocalStormReport that = (LocalStormReport) o;
    // Two reports that differ only in issueTime compare equal. Every other field is compared with
    // Objects.equals, so matching nulls count as equal.
    return Objects.equals(this.coordinate, that.coordinate)
        && Objects.equals(this.source, that.source)
        && Objects.equals(this.magnitude, that.magnitude)
        && Objects.equals(this.type, that.type)
        && Objects.equals(this.nwsOffice, that.nwsOffice)
        && Objects.equals(this.text, that.text)
        && Objects.equals(this.county, that.county)
        && Objects.equals(this.city, that.city)
        && Objects.equals(this.state, that.state);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the nine fields that equals compares, so equal reports always share a hash
    // code.
    return Objects.hash(coordinate, source, magnitude, type, nwsOffice, text, county, city, state);
  }

  /**
   * coordinate and type are final and set once in the constructor. The other eight fields start as
   * null, and each setter stores its argument unchanged, null included, and returns this for
   * chaining.
   */
  public static final class Builder {
    public final LatLng coordinate;
    public final String type;
    public String source;
    public String magnitude;
    public String nwsOffice;
    public String text;
    public String county;
    public String city;
    public String state;
    public Date issueTime;

    private Builder(LatLng coordinate,
                    String type) {
      this.coordinate = Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
      this.type = Preconditions.checkNotNull(type, "type cannot be null");
    }

    /**
     * Does no validation of its own; only the two constructor arguments are ever checked.
     */
    public LocalStormReport build() {
      return new LocalStormReport(this);
    }

    public Builder city(String city) {
      this.city = city;
      return this;
    }

    public Builder county(String county) {
      this.county = county;
      return this;
    }

    /**
     * The issue time reaches the built report but does not influence equals or hashCode.
     */
    public Builder issueTime(Date issueTime) {
      this.issueTime = issueTime;
      return this;
    }

    public Builder magnitude(String magnitude) {
      this.magnitude = magnitude;
      return this;
    }

    public Builder nwsOffice(String nwsOffice) {
      this.nwsOffice = nwsOffice;
      return this;
    }

    public Builder source(String source) {
      this.source = source;
      return this;
    }

    public Builder state(String state) {
      this.state = state;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }
  }
}
