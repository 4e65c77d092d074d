package com.bradanor.velocityweather.Core.Models.Aviation;

import com.bradanor.velocityweather.Core.Models.APIModel;

/**
 * Model class for an individual NOTAM.
 */
@SuppressWarnings({"WeakerAccess"})
public final class NOTAM extends APIModel {

    /**
     * Indicates the unique identifier associated with the NOTAM.
     */
    public final String identifier;

    /**
     * Indicates the date and time that the NOTAM was issued.
     */
    public final String issuetime;

    /**
     * Indicates the date and time that the NOTAM is valid from.
     */
    public final String validBegin;

    /**
     * Indicates the date and time through which the NOTAM is valid to.
     */
    public final String validEnd;

    /**
     * Value indicates the raw text which contains the text of the NOTAM.
     */
    public final String rawText;

    /**
     * Creates a new builder object.
     *
     * @return New instance of an instance of {@link Builder}.
     */
    public static Builder builder() {
        return new Builder();
    }

    // The times are kept as the strings received and are never parsed. Their format therefore
    // depends entirely on the caller.
    private NOTAM(Builder builder) {
        identifier = builder.identifier;
        issuetime = builder.issuetime;
        validBegin = builder.validBegin;
        validEnd = builder.validEnd;
        rawText = builder.rawText;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null || NOTAM.class != obj.getClass()) {
            return false;
        }

        NOTAM notam = (NOTAM)obj;

        if (identifier != null ? !identifier.equals(notam.identifier) : notam.identifier != null) {
            return false;
        }

        // Times compare as text, so the same instant written in two different formats makes two
        // NOTAMs unequal.
        if (issuetime != null ? !issuetime.equals(notam.issuetime) : notam.issuetime != null) {
            return false;
        }

        if (validBegin != null ? !validBegin.equals(notam.validBegin) : notam.validBegin != null) {
            return false;
        }

        if (validEnd != null ? !validEnd.equals(notam.validEnd) : notam.validEnd != null) {
            return false;
        }

        return rawText != null ? rawText.equals(notam.rawText) : notam.rawText == null;
    }

    @Override
    public int hashCode() {
        // Fields are folded with the multiplier 31, in the same set used by equals. With an
        // identifier hash of 4 and all other fields null, the result is 4 * 31^4 = 3694084. When
        // all five fields are null the result is 0.
        int result = identifier != null ? identifier.hashCode() : 0;
        result = 31 * result + (issuetime != null ? issuetime.hashCode() : 0);
        result = 31 * result + (validBegin != null ? validBegin.hashCode() : 0);
        result = 31 * result + (validEnd != null ? validEnd.hashCode() : 0);
        result = 31 * result + (rawText != null ? rawText.hashCode() : 0);
        return result;
    }

    /**
     * Build pattern for creating an instance of an {@link NOTAM}.
     */
    public static final class Builder {

        /**
         * Every field defaults to null. build performs no checks, so a NOTAM may lack an
         * identifier, times or text.
         */
        public String identifier;
        public String issuetime;
        public String validBegin;
        public String validEnd;
        public String rawText;

        /**
         * Value indicates the unique identifier of the notam.
         *
         * @param value Updated value.
         * @return Current builder object.
         */
        public Builder identifier(String value) {
            identifier = value;
            return this;
        }

        /**
         * Value indicates the date and time that the NOTAM was issued.
         *
         * @param value Updated value.
         * @return Current builder object.
         */
        public Builder issuetime(String value) {
            issuetime = value;
            return this;
        }

        /**
         * Value indicates the rawText value of the NOTAM.
         *
         * @param value Updated value.
         * @return Current builder object.
         */
        public Builder rawText(String value) {
            rawText = value;
            return this;
        }

        /**
         * Value indicates the date and time the NOTAM becomes valid from.
         *
         * @param value Updated value.
         * @return Current builder object.
         */
        public Builder validBegin(String value) {
            validBegin = value;
            return this;
        }

        /**
         * Value indicates the date and time until which the NOTAM is valid.
         *
         * @param value Updated value.
         * @return Current builder object.
         */
        public Builder validEnd(String value) {
            validEnd = value;
            return this;
        }

        /**
         * Creates a new instance of an {@link NOTAM} built with the current values set in this builder.
         *
         * @return Instance of {@link NOTAM}.
         */
        public NOTAM build() {
            // Each call creates a separate NOTAM from the builder's current values. Later setter
            // calls do not affect NOTAMs that were already built.
            return new NOTAM(this);
        }
    }
}
