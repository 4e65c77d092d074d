/*
 * Immutable record of one marine forecast report: text and header fields plus an ordered list of
 * per-period ZoneForecast entries. Callers fill a mutable Builder through chained setters or its
 * public fields, and build() copies every value into the final fields of a new instance.
 * ZoneForecast entries are assembled the same way and handed to the outer builder as a list.
 * Equality and hashing cover every field, so reports built from equal inputs compare equal and
 * hash alike.
 */
package com.bradanor.velocityweather.Core.Models.MarineZone;

import com.bradanor.velocityweather.Core.Models.APIModel;

import java.util.Collections;
import java.util.List;

public final class MarineForecast extends APIModel
{
    /**
     * The type category of report.
     */
    public final String category;
    /**
     * The file header of report.
     */
    public final String fileHeader;
    /**
     * The short zone Id for the report.
     */
    public final String zoneId;
    /**
     * The issuing nws office short identifier.
     */
    public final String nwsOffice;
    /**
     * The summary header of report.
     */
    public final String blockHeader;
    /**
     * The unprocessed text of the report.
     */
    public final String text;
    /**
     * The issue time for the report.
     */
    public final String issueTime;
    /**
     * List of marine forecast in the report given.
     */
    public final List<ZoneForecast> forecasts;

    /**
     * One forecast period inside a report; the constructor is private, so entries can only be
     * created through the Builder.
     */
    public final static class ZoneForecast
    {
        /**
         * The unprocessed forecast text for the future period.
         */
        public final String text;
        /**
         * The time range for the forecast.
         */
        public final String period;

        /**
         * Copies the builder's values at this moment, so later changes to the builder do not alter
         * this entry.
         */
        private ZoneForecast(Builder builder)
        {
            this.text = builder.text;
            this.period = builder.period;
        }

        /**
         * Reusable: each build() call yields a new entry from whatever values are set then, and
         * fields never set stay null.
         */
        public final static class Builder
        {
            public String text;
            public String period;

            /**
             * Stores the argument as this entry's text and returns the same builder so setters can
             * be chained.
             */
            public Builder text(String hazardText)
            {
                this.text = hazardText;
                return this;
            }

            public Builder period(String period)
            {
                this.period = period;
                return this;
            }

            public ZoneForecast build()
            {
                return new ZoneForecast(this);
            }
        }

        public static Builder builder()
        {
            return new Builder();
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ZoneForecast that = (ZoneForecast) o;
            // Null-safe comparison: two null texts count as equal, while one null and one non-null
            // count as different.
            if (text != null ? !text.equals(that.text) : that.text != null) return false;
            return period != null ? period.equals(that.period) : that.period == null;
        }

        @Override
        public int hashCode()
        {
            // Null fields contribute 0, matching equals, which treats two nulls as equal; for
            // example a null text and a period with hash h give 31 * 0 + h = h.
            int result = text != null ? text.hashCode() : 0;
            result = 31 * result + (period != null ? period.hashCode() : 0);
            return result;
        }
    }

    private MarineForecast(Builder builder)
    {
        this.category = builder.category;
        this.fileHeader = builder.fileHeader;
        this.zoneId = builder.zoneId;
        this.nwsOffice = builder.nwsOffice;
        this.blockHeader = builder.blockHeader;
        this.text = builder.text;
        this.issueTime = builder.issueTime;
        // Wraps the builder's list in a read-only view rather than copying it, so later changes to
        // that list still show through. A null list becomes an empty list, so forecasts is never
        // null and callers can iterate without a check.
        this.forecasts = builder.forecasts != null ?
                Collections.unmodifiableList(builder.forecasts) :
                Collections.<ZoneForecast>emptyList();
    }

    /**
     * Reusable builder for a report: fields left unset stay null, and each build() produces a
     * separate instance.
     */
    public final static class Builder
    {
        public String category;
        public String fileHeader;
        public String zoneId;
        public String nwsOffice;
        public String blockHeader;
        public String text;
        public String issueTime;
        public List<ZoneForecast> forecasts;

        public Builder category(String category)
        {
            this.category = category;
            return this;
        }

        public Builder fileHeader(String fileHeader)
        {
            this.fileHeader = fileHeader;
            return this;
        }

        public Builder zoneId(String zoneId)
        {
            this.zoneId = zoneId;
            return this;
        }

        public Builder nwsOffice(String nwsOffice)
        {
            this.nwsOffice = nwsOffice;
            return this;
        }

        public Builder blockHeader(String blockHeader)
        {
            this.blockHeader = blockHeader;
            return this;
        }

        public Builder text(String text)
        {
            this.text = text;
            return this;
        }

        public Builder issueTime(String issueTime)
        {
            this.issueTime = issueTime;
            return this;
        }

        /**
         * Keeps the caller's list reference as is; the constructor wraps it rather than copying
         * it.
         */
        public Builder forecasts(List<ZoneForecast> forecasts)
        {
            this.forecasts = forecasts;
            return this;
        }

        public MarineForecast build()
        {
            return new MarineForecast(this);
        }
    }

    public static Builder builder()
    {
        return new Builder();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Each field is compared with the same null-safe pattern, and the first mismatch returns
        // false. Forecasts compare through List.equals, which needs equal ZoneForecast entries in
        // the same order.
        MarineForecast that = (MarineForecast) o;
        if (category != null ? !category.equals(that.category) : that.category != null)
            return false;
        if (fileHeader != null ? !fileHeader.equals(that.fileHeader) : that.fileHeader != null)
            return false;
        if (zoneId != null ? !zoneId.equals(that.zoneId) : that.zoneId != null) return false;
        if (nwsOffice != null ? !nwsOffice.equals(that.nwsOffice) : that.nwsOffice != null)
            return false;
        if (blockHeader != null ? !blockHeader.equals(that.blockHeader) : that.blockHeader != null)
            return false;
        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        if (forecasts != null ? !forecasts.equals(that.forecasts) : that.forecasts != null)
            return false;
        return issueTime != null ? issueTime.equals(that.issueTime) : that.issueTime == null;
    }

    @Override
    public int hashCode()
    {
        // Uses the same eight fields that equals checks, each earlier result multiplied by 31 and
        // nulls adding 0, so equal reports always hash alike.
        int result = category != null ? category.hashCode() : 0;
        result = 31 * result + (fileHeader != null ? fileHeader.hashCode() : 0);
        result = 31 * result + (zoneId != null ? zoneId.hashCode() : 0);
        result = 31 * result + (nwsOffice != null ? nwsOffice.hashCode() : 0);
        result = 31 * result + (blockHeader != null ? blockHeader.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (forecasts != null ? forecasts.hashCode() : 0);
        result = 31 * result + (issueTime != null ? issueTime.hashCode() : 0);
        return result;
    }
}
