/*
 * Immutable description of the marine zones tied to one NWS office and coordinate. A Builder
 * collects the values through chained setters or its public fields, and build() passes them to the
 * private constructor. Equality and hashing use all four fields, with the zone list compared by
 * content.
 */
package com.bradanor.velocityweather.Core.Models.MarineZone;

import com.bradanor.velocityweather.Core.Models.APIModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.List;

public final class MarineZone extends APIModel
{
    /**
     * The short nws office identifier for the zones.
     */
    public final String nwsOfficeId;
    /**
     * The coordinate of the given marine zones.
     */
    public final LatLng coordinate;
    /**
     * The full nws office name.
     */
    public final String nwsOfficeName;
    /**
     * The given marine zones.
     */
    public final List<String> zones;

    private MarineZone(Builder builder)
    {
        this.nwsOfficeId = builder.nwsOfficeId;
        this.coordinate = builder.coordinate;
        this.nwsOfficeName = builder.nwsOfficeName;
        // Wraps the builder's zone list as a read-only view without copying it, so later changes
        // to that list still show through. A null list becomes empty, leaving zones never null.
        this.zones = builder.zones != null ? Collections.unmodifiableList(builder.zones) : Collections.<String>emptyList();
    }

    /**
     * Reusable: fields never set stay null, and each build() yields a new MarineZone from the
     * values present at that moment.
     */
    public final static class Builder
    {
        public String nwsOfficeId;
        public LatLng coordinate;
        public String nwsOfficeName;
        public List<String> zones;

        public Builder nwsOfficeId(String nwsOfficeIdentifier)
        {
            this.nwsOfficeId = nwsOfficeIdentifier;
            return this;
        }

        public Builder coordinate(LatLng coordinate)
        {
            this.coordinate = coordinate;
            return this;
        }

        public Builder nwsOfficeName(String nwsOfficeName)
        {
            this.nwsOfficeName = nwsOfficeName;
            return this;
        }

        public Builder zones(List<String> zones)
        {
            this.zones = zones;
            return this;
        }

        public MarineZone build()
        {
            return new MarineZone(this);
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
        MarineZone that = (MarineZone) o;
        // Each field is compared null-safely. Zones compare as lists, so the same zone strings
        // must appear in the same order.
        if (nwsOfficeId != null ? !nwsOfficeId.equals(that.nwsOfficeId) : that.nwsOfficeId != null)
            return false;
        if (coordinate != null ? !coordinate.equals(that.coordinate) : that.coordinate != null)
            return false;
        if (nwsOfficeName != null ? !nwsOfficeName.equals(that.nwsOfficeName) : that.nwsOfficeName != null)
            return false;
        return zones != null ? zones.equals(that.zones) : that.zones == null;
    }

    @Override
    public int hashCode()
    {
        // Nulls contribute 0 and each earlier partial result is multiplied by 31; for example, if
        // only zones is non-null, with hash z, the result is z.
        int result = nwsOfficeId != null ? nwsOfficeId.hashCode() : 0;
        result = 31 * result + (coordinate != null ? coordinate.hashCode() : 0);
        result = 31 * result + (nwsOfficeName != null ? nwsOfficeName.hashCode() : 0);
        result = 31 * result + (zones != null ? zones.hashCode() : 0);
        return result;
    }
}
