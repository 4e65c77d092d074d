/*
 * Holds winds-and-temperatures-aloft data as an immutable value: a zone id and a list of
 * forecasts, each with an issue time, a validity start and end, and raw text. Both classes are
 * made through nested builders whose chained setters fill public fields, which build() passes to a
 * private constructor. A null forecast list becomes an empty read-only list, and a given list is
 * wrapped as a read-only view rather than copied.
 */
package com.bradanor.velocityweather.Core.Models.Aviation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradanor.velocityweather.Core.Models.APIModel;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Container for Winds and Temperature Aloft information containing the formerly source raw data.
 */
public final class WindsAndTemperaturesAloft extends APIModel {

  public final String zoneId;
  public final List<Forecast> forecasts;

  /**
   * Later edits made through the list reference given to the builder still appear in forecasts,
   * because it is wrapped and not copied. A missing list gives an empty one, so forecasts is never
   * null.
   */
  private WindsAndTemperaturesAloft(@NonNull Builder builder) {
    zoneId = builder.zoneId;
    forecasts = builder.forecasts != null ? Collections.unmodifiableList(builder.forecasts) : Collections.<Forecast>emptyList();
  }

  /**
   * Callers outside this file get a builder only here, because the Builder constructor is private.
   */
  @NonNull public static Builder builder() {
    return new Builder();
  }

  /*********************
   ** Forecast
   ********************/

  public final static class Forecast {

    public final String issueTime;
    public final Date validBegin;
    public final Date validEnd;
    public final String rawText;                         // The raw text from the data source

    /**
     * Copies the four fields as they stand. No order between validBegin and validEnd is enforced
     * here, and any of the four may be null.
     */
    private Forecast(@NonNull Builder builder) {
      issueTime = builder.issueTime;
      validBegin = builder.validBegin;
      validEnd = builder.validEnd;
      rawText = builder.rawText;
    }

    @NonNull public static Builder builder() {
      return new Builder();
    }

    /**
     * Setters return this for chaining, and each build() call makes a new Forecast from the
     * current fields.
     */
    @SuppressWarnings("unused") public final static class Builder {
      public String issueTime;
      public Date validBegin;
      public Date validEnd;
      public String rawText;                      // The raw text from the data source

      private Builder() {
      }

      @NonNull public Forecast build() {
        return new Forecast(this);
      }

      @NonNull public Builder issueTime(@Nullable String issueTime) {
        this.issueTime = issueTime;
        return this;
      }

      @NonNull public Builder rawText(@Nullable String rawText) {
        this.rawText = rawText;
        return this;
      }

      @NonNull public Builder validBegin(@Nullable Date validBegin) {
        this.validBegin = validBegin;
        return this;
      }

      @NonNull public Builder validEnd(@Nullable Date validEnd) {
        this.validEnd = validEnd;
        return this;
      }
    }
  }

  /*********************
   ** Builder
   ********************/

  public final static class Builder {

    public String zoneId;
    public List<Forecast> forecasts;

    private Builder() {
    }

    /**
     * Returns a new object on each call. The forecasts list is shared by reference with every
     * result built from this builder.
     */
    @NonNull public WindsAndTemperaturesAloft build() {
      return new WindsAndTemperaturesAloft(this);
    }

    @NonNull public Builder forecasts(@Nullable List<Forecast> forecasts) {
      this.forecasts = forecasts;
      return this;
    }

    @NonNull public Builder zoneId(@SuppressWarnings("SameParameterValue") @Nullable String zoneId) {
      this.zoneId = zoneId;
      return this;
    }
  }
}
