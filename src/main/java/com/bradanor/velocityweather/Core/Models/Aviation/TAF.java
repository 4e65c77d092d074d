/*
 * Holds a Terminal Aerodrome Forecast as a set of immutable value objects, each built through a
 * builder. TAF.builder(coord, identifier) fixes the two required values, chained setters fill the
 * optional ones, and build() copies them into final fields. Each Forecast group is built the same
 * way and can carry lists of SkyCondition, IcingCondition and TurbulenceCondition, which have
 * builders of their own. Int constants grouped by source-retention IntDef annotations let lint
 * check the coded fields, but nothing is checked at run time. Every class compares and hashes
 * every one of its fields, so instances act as values in equality checks and hash-based
 * collections.
 */
package com.bradanor.velocityweather.Core.Models.Aviation;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.APIModel;
import com.google.android.gms.maps.model.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.List;

/**
 * Encapsulates data for Terminal Aerodrome Forecast (TAF).
 */
public final class TAF extends APIModel {

    public static Builder builder(@NonNull LatLng coord, @NonNull String identifier) {
        return new Builder(coord, identifier);
    }

    /**
     * One forecast group of the TAF, either the base group or a change group. It holds wind,
     * visibility, temperature, altimeter and validity values, plus three condition lists. Like its
     * enclosing class, it is only created through its own Builder.
     */
    public static final class Forecast {

        /**
         * Change indicator codes run from 0 to 3. The IntDef below lets lint flag any other int
         * passed to changeIndicatorValue(...). Because the retention is SOURCE, the annotation has
         * no effect at run time.
         */
        public static final int TEMPORARY = 0; // TEMPO
        public static final int BECOMING = 1; // BECMG
        public static final int FROM = 2; // FM
        public static final int PROBABILITY = 3; // PROB
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({TEMPORARY, BECOMING, FROM, PROBABILITY})
        public @interface ChangeIndicator {
        }

        /**
         * -1 lies outside the 0 to 3 range of the change indicator codes, so an unset indicator
         * cannot be mistaken for a real one.
         */
        public static final int NO_DATA = -1;
        /**
         * A single cloud layer: how much of the sky it covers, an optional cloud type and the
         * height of its base.
         */
        public static final class SkyCondition {

            /**
             * Cover and type share this -1 marker for "not reported", because 0 is a real code in
             * both sets.
             */
            public static final int NO_DATA = -1;

            /**
             * The notes on these constants say which type takes precedence at the same level.
             * Nothing in this class enforces that precedence, so it is up to whatever builds the
             * layer list.
             */
            public static final int CB = 0; // CB	Cumulonimbus (supersedes TCU when reported at the same level)
            public static final int CU = 1; // CU	Cumulus (does NOT supersede TCU)
            public static final int TCU = 2; // TCU	Towering cumulus (supersedes CU)
            @Retention(RetentionPolicy.SOURCE)
            @IntDef({NO_DATA, CB, CU, TCU})
            public @interface CloudType {
            }

            /**
             * FEW through OVC run from 3 to 6 in order of growing coverage, so a test such as
             * skyCover >= BKN picks broken and overcast layers. NSC, SKC and CLR sit below FEW.
             */
            public static final int NSC = 0; // NSC
            public static final int SKC = 1; // SKC
            public static final int CLR = 2; // CLR
            public static final int FEW = 3; // FEW
            public static final int SCT = 4; // SCT
            public static final int BKN = 5; // BKN
            public static final int OVC = 6; // OVC
            public static final int OVX = 7; // VV

            @Retention(RetentionPolicy.SOURCE)
            @IntDef({NO_DATA, NSC, SKC, CLR, FEW, SCT, BKN, OVC, OVX})
            public @interface SkyCover {
            }

            /**
             * The fields are public and can be set directly or through the chained setters. Each
             * build() makes a new SkyCondition from the current values, so one builder can be
             * reused for several layers.
             */
            public static final class Builder {

                public int skyCover;
                public int cloudType;
                public DataValue base;

                /**
                 * Both codes start at NO_DATA because 0 is a real value (NSC for cover, CB for
                 * type). Without this, a layer built without setters would read as a cumulonimbus
                 * layer with no significant cloud.
                 */
                public Builder() {
                    skyCover = cloudType = NO_DATA;
                }

                /**
                 * A null base is kept as null, and equals and hashCode treat it as its own value.
                 */
                public Builder base(@Nullable DataValue value) {
                    this.base = value;
                    return this;
                }

                public SkyCondition build() {
                    return new SkyCondition(this);
                }

                public Builder cloudType(@CloudType int type) {
                    this.cloudType = type;
                    return this;
                }

                public Builder skyCover(@SkyCover int cover) {
                    this.skyCover = cover;
                    return this;
                }
            }

            @SkyCover
            public final int skyCover;
            @CloudType
            public final int cloudType;
            public final DataValue base;

            /**
             * Private, so Builder.build() is the only way to create a layer. The base DataValue is
             * shared with the builder, not copied.
             */
            private SkyCondition(@NonNull Builder builder) {
                this.skyCover = builder.skyCover;
                this.cloudType = builder.cloudType;
                this.base = builder.base;
            }

            public static Builder builder() {
                return new Builder();
            }

            /**
             * getClass() is compared instead of using instanceof, so only exact SkyCondition
             * instances can be equal. The bases are compared null-safely, so two layers with null
             * bases and the same codes are equal.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                SkyCondition that = (SkyCondition) o;

                return skyCover == that.skyCover
                        && cloudType == that.cloudType
                        && (base != null ? base.equals(that.base) : that.base == null);

            }

            /**
             * Base is mixed in before cloudType, which is not the order equals uses; the order
             * does not affect correctness. Example: cover BKN (5), null base, type CB (0) gives 5,
             * then 31*5+0=155, then 31*155+0=4805.
             */
            @Override
            public int hashCode() {
                int result = skyCover;
                result = 31 * result + (base != null ? base.hashCode() : 0);
                result = 31 * result + cloudType;
                return result;
            }
        }
        /**
         * One icing layer: an intensity and an altitude range whose two ends may each be null.
         */
        public static final class IcingCondition {

            /**
             * Unlike the SkyCondition builder, this one has no constructor, so intensity starts at
             * 0 and both altitudes start as null when no setter is called.
             */
            public static final class Builder {
                public int intensity;
                public DataValue altitudeMin;
                public DataValue altitudeMax;

                public Builder altitudeMax(@Nullable DataValue value) {
                    this.altitudeMax = value;
                    return this;
                }

                public Builder altitudeMin(@Nullable DataValue value) {
                    this.altitudeMin = value;
                    return this;
                }

                public IcingCondition build() {
                    return new IcingCondition(this);
                }

                /**
                 * Intensity is a plain int with no IntDef, so lint checks nothing here and any
                 * value is stored.
                 */
                public Builder intensity(int value) {
                    this.intensity = value;
                    return this;
                }
            }


            public final int intensity;
            public final DataValue altitudeMin;
            public final DataValue altitudeMax;

            private IcingCondition(@NonNull Builder builder) {
                this.intensity = builder.intensity;
                this.altitudeMin = builder.altitudeMin;
                this.altitudeMax = builder.altitudeMax;
            }

            public static Builder builder() {
                return new Builder();
            }

            /**
             * Intensity is compared first, then each altitude null-safely. A layer with a null
             * minimum is therefore not equal to one with a set minimum, even when the maximum and
             * intensity match.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                IcingCondition that = (IcingCondition) o;

                return intensity == that.intensity
                        && (altitudeMin != null
                                ? altitudeMin.equals(that.altitudeMin)
                                : that.altitudeMin == null)
                        && (altitudeMax != null
                                ? altitudeMax.equals(that.altitudeMax)
                                : that.altitudeMax == null);

            }

            /**
             * Example: intensity 2 with both altitudes null gives 2, then 31*2+0=62, then
             * 31*62+0=1922.
             */
            @Override
            public int hashCode() {
                int result = intensity;
                result = 31 * result + (altitudeMin != null ? altitudeMin.hashCode() : 0);
                result = 31 * result + (altitudeMax != null ? altitudeMax.hashCode() : 0);
                return result;
            }
        }

        /**
         * One turbulence layer. The intensity is kept both as the encoded text and as decoded
         * wording, next to an altitude range.
         */
        public static final class TurbulenceCondition {

            /**
             * Every field starts as null, and build() accepts any combination of nulls.
             */
            public static final class Builder {
                public String intensityEncoded;
                public DataValue altitudeMin;
                public DataValue altitudeMax;
                public String intensityDecoded;

                public Builder altitudeMax(@Nullable DataValue value) {
                    this.altitudeMax = value;
                    return this;
                }

                public Builder altitudeMin(@Nullable DataValue value) {
                    this.altitudeMin = value;
                    return this;
                }

                public TurbulenceCondition build() {
                    return new TurbulenceCondition(this);
                }

                public Builder intensityDecoded(@Nullable String value) {
                    this.intensityDecoded = value;
                    return this;
                }

                /**
                 * The encoded and decoded intensity are set separately, and nothing here keeps the
                 * two consistent with each other.
                 */
                public Builder intensityEncoded(@Nullable String value) {
                    this.intensityEncoded = value;
                    return this;
                }
            }

            public final String intensityEncoded;
            public final String intensityDecoded;
            public final DataValue altitudeMin;
            public final DataValue altitudeMax;

            private TurbulenceCondition(@NonNull Builder builder) {
                this.intensityEncoded = builder.intensityEncoded;
                this.intensityDecoded = builder.intensityDecoded;
                this.altitudeMin = builder.altitudeMin;
                this.altitudeMax = builder.altitudeMax;
            }

            public static Builder builder() {
                return new Builder();
            }

            /**
             * All four fields are compared null-safely. Two layers with the same encoded code but
             * different decoded wording are not equal.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                TurbulenceCondition that = (TurbulenceCondition) o;

                return (intensityEncoded != null
                                ? intensityEncoded.equals(that.intensityEncoded)
                                : that.intensityEncoded == null)
                        && (intensityDecoded != null
                                ? intensityDecoded.equals(that.intensityDecoded)
                                : that.intensityDecoded == null)
                        && (altitudeMin != null
                                ? altitudeMin.equals(that.altitudeMin)
                                : that.altitudeMin == null)
                        && (altitudeMax != null
                                ? altitudeMax.equals(that.altitudeMax)
                                : that.altitudeMax == null);

            }

            /**
             * The seed is the hash of the encoded intensity, not a constant, so a layer with all
             * four fields null hashes to 0.
             */
            @Override
            public int hashCode() {
                int result = intensityEncoded != null ? intensityEncoded.hashCode() : 0;
                result = 31 * result + (intensityDecoded != null ? intensityDecoded.hashCode() : 0);
                result = 31 * result + (altitudeMin != null ? altitudeMin.hashCode() : 0);
                result = 31 * result + (altitudeMax != null ? altitudeMax.hashCode() : 0);
                return result;
            }
        }

        /**
         * Public fields with chained setters, the same pattern as the condition builders. A
         * builder can be reused, and each build() takes its current values.
         */
        public static final class Builder {

            public String undecodedRawText;
            public String weatherEncoded;
            public String weatherDecoded;
            /**
             * This defaults to NO_DATA, so a forecast built without changeIndicatorValue, such as
             * the base forecast group, does not read as TEMPORARY.
             */
            public int changeIndicatorValue = NO_DATA;
            public String changeIndicatorTime;
            public DataValue changeIndicatorProbability;
            public DataValue windSpeed;
            public DataValue windDirection;
            /**
             * A primitive float rather than a nullable DataValue, so a gust that is never set
             * reads as 0.0f, the same as a reported gust of 0.
             */
            public float windGust;
            public DataValue windShear;
            public DataValue windShearHeight;
            public DataValue windShearDirection;
            public DataValue visibility;
            public String temperatureTime;
            public DataValue temperatureSurface;
            public DataValue temperatureMin;
            public DataValue temperatureMax;
            public DataValue altimeter;
            public String validBegin;
            public String validEnd;
            /**
             * The three lists are held by reference until build(), which wraps them without
             * copying.
             */
            public List<SkyCondition> skyConditions;
            public List<IcingCondition> icingConditions;
            public List<TurbulenceCondition> turbulenceConditions;
            /**
             * This starts at 0 when never set. Whatever FlightCategory constant is 0 is then
             * reported.
             */
            public int flightCategory;

            public Builder altimeter(@Nullable DataValue value) {
                this.altimeter = value;
                return this;
            }

            /**
             * Scalars and DataValue references are copied into the new Forecast. Each list is
             * wrapped in a read-only view, so the built object reflects later changes made to the
             * list passed in.
             */
            public Forecast build() {
                return new Forecast(this);
            }

            public Builder changeIndicatorProbability(@Nullable DataValue value) {
                this.changeIndicatorProbability = value;
                return this;
            }

            public Builder changeIndicatorTime(@Nullable String value) {
                this.changeIndicatorTime = value;
                return this;
            }

            /**
             * lint allows only the four IntDef codes here, so the NO_DATA default stays in place
             * only while this setter is not called.
             */
            public Builder changeIndicatorValue(@ChangeIndicator int value) {
                this.changeIndicatorValue = value;
                return this;
            }

            public Builder flightCategory(@FlightCategory int value) {
                this.flightCategory = value;
                return this;
            }

            /**
             * Null is allowed and becomes an empty list when build() runs, so passing null is the
             * same as passing an empty list.
             */
            public Builder icingConditions(@Nullable List<IcingCondition> items) {
                this.icingConditions = items;
                return this;
            }


            public Builder skyConditions(@Nullable List<SkyCondition> items) {
                this.skyConditions = items;
                return this;
            }

            public Builder temperatureMax(@Nullable DataValue value) {
                this.temperatureMax = value;
                return this;
            }

            public Builder temperatureMin(@Nullable DataValue value) {
                this.temperatureMin = value;
                return this;
            }

            public Builder temperatureSurface(@Nullable DataValue value) {
                this.temperatureSurface = value;
                return this;
            }

            public Builder temperatureTime(@Nullable String value) {
                this.temperatureTime = value;
                return this;
            }

            public Builder turbulenceConditions(@Nullable List<TurbulenceCondition> items) {
                this.turbulenceConditions = items;
                return this;
            }

            public Builder undecodedRawText(@Nullable String value) {
                this.undecodedRawText = value;
                return this;
            }

            public Builder validBegin(@Nullable String value) {
                this.validBegin = value;
                return this;
            }

            public Builder validEnd(@Nullable String value) {
                this.validEnd = value;
                return this;
            }

            public Builder visibility(@Nullable DataValue value) {
                this.visibility = value;
                return this;
            }

            public Builder weatherDecoded(@Nullable String value) {
                this.weatherDecoded = value;
                return this;
            }


            public Builder weatherEncoded(@Nullable String value) {
                this.weatherEncoded = value;
                return this;
            }


            public Builder windDirection(@Nullable DataValue value) {
                this.windDirection = value;
                return this;
            }

            /**
             * Takes a primitive, so there is no null form. To leave the gust unset, skip this
             * call, which leaves 0.0f.
             */
            public Builder windGust(float value) {
                this.windGust = value;
                return this;
            }

            public Builder windShear(@Nullable DataValue value) {
                this.windShear = value;
                return this;
            }

            public Builder windShearDirection(@Nullable DataValue value) {
                this.windShearDirection = value;
                return this;
            }

            public Builder windShearHeight(@Nullable DataValue value) {
                this.windShearHeight = value;
                return this;
            }

            public Builder windSpeed(@Nullable DataValue value) {
                this.windSpeed = value;
                return this;
            }
        }

        /**
         * The fields are final, but the DataValue objects are shared with the builder rather than
         * copied.
         */
        public final String undecodedRawText;
        public final String weatherEncoded;
        public final String weatherDecoded;
        @ChangeIndicator
        public final int changeIndicatorValue;
        public final String changeIndicatorTime;
        public final DataValue changeIndicatorProbability;
        public final DataValue windSpeed;
        public final DataValue windDirection;
        public final float windGust;
        public final DataValue windShear;
        public final DataValue windShearHeight;
        public final DataValue windShearDirection;
        public final DataValue visibility;
        public final String temperatureTime;
        public final DataValue temperatureSurface;
        public final DataValue temperatureMin;
        public final DataValue temperatureMax;
        public final DataValue altimeter;
        public final String validBegin;
        public final String validEnd;
        public final List<SkyCondition> skyConditions;
        public final List<IcingCondition> icingConditions;
        public final List<TurbulenceCondition> turbulenceConditions;
        /**
         * Holds whatever the builder had, which is 0 when flightCategory(...) was never called.
         */
        @APIModel.FlightCategory
        public final int flightCategory;

        /**
         * Private, so Forecast.builder().build() is the only way to create one.
         */
        private Forecast(@NonNull Builder builder) {
            this.undecodedRawText = builder.undecodedRawText;
            this.weatherEncoded = builder.weatherEncoded;
            this.weatherDecoded = builder.weatherDecoded;
            this.changeIndicatorValue = builder.changeIndicatorValue;
            this.changeIndicatorTime = builder.changeIndicatorTime;
            this.changeIndicatorProbability = builder.changeIndicatorProbability;
            this.windSpeed = builder.windSpeed;
            this.windDirection = builder.windDirection;
            this.windGust = builder.windGust;
            this.windShear = builder.windShear;
            this.windShearHeight = builder.windShearHeight;
            this.windShearDirection = builder.windShearDirection;
            this.visibility = builder.visibility;
            this.temperatureTime = builder.temperatureTime;
            this.temperatureSurface = builder.temperatureSurface;
            this.temperatureMin = builder.temperatureMin;
            this.temperatureMax = builder.temperatureMax;
            this.altimeter = builder.altimeter;
            this.validBegin = builder.validBegin;
            this.validEnd = builder.validEnd;
            // A null list becomes an empty list, so callers can iterate without a null check. A
            // non-null list is wrapped, so add or remove on the forecast's list throws
            // UnsupportedOperationException.
            this.skyConditions = builder.skyConditions != null
                    ? Collections.unmodifiableList(builder.skyConditions) : Collections.<SkyCondition>emptyList();
            this.icingConditions = builder.icingConditions != null
                    ? Collections.unmodifiableList(builder.icingConditions) : Collections.<IcingCondition>emptyList();
            this.turbulenceConditions = builder.turbulenceConditions != null
                    ? Collections.unmodifiableList(builder.turbulenceConditions)
                    : Collections.<TurbulenceCondition>emptyList();
            this.flightCategory = builder.flightCategory;
        }

        public static Builder builder() {
            return new Builder();
        }

        /**
         * windGust is compared with Float.compare, so NaN equals NaN while 0.0f and -0.0f are
         * unequal. The lists are compared element by element in order, so the same layers in a
         * different order make the forecasts unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Forecast forecast = (Forecast) o;

            return changeIndicatorValue == forecast.changeIndicatorValue
                    && Float.compare(forecast.windGust, windGust) == 0
                    && flightCategory == forecast.flightCategory
                    && (skyConditions != null
                            ? skyConditions.equals(forecast.skyConditions)
                            : forecast.skyConditions == null)
                    && (icingConditions != null
                            ? icingConditions.equals(forecast.icingConditions)
                            : forecast.icingConditions == null)
                    && (turbulenceConditions != null
                            ? turbulenceConditions.equals(forecast.turbulenceConditions)
                            : forecast.turbulenceConditions == null)
                    && (undecodedRawText != null
                            ? undecodedRawText.equals(forecast.undecodedRawText)
                            : forecast.undecodedRawText == null)
                    && (weatherEncoded != null
                            ? weatherEncoded.equals(forecast.weatherEncoded)
                            : forecast.weatherEncoded == null)
                    && (weatherDecoded != null
                            ? weatherDecoded.equals(forecast.weatherDecoded)
                            : forecast.weatherDecoded == null)
                    && (changeIndicatorTime != null
                            ? changeIndicatorTime.equals(forecast.changeIndicatorTime)
                            : forecast.changeIndicatorTime == null)
                    && (changeIndicatorProbability != null
                            ? changeIndicatorProbability.equals(forecast.changeIndicatorProbability)
                            : forecast.changeIndicatorProbability == null)
                    && (windSpeed != null
                            ? windSpeed.equals(forecast.windSpeed)
                            : forecast.windSpeed == null)
                    && (windDirection != null
                            ? windDirection.equals(forecast.windDirection)
                            : forecast.windDirection == null)
                    && (windShear != null
                            ? windShear.equals(forecast.windShear)
                            : forecast.windShear == null)
                    && (windShearHeight != null
                            ? windShearHeight.equals(forecast.windShearHeight)
                            : forecast.windShearHeight == null)
                    && (windShearDirection != null
                            ? windShearDirection.equals(forecast.windShearDirection)
                            : forecast.windShearDirection == null)
                    && (visibility != null
                            ? visibility.equals(forecast.visibility)
                            : forecast.visibility == null)
                    && (temperatureTime != null
                            ? temperatureTime.equals(forecast.temperatureTime)
                            : forecast.temperatureTime == null)
                    && (temperatureSurface != null
                            ? temperatureSurface.equals(forecast.temperatureSurface)
                            : forecast.temperatureSurface == null)
                    && (temperatureMin != null
                            ? temperatureMin.equals(forecast.temperatureMin)
                            : forecast.temperatureMin == null)
                    && (temperatureMax != null
                            ? temperatureMax.equals(forecast.temperatureMax)
                            : forecast.temperatureMax == null)
                    && (altimeter != null
                            ? altimeter.equals(forecast.altimeter)
                            : forecast.altimeter == null)
                    && (validBegin != null
                            ? validBegin.equals(forecast.validBegin)
                            : forecast.validBegin == null)
                    && (validEnd != null
                            ? validEnd.equals(forecast.validEnd)
                            : forecast.validEnd == null);

        }

        /**
         * Fields are folded in the same 31*result pattern as the nested classes. Each null
         * contributes 0, and after the constructor the lists are never null.
         */
        @Override
        public int hashCode() {
            int result = skyConditions != null ? skyConditions.hashCode() : 0;
            result = 31 * result + (icingConditions != null ? icingConditions.hashCode() : 0);
            result = 31 * result + (turbulenceConditions != null ? turbulenceConditions.hashCode() : 0);
            result = 31 * result + (undecodedRawText != null ? undecodedRawText.hashCode() : 0);
            result = 31 * result + (weatherEncoded != null ? weatherEncoded.hashCode() : 0);
            result = 31 * result + (weatherDecoded != null ? weatherDecoded.hashCode() : 0);
            result = 31 * result + changeIndicatorValue;
            result = 31 * result + (changeIndicatorTime != null ? changeIndicatorTime.hashCode() : 0);
            result = 31 * result + (changeIndicatorProbability != null ? changeIndicatorProbability.hashCode() : 0);
            result = 31 * result + (windSpeed != null ? windSpeed.hashCode() : 0);
            result = 31 * result + (windDirection != null ? windDirection.hashCode() : 0);
            // != treats -0.0f as equal to +0.0f, so both zeros add 0. Any other gust adds its raw
            // bits, for example 10.0f adds 1092616192. Objects that equals finds equal still hash
            // the same.
            result = 31 * result + (windGust != +0.0f ? Float.floatToIntBits(windGust) : 0);
            result = 31 * result + (windShear != null ? windShear.hashCode() : 0);
            result = 31 * result + (windShearHeight != null ? windShearHeight.hashCode() : 0);
            result = 31 * result + (windShearDirection != null ? windShearDirection.hashCode() : 0);
            result = 31 * result + (visibility != null ? visibility.hashCode() : 0);
            result = 31 * result + (temperatureTime != null ? temperatureTime.hashCode() : 0);
            result = 31 * result + (temperatureSurface != null ? temperatureSurface.hashCode() : 0);
            result = 31 * result + (temperatureMin != null ? temperatureMin.hashCode() : 0);
            result = 31 * result + (temperatureMax != null ? temperatureMax.hashCode() : 0);
            result = 31 * result + (altimeter != null ? altimeter.hashCode() : 0);
            result = 31 * result + (validBegin != null ? validBegin.hashCode() : 0);
            result = 31 * result + (validEnd != null ? validEnd.hashCode() : 0);
            result = 31 * result + flightCategory;
            return result;
        }
    }


    /**
     * coordinate and identifier are final and fixed when the builder is created. Every other value
     * is optional and null until set.
     */
    public static final class Builder {
        public final LatLng coordinate;
        public final String identifier;

        public String rawText;
        public String bulletinTime;
        public String issueTime;
        public String validBegin;
        public String validEnd;
        public DataValue elevation;
        public String remarks;
        public List<Forecast> forecasts;

        /**
         * Reached only through TAF.builder(...). Both required values are stored without checks.
         */
        private Builder(@NonNull LatLng coordinate, @NonNull String identifier) {
            this.identifier = identifier;
            this.coordinate = coordinate;
        }

        /**
         * Can be called more than once. Each TAF built this way wraps the same forecasts list that
         * this builder holds.
         */
        public TAF build() {
            return new TAF(this);
        }

        public Builder bulletinTime(@Nullable String value) {
            this.bulletinTime = value;
            return this;
        }

        public Builder elevation(@Nullable DataValue value) {
            this.elevation = value;
            return this;
        }

        /**
         * The order of the list is kept and matters, because TAF equality compares forecasts in
         * order.
         */
        public Builder forecasts(@Nullable List<Forecast> items) {
            this.forecasts = items;
            return this;
        }

        public Builder issueTime(@Nullable String value) {
            this.issueTime = value;
            return this;
        }

        public Builder rawText(@Nullable String value) {
            this.rawText = value;
            return this;
        }

        public Builder remarks(@Nullable String value) {
            this.remarks = value;
            return this;
        }

        public Builder validBegin(@Nullable String value) {
            this.validBegin = value;
            return this;
        }

        public Builder validEnd(@Nullable String value) {
            this.validEnd = value;
            return this;
        }
    }

    public final String rawText;
    public final String identifier;
    public final LatLng coordinate;
    public final String bulletinTime;
    public final String issueTime;
    public final String validBegin;
    public final String validEnd;
    public final DataValue elevation;
    public final String remarks;
    public final List<Forecast> forecasts;

    /**
     * Private, so TAF.builder(...).build() is the only way to create a TAF. The coordinate,
     * elevation and forecast objects are shared with the builder, not copied.
     */
    private TAF(@NonNull Builder builder) {
        this.identifier = builder.identifier;
        this.coordinate = builder.coordinate;
        this.elevation = builder.elevation;
        this.remarks = builder.remarks;
        this.rawText = builder.rawText;
        this.bulletinTime = builder.bulletinTime;
        this.issueTime = builder.issueTime;
        this.validBegin = builder.validBegin;
        this.validEnd = builder.validEnd;
        // A null list becomes Collections.emptyList(), so a TAF built with forecasts(null) equals
        // one built with an empty ArrayList. Both lists hash to 1.
        this.forecasts = builder.forecasts != null
                ? Collections.unmodifiableList(builder.forecasts) : Collections.<Forecast>emptyList();
    }

    /**
     * Every field is compared null-safely, ending with the forecast lists, which are compared
     * element by element in order through Forecast.equals. The coordinate uses LatLng's own
     * equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TAF taf = (TAF) o;

        return (identifier != null ? identifier.equals(taf.identifier) : taf.identifier == null)
                && (coordinate != null ? coordinate.equals(taf.coordinate) : taf.coordinate == null)
                && (elevation != null ? elevation.equals(taf.elevation) : taf.elevation == null)
                && (remarks != null ? remarks.equals(taf.remarks) : taf.remarks == null)
                && (rawText != null ? rawText.equals(taf.rawText) : taf.rawText == null)
                && (bulletinTime != null ? bulletinTime.equals(taf.bulletinTime) : taf.bulletinTime == null)
                && (issueTime != null ? issueTime.equals(taf.issueTime) : taf.issueTime == null)
                && (validBegin != null ? validBegin.equals(taf.validBegin) : taf.validBegin == null)
                && (validEnd != null ? validEnd.equals(taf.validEnd) : taf.validEnd == null)
                && (forecasts != null ? forecasts.equals(taf.forecasts) : taf.forecasts == null);

    }

    /**
     * Example: with identifier, coordinate and all optional values null and no forecasts, every
     * step adds 0 until the final one, which adds the empty list's hash of 1, so the result is 1.
     */
    @Override
    public int hashCode() {
        int result = identifier != null ? identifier.hashCode() : 0;
        result = 31 * result + (coordinate != null ? coordinate.hashCode() : 0);
        result = 31 * result + (elevation != null ? elevation.hashCode() : 0);
        result = 31 * result + (remarks != null ? remarks.hashCode() : 0);
        result = 31 * result + (rawText != null ? rawText.hashCode() : 0);
        result = 31 * result + (bulletinTime != null ? bulletinTime.hashCode() : 0);
        result = 31 * result + (issueTime != null ? issueTime.hashCode() : 0);
        result = 31 * result + (validBegin != null ? validBegin.hashCode() : 0);
        result = 31 * result + (validEnd != null ? validEnd.hashCode() : 0);
        result = 31 * result + (forecasts != null ? forecasts.hashCode() : 0);
        return result;
    }
}
