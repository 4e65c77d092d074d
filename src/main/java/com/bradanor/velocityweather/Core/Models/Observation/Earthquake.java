/*
 * Holds one earthquake observation as an immutable object created through the nested Builder.
 * builder requires an identifier, coordinate, magnitude and issue time, and refuses any of them
 * when null; depth is the single optional value. build copies the five builder fields into a new
 * Earthquake, and equals and hashCode cover all five.
 */
package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.APIModel;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.Objects;

/**
 * Represents an observation of an earthquake.
 */
public final class Earthquake extends APIModel {

  // LatLng of the location of the earthquake
  public final LatLng coordinate;
  // DataValue of the depth of the earthquake.
  public final DataValue depth;
  // DataValue of the magnitude of the earthquake.
  public final DataValue magnitude;
  // Unique identifier of the earthquake.
  public final String identifier;
  // Date that the earthquake occurred.
  public final Date issueTime;

  /**
   * Assigns the builder's fields by reference at the moment build is called; changes made to the
   * builder afterwards do not reach this instance.
   */
  private Earthquake(Builder builder) {
    depth = builder.depth;
    magnitude = builder.magnitude;
    identifier = builder.identifier;
    coordinate = builder.coordinate;
    issueTime = builder.issueTime;
  }

  public static Builder builder(String identifier,
                                LatLng coordinate,
                                DataValue magnitude,
                                Date issueTime) {
    return new Builder(identifier, coordinate, magnitude, issueTime);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    final Earthquake that = (Earthquake) o;
    // Compares all five fields with Objects.equals, so a missing depth matches only another
    // missing depth.
    return Objects.equals(this.coordinate, that.coordinate)
        && Objects.equals(this.depth, that.depth)
        && Objects.equals(this.magnitude, that.magnitude)
        && Objects.equals(this.identifier, that.identifier)
        && Objects.equals(this.issueTime, that.issueTime);
  }

  @Override
  public int hashCode() {
    return Objects.hash(coordinate, depth, magnitude, identifier, issueTime);
  }

  /**
   * All fields are public and non-final. The null checks happen only in the constructor, and build
   * copies whatever the fields hold when it runs.
   */
  public static final class Builder {
    public LatLng coordinate;
    public DataValue depth;
    public DataValue magnitude;
    public String identifier;
    public Date issueTime;

    private Builder(String identifier,
                    LatLng coordinate,
                    DataValue magnitude,
                    Date issueTime) {
      this.identifier = Preconditions.checkNotNull(identifier, "identifier cannot be null");
      this.coordinate = Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
      this.magnitude = Preconditions.checkNotNull(magnitude, "magnitude cannot be null");
      this.issueTime = Preconditions.checkNotNull(issueTime, "issueTime cannot be null");
    }

    public Earthquake build() {
      return new Earthquake(this);
    }

    /**
     * Depth may be left unset, in which case it stays null on the built Earthquake.
     */
    public Builder depth(DataValue depth) {
      this.depth = depth;
      return this;
    }
  }
}
