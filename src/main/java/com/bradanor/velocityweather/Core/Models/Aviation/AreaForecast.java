package com.bradanor.velocityweather.Core.Models.Aviation;

import com.bradanor.velocityweather.Core.Models.APIModel;

import java.util.Date;

/**
 * Model class for the text based forecast for a zone.
 */
@SuppressWarnings({"WeakerAccess"})
public final class AreaForecast extends APIModel {

    /**
     * Indicates the raw text message provided which describes the forecast.
     */
    public final String rawText;

    /**
     * Indicates the date and time which the forecast was issued.
     */
    public final Date issueTime;

    /**
     * Creates a new Builder object for creating an {@link AreaForecast}.
     *
     * @return New Builder object.
     */
    public static Builder builder() {
        return new Builder();
    }

    // The Date is stored as given, not copied. Changing that Date later also changes issueTime and
    // the hash of this forecast.
    private AreaForecast(Builder builder) {
        rawText = builder.rawText;
        issueTime = builder.issueTime;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null || AreaForecast.class != obj.getClass()) {
            return false;
        }

        AreaForecast model = (AreaForecast)obj;

        if (rawText != null ? !rawText.equals(model.rawText) : model.rawText != null) {
            return false;
        }

        // Dates compare by millisecond instant, so two forecasts with the same text and the same
        // issue instant are equal.
        return issueTime != null ? issueTime.equals(model.issueTime) : model.issueTime == null;
    }

    @Override
    public int hashCode() {
        // With a rawText hash of 5 and an issueTime hash of 2, the result is 31 * 5 + 2 = 157.
        // When both are null the result is 0.
        int result = rawText != null ? rawText.hashCode() : 0;
        result = 31 * result + (issueTime != null ? issueTime.hashCode() : 0);
        return result;
    }

    /**
     * Build pattern for creating an instance of an {@link AreaForecast}.
     */
    public static final class Builder {

        public String rawText;
        public Date issueTime;

        /**
         * Value indicates date and time forecast was issued.
         *
         * @param value Updated value.
         * @return Current builder object.
         */
        public Builder issueTime(Date value) {
            issueTime = value;
            return this;
        }

        /**
         * Value indicates the raw text of the forecast.
         *
         * @param value Updated value.
         * @return Current builder object.
         */
        public Builder rawText(String value) {
            rawText = value;
            return this;
        }

        /**
         * Creates a new instance of an {@link AreaForecast} with the values from this builder.
         *
         * @return Instance of {@link AreaForecast}.
         */
        public AreaForecast build() {
            // Each call creates a separate forecast from the builder's current values.
            return new AreaForecast(this);
        }
    }
}
