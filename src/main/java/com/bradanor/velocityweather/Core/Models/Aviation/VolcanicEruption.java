/*
 * Holds one volcanic ash advisory as an immutable value: advisory text fields, the volcano's
 * identity and position, and lists of observed and forecast ash areas. The eruption, its
 * Observation and its Forecast are each made through a nested Builder, whose public fields are
 * filled directly or by chained setters and then handed whole to a private constructor by build().
 * That constructor copies each field once into final fields and turns each list into a read-only
 * view, or into an empty list when none was given. equals and hashCode use the same set of fields,
 * so two objects built from equal inputs are equal and share a hash.
 */
package com.bradanor.velocityweather.Core.Models.Aviation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.APIModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Volcanic eruption containing the formerly source raw data.
 */
public final class VolcanicEruption extends APIModel {

  public final String advisoryNumber;         // The number of the control for this advisory or alert

  public final String advisorySource;         // Volcano observatory that provided the information.

  public final String advisoryAviationColorCode; // The color assigned to an asset that is used to specify the volcano's current alert status with respect to significant level air hazards. Color codes are determined by the Volcano Observatory.
  public final String advisoryEruptionRawText;
  public final Date advisoryEruptionTime;     // The time from the advisory at which the eruption was detected
  public final String advisoryRemarks;        // Additional information about the eruption.
  public final String advisoryNext;           // The next advisory

  public final String volcanoName;            // The name of the volcano
  /**
   * Left at 0 when the builder never set it, because the builder's int field starts at 0 and
   * cannot hold null.
   */
  public final int volcanoNumber;             // The VNUM for the volcano (Vxxxx)
  public final String volcanoArea;            // The name of the VAA in which the volcano resides
  public final LatLng volcanoCoordinate;      // The lat/lon coordinate of the volcano
  public final DataValue volcanoSummitElevation; // The summit elevation of the volcano

  /**
   * Never null after construction: the constructor puts either a read-only view of the builder's
   * list or an empty list here.
   */
  public final List<Observation> observations;
  public final List<Forecast> forecasts;

  /**
   * Reads the builder's fields as they are at this moment, so reassigning a builder field
   * afterwards does not change this eruption and the builder can be reused to make another one.
   */
  private VolcanicEruption(@NonNull Builder builder) {
    advisoryNumber = builder.advisoryNumber;
    advisorySource = builder.advisorySource;
    advisoryAviationColorCode = builder.advisoryAviationColorCode;
    advisoryEruptionRawText = builder.advisoryEruptionRawText;
    advisoryEruptionTime = builder.advisoryEruptionTime;
    advisoryRemarks = builder.advisoryRemarks;
    advisoryNext = builder.advisoryNext;
    volcanoName = builder.volcanoName;
    volcanoNumber = builder.volcanoNumber;
    volcanoArea = builder.volcanoArea;
    volcanoCoordinate = builder.volcanoCoordinate;
    volcanoSummitElevation = builder.volcanoSummitElevation;
    // The list is wrapped as a read-only view, not copied, so items added later through the list
    // reference given to the builder still show up here. A null list becomes the empty list, so
    // callers can iterate without a null check.
    observations = builder.observations != null ? Collections.unmodifiableList(builder.observations) : Collections.<Observation>emptyList();
    forecasts = builder.forecasts != null ? Collections.unmodifiableList(builder.forecasts) : Collections.<Forecast>emptyList();
  }

  /**
   * The starting point for callers, e.g.
   * VolcanicEruption.builder().volcanoName(n).volcanoNumber(k).build().
   */
  @NonNull public static Builder builder() {
    return new Builder();
  }

  /**
   * Value equality: the other object must be exactly this class, and then every field must match.
   */
  @Override public boolean equals(Object object) {
    if (this == object) return true;
    if (object == null || getClass() != object.getClass()) return false;

    VolcanicEruption eruption = (VolcanicEruption)object;

    // The primitive number is compared first because it needs no null handling and rejects
    // differing numbers at once.
    if (volcanoNumber != eruption.volcanoNumber) return false;
    // Each nullable field follows one pattern: if this side is non-null its equals decides,
    // otherwise the other side must also be null. So null against "12" is unequal, and null
    // against null is equal.
    if (advisoryNumber != null ? !advisoryNumber.equals(eruption.advisoryNumber)
            : eruption.advisoryNumber != null)
      return false;
    if (advisorySource != null ? !advisorySource.equals(eruption.advisorySource)
            : eruption.advisorySource != null)
      return false;
    if (advisoryAviationColorCode != null ? !advisoryAviationColorCode.equals(
            eruption.advisoryAviationColorCode) : eruption.advisoryAviationColorCode != null)
      return false;
    if (advisoryEruptionRawText != null ? !advisoryEruptionRawText.equals(
            eruption.advisoryEruptionRawText) : eruption.advisoryEruptionRawText != null)
      return false;
    // Date equality compares the millisecond instant, so two Date objects for the same moment
    // match.
    if (advisoryEruptionTime != null ? !advisoryEruptionTime.equals(eruption.advisoryEruptionTime)
            : eruption.advisoryEruptionTime != null)
      return false;
    if (advisoryRemarks != null ? !advisoryRemarks.equals(eruption.advisoryRemarks)
            : eruption.advisoryRemarks != null)
      return false;
    if (advisoryNext != null ? !advisoryNext.equals(eruption.advisoryNext)
            : eruption.advisoryNext != null)
      return false;
    if (volcanoName != null ? !volcanoName.equals(eruption.volcanoName)
            : eruption.volcanoName != null)
      return false;
    if (volcanoArea != null ? !volcanoArea.equals(eruption.volcanoArea)
            : eruption.volcanoArea != null)
      return false;
    if (volcanoCoordinate != null ? !volcanoCoordinate.equals(eruption.volcanoCoordinate)
            : eruption.volcanoCoordinate != null)
      return false;
    if (volcanoSummitElevation != null ? !volcanoSummitElevation.equals(
            eruption.volcanoSummitElevation) : eruption.volcanoSummitElevation != null)
      return false;
    // List equality goes element by element in order using Observation.equals, so the same
    // observations in a different order make two eruptions unequal.
    if (observations != null ? !observations.equals(eruption.observations)
            : eruption.observations != null)
      return false;
    return forecasts != null ? forecasts.equals(eruption.forecasts) : eruption.forecasts == null;
  }

  /**
   * Uses the same set of fields as equals with the multiply-by-31 mixing step, so equal eruptions
   * get equal hashes. A null field adds 0.
   */
  @Override public int hashCode() {
    int result = advisoryNumber != null ? advisoryNumber.hashCode() : 0;
    result = 31 * result + (advisorySource != null ? advisorySource.hashCode() : 0);
    result = 31 * result + (advisoryAviationColorCode != null
            ? advisoryAviationColorCode.hashCode()
            : 0);
    result = 31 * result + (advisoryEruptionRawText != null ? advisoryEruptionRawText.hashCode()
            : 0);
    result = 31 * result + (advisoryEruptionTime != null ? advisoryEruptionTime.hashCode() : 0);
    result = 31 * result + (advisoryRemarks != null ? advisoryRemarks.hashCode() : 0);
    result = 31 * result + (advisoryNext != null ? advisoryNext.hashCode() : 0);
    result = 31 * result + (volcanoName != null ? volcanoName.hashCode() : 0);
    // The int is mixed in directly as its own value.
    result = 31 * result + volcanoNumber;
    result = 31 * result + (volcanoArea != null ? volcanoArea.hashCode() : 0);
    result = 31 * result + (volcanoCoordinate != null ? volcanoCoordinate.hashCode() : 0);
    result = 31 * result + (volcanoSummitElevation != null ? volcanoSummitElevation.hashCode() : 0);
    // By the List contract an empty list hashes to 1, so an eruption with no observations still
    // changes the result, unlike a null field.
    result = 31 * result + (observations != null ? observations.hashCode() : 0);
    result = 31 * result + (forecasts != null ? forecasts.hashCode() : 0);
    return result;
  }

  /*********************
   ** Observation
   ********************/

  public final static class Observation {
    public final String rawText;                   // The raw text from the data source
    public final String issueTime;                 // The issue time of the advisory
    public final List<LatLng> polygon; // The area of coverage based on the observations data structure

    /**
     * As in the outer constructor, a null polygon becomes an empty read-only list, and a given one
     * is wrapped without being copied.
     */
    private Observation(@NonNull Builder builder) {
      rawText = builder.rawText;
      issueTime = builder.issueTime;
      polygon = builder.polygon != null ? Collections.unmodifiableList(builder.polygon) : Collections.<LatLng>emptyList();
    }

    @NonNull public static Builder builder() {
      return new Builder();
    }

    /**
     * Matches on raw text, issue time and polygon. The polygon points must match in the same
     * order, so the same outline listed from a different starting point counts as different.
     */
    @Override public boolean equals(Object object) {
      if (this == object) return true;
      if (object == null || getClass() != object.getClass()) return false;

      Observation observation = (Observation)object;

      if (rawText != null ? !rawText.equals(observation.rawText) : observation.rawText != null)
        return false;
      if (issueTime != null ? !issueTime.equals(observation.issueTime) : observation.issueTime != null)
        return false;
      return polygon != null ? polygon.equals(observation.polygon) : observation.polygon == null;
    }

    /**
     * Worked case: with rawText and issueTime null and an empty polygon, result starts at 0, stays
     * 31*0+0 = 0, then becomes 31*0+1 = 1 because an empty list hashes to 1.
     */
    @Override public int hashCode() {
      int result = rawText != null ? rawText.hashCode() : 0;
      result = 31 * result + (issueTime != null ? issueTime.hashCode() : 0);
      result = 31 * result + (polygon != null ? polygon.hashCode() : 0);
      return result;
    }

    /**
     * Public fields and chained setters set the same values. Each setter returns this, e.g.
     * Observation.builder().rawText(t).polygon(p).build(). Nothing is validated, so any field may
     * stay null.
     */
    public final static class Builder {
      public String rawText;
      public String issueTime;
      public List<LatLng> polygon;

      /**
       * Each call makes a new Observation from the current fields, so one builder can produce
       * several.
       */
      @NonNull public Observation build() {
        return new Observation(this);
      }

      @NonNull public Builder issueTime(@Nullable String issueTime) {
        this.issueTime = issueTime;
        return this;
      }

      @NonNull public Builder polygon(
              @Nullable
              List<LatLng> polygon) {
        this.polygon = polygon;
        return this;
      }

      @NonNull public Builder rawText(@Nullable String rawText) {
        this.rawText = rawText;
        return this;
      }
    }
  }

  /*********************
   ** Forecast
   ********************/

  public final static class Forecast {
    public final String rawText;                    // The raw text from the data source
    public final String validTime;                  // The three digit time displacement value with respect to the first observation.
    public final List<LatLng> polygon; // The area of coverage based on the observations data structure

    /**
     * A null polygon becomes an empty read-only list, and a given one is wrapped rather than
     * copied, so polygon is never null.
     */
    private Forecast(@NonNull Builder builder) {
      rawText = builder.rawText;
      validTime = builder.validTime;
      polygon = builder.polygon != null ? Collections.unmodifiableList(builder.polygon) : Collections.<LatLng>emptyList();
    }

    @NonNull public static Builder builder() {
      return new Builder();
    }

    /**
     * Works like Observation.equals with validTime in place of issueTime. A Forecast never equals
     * an Observation, even with the same text and polygon, because the class check differs.
     */
    @Override public boolean equals(Object object) {
      if (this == object) return true;
      if (object == null || getClass() != object.getClass()) return false;

      Forecast forecast = (Forecast)object;

      if (rawText != null ? !rawText.equals(forecast.rawText) : forecast.rawText != null)
        return false;
      if (validTime != null ? !validTime.equals(forecast.validTime) : forecast.validTime != null)
        return false;
      return polygon != null ? polygon.equals(forecast.polygon) : forecast.polygon == null;
    }

    /**
     * Uses the same formula as Observation.hashCode, so a Forecast and an Observation with
     * identical field values hash alike even though equals keeps them apart.
     */
    @Override public int hashCode() {
      int result = rawText != null ? rawText.hashCode() : 0;
      result = 31 * result + (validTime != null ? validTime.hashCode() : 0);
      result = 31 * result + (polygon != null ? polygon.hashCode() : 0);
      return result;
    }

    /**
     * The constructor is private but reachable through Forecast.builder(), which is how callers
     * outside this file obtain one.
     */
    @SuppressWarnings("unused") public final static class Builder {
      public String rawText;
      public String validTime;
      public List<LatLng> polygon;

      private Builder() {
      }

      @NonNull public Forecast build() {
        return new Forecast(this);
      }

      @NonNull public Builder polygon(
              @Nullable
              List<LatLng> polygon) {
        this.polygon = polygon;
        return this;
      }

      @NonNull public Builder rawText(@Nullable String rawText) {
        this.rawText = rawText;
        return this;
      }

      @NonNull public Builder validTime(@Nullable String validTime) {
        this.validTime = validTime;
        return this;
      }
    }
  }

  /*********************
   ** Builder
   ********************/

  public final static class Builder {
    /**
     * Fields start as null, or 0 for volcanoNumber, and are set either directly or by the
     * same-named setters below. build() reads them as they are, so unset ones stay null in the
     * result.
     */
    public String advisoryNumber;                // The number of the control for this advisory or alert
    public String advisorySource;                // Volcano observatory that provided the information.
    public String advisoryAviationColorCode; // The color assigned to an asset that is used to specify the volcano's current alert status with respect to significant level air hazards. Color codes are determined by the Volcano Observatory.
    public String advisoryEruptionRawText;  // The raw text from the data source
    public Date advisoryEruptionTime;          // The time from the advisory at which the eruption was detected
    public String advisoryRemarks;               // Additional information about the eruption.
    public String advisoryNext;                  // The next advisory
    public String volcanoName;                   // The name of the volcano
    public int volcanoNumber;                    // The VNUM for the volcano (Vxxxx)
    public String volcanoArea;                   // The name of the VAA in which the volcano resides
    public LatLng volcanoCoordinate;             // The lat/lon coordinate of the volcano
    public DataValue volcanoSummitElevation; // The summit elevation of the volcano
    public List<Observation> observations;
    public List<Forecast> forecasts;

    /**
     * Each setter stores the value and returns this for chaining. Passing null simply clears the
     * field.
     */
    @NonNull public Builder advisoryAviationColorCode(@SuppressWarnings("SameParameterValue") @Nullable String advisoryAviationColorCode) {
      this.advisoryAviationColorCode = advisoryAviationColorCode;
      return this;
    }

    @NonNull public Builder advisoryEruptionRawText(@SuppressWarnings("SameParameterValue") @Nullable String advisoryEruptionRawText) {
      this.advisoryEruptionRawText = advisoryEruptionRawText;
      return this;
    }

    @NonNull public Builder advisoryEruptionTime(@SuppressWarnings("SameParameterValue") @Nullable Date advisoryEruptionTime) {
      this.advisoryEruptionTime = advisoryEruptionTime;
      return this;
    }

    @NonNull public Builder advisoryNext(@SuppressWarnings("SameParameterValue") @Nullable String advisoryNext) {
      this.advisoryNext = advisoryNext;
      return this;
    }

    @NonNull public Builder advisoryNumber(@SuppressWarnings("SameParameterValue") @Nullable String advisoryNumber) {
      this.advisoryNumber = advisoryNumber;
      return this;
    }

    @NonNull public Builder advisoryRemarks(@SuppressWarnings("SameParameterValue") @Nullable String advisoryRemarks) {
      this.advisoryRemarks = advisoryRemarks;
      return this;
    }

    @NonNull public Builder advisorySource(@SuppressWarnings("SameParameterValue") @Nullable String advisorySource) {
      this.advisorySource = advisorySource;
      return this;
    }

    /**
     * Returns a fresh eruption on each call. The observations and forecasts lists are shared by
     * reference between this builder and every eruption built from it.
     */
    @NonNull public VolcanicEruption build() {
      return new VolcanicEruption(this);
    }

    /**
     * A null argument is allowed and yields an empty forecasts list in the built eruption.
     */
    @NonNull public Builder forecasts(@Nullable List<Forecast> forecasts) {
      this.forecasts = forecasts;
      return this;
    }

    @NonNull public Builder observations(@Nullable List<Observation> observations) {
      this.observations = observations;
      return this;
    }

    @NonNull public Builder volcanoArea(@SuppressWarnings("SameParameterValue") @Nullable String volcanoArea) {
      this.volcanoArea = volcanoArea;
      return this;
    }

    @NonNull public Builder volcanoCoordinate(@Nullable LatLng volcanoCoordinate) {
      this.volcanoCoordinate = volcanoCoordinate;
      return this;
    }

    @NonNull public Builder volcanoName(@Nullable String volcanoName) {
      this.volcanoName = volcanoName;
      return this;
    }

    /**
     * The value is a primitive, so it cannot be cleared to null, and leaving it unset gives 0.
     */
    @NonNull public Builder volcanoNumber(@SuppressWarnings("SameParameterValue") int volcanoNumber) {
      this.volcanoNumber = volcanoNumber;
      return this;
    }

    @NonNull public Builder volcanoSummitElevation(@Nullable DataValue volcanoSummitElevation) {
      this.volcanoSummitElevation = volcanoSummitElevation;
      return this;
    }
  }
}
