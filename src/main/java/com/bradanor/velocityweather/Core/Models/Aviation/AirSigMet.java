package com.bradanor.velocityweather.Core.Models.Aviation;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.APIModel;
import com.google.android.gms.maps.model.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.List;

/**
 * AirSigMet is a model used to store information about a SIGMET object on the map.
 */
@SuppressWarnings("unused")
public final class AirSigMet extends APIModel {

    /**
     * Source-retention marker for the int geometry constants below (NO_DATA, POINT, LINESTRING,
     * POLYGON); it adds no check at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GeometryType { }

    /**
     * NO_DATA describes an absence of information.
     */
    public static final int NO_DATA= -1;
    /**
     * POINT describes a single geographical location defined by x, y, (z) coordinates.
     */
    public static final int POINT = 0;
    /**
     * LINESTRING describes a geographical location defined by a series of points.
     */
    public static final int LINESTRING = 1;
    /**
     * POLYGON describes a geographical location defined by a series of points to form a closed area.
     */
    public static final int POLYGON = 2;

    /**
     * Marks the int advisory kind: AIRMET, SIGMET or OUTLOOK. The values 0 to 2 overlap the other
     * groups, so a value means something only together with the field it is stored in.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type { }

    /**
     * AIRMET describes that this weather advisory applies AIRMET hazards
     * which are conditions hazardous to aircraft that affect small planes,
     * and indicate the need for special precautions flight planning.
     */
    public static final int AIRMET = 0;
    /**
     * SIGMET describes that this weather advisory applies to SIGMET hazards
     * which are hazardous weather conditions to all aircraft.
     * Examples include severe icing, severe turbulence, etc.
     */
    public static final int SIGMET = 1;
    /**
     * OUTLOOK describes that this weather advisory describes the weather outlook.
     */
    public static final int OUTLOOK = 2;

    /**
     * Marks hazard constants 0 to 13; NO_DATA (-1) is used by the builder when no hazard type is
     * set.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HazardType { }

    /**
     * MOUNTAIN_OBSCURATION describes that the forecast hazardType is mountain obscuration.
     * Mountain Obscuration = MTN_OBSCN
     */
    public static final int MTN_OBSCN = 0;
    /**
     * INSTRUMENT_FLIGHT_RULES describes that the forecast hazardType is Instrument Flight Rules.
     * Instrument Flight Rules = IFR
     */
    public static final int IFR = 1;
    /**
     * TURBULENCE describes that the forecast hazardType is turbulence.
     * Turbulence = TURB
     */
    public static final int TURB = 2;
    /**
     * ICING describes that the forecast hazardType is icing.
     * Icing = ICE
     */
    public static final int ICE = 3;
    /**
     * CONVECTIVE describes that the forecast hazardType is convective.
     * Convective Weather = CONVECTIVE
     */
    public static final int CONVECTIVE = 4;
    /**
     * ASH describes that the forecast hazardType is ash.
     * Volcanic Ash = ASH
     */
    public static final int ASH = 5;
    /**
     * Sand and Dust describes that the forecast hazardType is desert storms (sand and dust).
     * Desert Storms = DS
     */
    public static final int DS = 6;
    /**
     * MTW describes that the forecast hazardType is mountain wave.
     * Mountain Wave = MTW
     */
    public static final int MTW = 7;
    /**
     * RADIOACTIVE_CLOUD describes that the forecast hazardType is a radioactive cloud.
     * Radioactive Cloud = RDOACT_CLD
     */
    public static final int RDOACT_CLD = 8;
    /**
     * SAND_STORM describes that the forecast hazardType is a sand storm.
     * Sand Storm = SS
     */
    public static final int SS = 9;
    /**
     * TROPICAL_CYCLONE describes that the forecast hazardType is a tropical cyclone.
     * Tropical Cyclone = TC
     */
    public static final int TC = 10;
    /**
     * THUNDER_STORM describes that the forecast hazardType is a thunder storm.
     * Thunder Storm = TS
     */
    public static final int TS = 11;
    /**
     * THUNDER_STORM_GE describes that the forecast hazardType is a thunderstorm with ground effects.
     * Thunderstorms with ground effects = TSGR
     */
    public static final int TSGR = 12;
    /**
     * UNKNOWN describes that the data representation of the forecast hazardType is unknown.
     */
    public static final int UNKNOWN = 13;

    /**
     * Marks severity constants 0 to 4; NONE (0) is a reported severity, unlike NO_DATA (-1), which
     * means no value was given.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HazardSeverity { }

    /**
     * NONE describes that the forecast hazardSeverity is none.
     * None = NONE
     */
    public static final int NONE = 0;
    /**
     * LIGHT_TO_MODERATE describes that the forecast hazardSeverity is light to moderate.
     * Light to Moderate = LT_MOD
     */
    public static final int LT_MOD = 1;
    /**
     * MODERATE describes that the forecast hazardSeverity is moderate.
     * Moderate = MOD
     */
    public static final int MOD = 2;
    /**
     * MODERATE_TO_SEVERE describes that the forecast hazardSeverity is moderate to severe.
     * Moderate to Severe = MOD_SEV
     */
    public static final int MOD_SEV = 3;
    /**
     * SEVERE describes that the forecast hazardSeverity is severe.
     * Severe = SEV
     */
    public static final int SEV = 4;

    public final int type;
    public final String regionId;
    public final String regionName;
    public final String icaoId;
    public final String validBegin;
    public final String validEnd;
    public final String rawText;
    public final DataValue altitudeMin;
    public final DataValue altitudeMax;
    public final int hazardType;
    public final String hazardQualifier;
    public final int hazardSeverity;
    public final DataValue movementDirection;
    public final DataValue movementSpeed;
    public final int geometryType;
    public final List<LatLng> geometryCoordinates;

    /**
     * The builder's own fields are read, so later changes to a Builder do not affect an AirSigMet
     * already built, apart from the shared coordinate list.
     */
    private AirSigMet(Builder builder) {
        this.type = builder.type;
        this.regionId = builder.regionId;
        this.regionName = builder.regionName;
        this.icaoId = builder.icaoId;
        this.validBegin = builder.validBegin;
        this.validEnd = builder.validEnd;
        this.rawText = builder.rawText;
        this.altitudeMin = builder.altitudeMin;
        this.altitudeMax = builder.altitudeMax;
        this.hazardType = builder.hazardType;
        this.hazardQualifier = builder.hazardQualifier;
        this.hazardSeverity = builder.hazardSeverity;
        this.movementDirection = builder.movementDirection;
        this.movementSpeed = builder.movementSpeed;
        this.geometryType = builder.geometryType;

        // A missing coordinate list becomes an empty list, so geometryCoordinates is never null.
        // The view is read-only but wraps the caller's list, so changes to that list still show
        // through.
        if (builder.geometryCoordinates != null) {
            geometryCoordinates = Collections.unmodifiableList((builder.geometryCoordinates));
        } else {
            geometryCoordinates = Collections.emptyList();
        }
    }

    /**
     * The type is the only required field; every other field may be left null or NO_DATA.
     */
    public static Builder builder(@Type int type) {
        return new Builder(type);
    }

    public final static class Builder {
        @Type public final int type;
        public String regionId;
        public String regionName;
        public String icaoId;
        public String validBegin;
        public String validEnd;
        public String rawText;
        public DataValue altitudeMin;
        public DataValue altitudeMax;
        /**
         * NO_DATA (-1) marks unset ints so they differ from the real constant 0, which is
         * MTN_OBSCN here.
         */
        @HazardType public int hazardType = NO_DATA;
        public String hazardQualifier;
        /**
         * Unset severity stays NO_DATA rather than 0, so it is not read as NONE.
         */
        @HazardSeverity public int hazardSeverity = NO_DATA;
        public DataValue movementDirection;
        public DataValue movementSpeed;
        /**
         * Unset geometry stays NO_DATA rather than 0, so it is not read as POINT.
         */
        @GeometryType public int geometryType = NO_DATA;
        public List<LatLng> geometryCoordinates;

        public Builder(@Type int type) {
            this.type = type;
        }

        public Builder regionId(String regionId) {
            this.regionId = regionId;
            return this;
        }

        public Builder regionName(String regionName) {
            this.regionName = regionName;
            return this;
        }

        public Builder icaoId(String icaoId) {
            this.icaoId = icaoId;
            return this;
        }

        public Builder validBegin(String validBegin) {
            this.validBegin = validBegin;
            return this;
        }

        public Builder validEnd(String validEnd) {
            this.validEnd = validEnd;
            return this;
        }

        public Builder rawText(String rawText) {
            this.rawText = rawText;
            return this;
        }

        public Builder altitudeMin(DataValue altitudeMin) {
            this.altitudeMin = altitudeMin;
            return this;
        }

        public Builder altitudeMax(DataValue altitudeMax) {
            this.altitudeMax = altitudeMax;
            return this;
        }

        public Builder hazardType(@HazardType int hazardType) {
            this.hazardType = hazardType;
            return this;
        }

        public Builder hazardQualifier(String quality) {
            this.hazardQualifier = quality;
            return this;
        }

        public Builder hazardSeverity(@HazardSeverity int severity) {
            this.hazardSeverity = severity;
            return this;
        }

        public Builder movementDirection(DataValue movementDirection) {
            this.movementDirection = movementDirection;
            return this;
        }

        public Builder movementSpeed(DataValue movementSpeed) {
            this.movementSpeed = movementSpeed;
            return this;
        }

        public Builder geometryType(@GeometryType int geometryType) {
            this.geometryType = geometryType;
            return this;
        }

        /**
         * The list is not copied; AirSigMet wraps it as a read-only view when built.
         */
        public Builder coordinates(List<LatLng> coordinates) {
            this.geometryCoordinates = coordinates;
            return this;
        }

        public AirSigMet build() {
            return new AirSigMet(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        AirSigMet sigMet = (AirSigMet) o;

        // Ints are compared directly and each nullable field with a null-safe check. The final
        // null branch for coordinates is never reached, since the constructor turns null into an
        // empty list.
        return type == sigMet.type &&
                hazardType == sigMet.hazardType &&
                hazardSeverity == sigMet.hazardSeverity &&
                geometryType == sigMet.geometryType &&
                (regionId != null ? regionId.equals(sigMet.regionId) : sigMet.regionId == null) &&
                (regionName != null ? regionName.equals(sigMet.regionName) : sigMet.regionName == null) &&
                (icaoId != null ? icaoId.equals(sigMet.icaoId) : sigMet.icaoId == null) &&
                (validBegin != null ? validBegin.equals(sigMet.validBegin) : sigMet.validBegin == null) &&
                (validEnd != null ? validEnd.equals(sigMet.validEnd) : sigMet.validEnd == null) &&
                (rawText != null ? rawText.equals(sigMet.rawText) : sigMet.rawText == null) &&
                (altitudeMin != null ? altitudeMin.equals(sigMet.altitudeMin) : sigMet.altitudeMin == null) &&
                (altitudeMax != null ? altitudeMax.equals(sigMet.altitudeMax) : sigMet.altitudeMax == null) &&
                (hazardQualifier != null ? hazardQualifier.equals(sigMet.hazardQualifier) : sigMet.hazardQualifier == null) &&
                (movementDirection != null ? movementDirection.equals(sigMet.movementDirection) : sigMet.movementDirection == null) &&
                (movementSpeed != null ? movementSpeed.equals(sigMet.movementSpeed) : sigMet.movementSpeed == null) &&
                (geometryCoordinates != null ? geometryCoordinates.equals(sigMet.geometryCoordinates) : sigMet.geometryCoordinates == null);
    }

    /**
     * Standard 31-multiplier hash over the same fields equals compares, so equal objects hash
     * equally. Overflow wraps silently, which is harmless for a hash. Example: with type 1, the
     * first step gives 31 * 1 + regionId's hash.
     */
    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (regionId != null ? regionId.hashCode() : 0);
        result = 31 * result + (regionName != null ? regionName.hashCode() : 0);
        result = 31 * result + (icaoId != null ? icaoId.hashCode() : 0);
        result = 31 * result + (validBegin != null ? validBegin.hashCode() : 0);
        result = 31 * result + (validEnd != null ? validEnd.hashCode() : 0);
        result = 31 * result + (rawText != null ? rawText.hashCode() : 0);
        result = 31 * result + (altitudeMin != null ? altitudeMin.hashCode() : 0);
        result = 31 * result + (altitudeMax != null ? altitudeMax.hashCode() : 0);
        result = 31 * result + hazardType;
        result = 31 * result + (hazardQualifier != null ? hazardQualifier.hashCode() : 0);
        result = 31 * result + hazardSeverity;
        result = 31 * result + (movementDirection != null ? movementDirection.hashCode() : 0);
        result = 31 * result + (movementSpeed != null ? movementSpeed.hashCode() : 0);
        result = 31 * result + geometryType;
        result = 31 * result + (geometryCoordinates != null ? geometryCoordinates.hashCode() : 0);
        return result;
    }
}
