/*
 * Holds one aircraft weather report as an immutable value object, with nested sky, turbulence and
 * icing condition types that are built the same way. Callers get a builder that takes the required
 * fields, set optional fields through chained setters or directly, then call build, which copies
 * every builder field into final fields. The report's three condition lists are wrapped read-only,
 * or replaced by an empty list when unset. Each type defines equals and hashCode over all of its
 * fields, so reports and conditions compare by value and can serve as hash keys.
 */
package com.bradanor.velocityweather.Core.Models.Aviation;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.APIModel;
import com.google.android.gms.maps.model.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.List;

public final class AircraftReport extends APIModel
{
	// <editor-fold desc="Interface">
	@Retention(RetentionPolicy.SOURCE) public @interface Type {}
	/**
	 * Report kinds stored in reportType; NO_DATA (-1) is the builder's default when no kind is
	 * set. The Type annotation is a source-only marker with no elements, so nothing checks at
	 * compile or run time that an int is one of these values.
	 */
	public static final int AIREP = 0;
	public static final int PIREP = 1;
	public static final int UrgentPIREP = 2;
	public static final int NO_DATA = -1;

	/**
	 * equals and hashCode dereference coordinate and identifier without a null check, so both must
	 * be non-null before a report is compared or hashed.
	 */
	public final LatLng coordinate;
	public final String identifier;
	public final DataValue elevation;
	public final @Type int reportType;
	/**
	 * Is 0 when the builder never sets it, because the builder field keeps Java's int default.
	 */
	public final int flightLevel;
	public final String rawText;
	public final String weatherEncoded;
	public final String weatherDecoded;
	public final DataValue temperature;
	public final DataValue visibility;
	public final DataValue windSpeed;
	public final DataValue windDirection;
	public final DataValue windVerticalGust;

	/**
	 * These are never null on a built report, because the constructor substitutes an empty list,
	 * and callers cannot add to or remove from them.
	 */
	public final List<SkyCondition> skyConditions;
	public final List<TurbulenceCondition> turbulenceConditions;
	public final List<IcingCondition> icingConditions;

	/**
	 * Equal only when every field matches: primitives and required fields are checked first,
	 * nullable fields with a null-safe test, and lists with List.equals. So condition order
	 * matters, and each element is compared through its own equals.
	 */
	@Override public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		AircraftReport that = (AircraftReport)o;

		if (reportType != that.reportType) return false;
		if (flightLevel != that.flightLevel) return false;
		if (!identifier.equals(that.identifier)) return false;
		if (!coordinate.equals(that.coordinate)) return false;
		if (elevation != null ? !elevation.equals(that.elevation) : that.elevation != null) return false;
		if (rawText != null ? !rawText.equals(that.rawText) : that.rawText != null) return false;
		if (weatherEncoded != null ? !weatherEncoded.equals(that.weatherEncoded) : that.weatherEncoded != null) return false;
		if (weatherDecoded != null ? !weatherDecoded.equals(that.weatherDecoded) : that.weatherDecoded != null) return false;
		if (temperature != null ? !temperature.equals(that.temperature) : that.temperature != null) return false;
		if (visibility != null ? !visibility.equals(that.visibility) : that.visibility != null) return false;
		if (windSpeed != null ? !windSpeed.equals(that.windSpeed) : that.windSpeed != null) return false;
		if (windDirection != null ? !windDirection.equals(that.windDirection) : that.windDirection != null)
			return false;
		if (windVerticalGust != null ? !windVerticalGust.equals(that.windVerticalGust) : that.windVerticalGust != null)
			return false;
		if (skyConditions != null ? !skyConditions.equals(that.skyConditions) : that.skyConditions != null)
			return false;
		if (turbulenceConditions != null ? !turbulenceConditions.equals(that.turbulenceConditions) : that.turbulenceConditions != null)
			return false;
		return icingConditions != null ? icingConditions.equals(that.icingConditions) : that.icingConditions == null;
	}

	/**
	 * Folds the same fields as equals in a fixed order, each step multiplying by 31 and adding the
	 * field's hash, or 0 for null, so equal reports get equal hashes; int overflow simply wraps.
	 */
	@Override public int hashCode() {
		int result = identifier.hashCode();
		result = 31 * result + coordinate.hashCode();
		result = 31 * result + (elevation != null ? elevation.hashCode() : 0);
		result = 31 * result + reportType;
		result = 31 * result + flightLevel;
		result = 31 * result + (rawText != null ? rawText.hashCode() : 0);
		result = 31 * result + (weatherEncoded != null ? weatherEncoded.hashCode() : 0);
		result = 31 * result + (weatherDecoded != null ? weatherDecoded.hashCode() : 0);
		result = 31 * result + (temperature != null ? temperature.hashCode() : 0);
		result = 31 * result + (visibility != null ? visibility.hashCode() : 0);
		result = 31 * result + (windSpeed != null ? windSpeed.hashCode() : 0);
		result = 31 * result + (windDirection != null ? windDirection.hashCode() : 0);
		result = 31 * result + (windVerticalGust != null ? windVerticalGust.hashCode() : 0);
		result = 31 * result + (skyConditions != null ? skyConditions.hashCode() : 0);
		result = 31 * result + (turbulenceConditions != null ? turbulenceConditions.hashCode() : 0);
		result = 31 * result + (icingConditions != null ? icingConditions.hashCode() : 0);
		return result;
	}
	// </editor-fold>

	// <editor-fold desc="Internal">
	public static final class Builder
	{
		/**
		 * Required values fixed at construction; every other field is public and may be assigned
		 * directly or through the chained setters below.
		 */
		public final LatLng coordinate;
		public final String identifier;

		public DataValue elevation;
		public @Type int reportType;
		public int flightLevel;

		public String rawText;
		public String weatherEncoded;
		public String weatherDecoded;
		public DataValue temperature;
		public DataValue visibility;
		public DataValue windSpeed;
		public DataValue windDirection;
		public DataValue windVerticalGust;

		public List<SkyCondition> skyConditions;
		public List<TurbulenceCondition> turbulenceConditions;
		public List<IcingCondition> icingConditions;

		/**
		 * reportType starts at NO_DATA rather than 0 because 0 is AIREP. Other fields keep Java
		 * defaults: null, or 0 for flightLevel.
		 */
		public Builder(LatLng coordinate, String identifier) {
			this.reportType = NO_DATA;
			this.coordinate = coordinate;
			this.identifier = identifier;
		}

		/**
		 * Each setter stores its argument unchecked and returns this, so calls chain and a later
		 * call replaces an earlier value.
		 */
		public Builder elevation(DataValue elevation) {
			this.elevation = elevation;
			return this;
		}

		public Builder reportType(@Type int reportType) {
			this.reportType = reportType;
			return this;
		}

		public Builder flightLevel(int flightLevel) {
			this.flightLevel = flightLevel;
			return this;
		}

		public Builder rawText(String rawText) {
			this.rawText = rawText;
			return this;
		}

		public Builder weatherEncoded(String weatherEncoded) {
			this.weatherEncoded = weatherEncoded;
			return this;
		}

		public Builder weatherDecoded(String weatherDecoded) {
			this.weatherDecoded = weatherDecoded;
			return this;
		}

		public Builder temperature(DataValue temperature) {
			this.temperature = temperature;
			return this;
		}

		public Builder visibility(DataValue visibility) {
			this.visibility = visibility;
			return this;
		}

		public Builder windSpeed(DataValue windSpeed) {
			this.windSpeed = windSpeed;
			return this;
		}

		public Builder windDirection(DataValue windDirection) {
			this.windDirection = windDirection;
			return this;
		}

		public Builder windVerticalGust(DataValue windVerticalGust) {
			this.windVerticalGust = windVerticalGust;
			return this;
		}

		/**
		 * Stored by reference; build wraps the list without copying it, so later changes to it
		 * stay visible through every report built from it.
		 */
		public Builder skyConditions(List<SkyCondition> skyConditions) {
			this.skyConditions = skyConditions;
			return this;
		}

		public Builder turbulenceConditions(List<TurbulenceCondition> turbulenceConditions) {
			this.turbulenceConditions = turbulenceConditions;
			return this;
		}

		public Builder icingConditions(List<IcingCondition> icingConditions) {
			this.icingConditions = icingConditions;
			return this;
		}

		/**
		 * May be called more than once; each call yields a new report from the builder's current
		 * values, and those reports share the builder's list objects.
		 */
		public AircraftReport build() {
			return new AircraftReport(this);
		}
	}

	/**
	 * Entry point that demands the two fields equals and hashCode cannot treat as null.
	 */
	public static Builder builder(LatLng coordinate, String identifier) {
		return new Builder(coordinate, identifier);
	}

	/**
	 * Copies fields one by one; DataValue and String references are shared with the builder, not
	 * cloned.
	 */
	private AircraftReport(Builder builder) {
		identifier = builder.identifier;
		coordinate = builder.coordinate;
		elevation = builder.elevation;
		reportType = builder.reportType;
		flightLevel = builder.flightLevel;

		rawText = builder.rawText;
		weatherEncoded = builder.weatherEncoded;
		weatherDecoded = builder.weatherDecoded;
		temperature = builder.temperature;
		visibility = builder.visibility;
		windSpeed = builder.windSpeed;
		windDirection = builder.windDirection;
		windVerticalGust = builder.windVerticalGust;

		// An unset list becomes Collections.emptyList(), which keeps the list fields non-null; a
		// set list is wrapped in a read-only view.
		skyConditions = builder.skyConditions != null ? Collections.unmodifiableList(builder.skyConditions) : Collections.emptyList();
		turbulenceConditions = builder.turbulenceConditions != null ? Collections.unmodifiableList(builder.turbulenceConditions) : Collections.emptyList();
		icingConditions = builder.icingConditions != null ? Collections.unmodifiableList(builder.icingConditions) : Collections.emptyList();
	}
	// </editor-fold>

	// <editor-fold desc="TurbulenceCondition">
	public static final class TurbulenceCondition
	{
		/**
		 * Source-only markers that document which constants a field expects; they carry no values
		 * and nothing enforces them.
		 */
		@Retention(RetentionPolicy.SOURCE) public @interface Frequency {}

		@Retention(RetentionPolicy.SOURCE) public @interface Intensity {}

		@Retention(RetentionPolicy.SOURCE) public @interface Type {}

		/**
		 * NO_DATA (-1) is the builder default for frequency and intensity, and no other constant
		 * below is negative.
		 */
		public static final int NO_DATA = -1;

		/**
		 * Constants are grouped by blank lines, and the groups reuse numbers (0 appears in three
		 * groups), so an int here only makes sense through the field that holds it.
		 */
		public static final int ISOLATED = 0;
		public static final int OCCASIONAL = 1;
		public static final int CONTINUOUS = 2;
		public static final int MWAVE = 3;
		public static final int EXTM = 8;

		public static final int CAT = 0;
		public static final int CHOP = 1;
		public static final int LLWS = 2;

		public static final int NEG = 0;
		public static final int SMTH_LGT = 1;
		public static final int LGT = 2;
		public static final int LGT_MOD = 3;
		public static final int MOD = 4;
		public static final int MOD_SEV = 5;
		public static final int SEV = 6;
		public static final int SEV_EXTM = 7;

		public final int frequency;
		public final int intensity;
		public final DataValue base;
		public final DataValue top;
		public final int type;

		/**
		 * Private, so instances come only from Builder.build.
		 */
		private TurbulenceCondition(Builder builder) {
			this.frequency = builder.frequency;
			this.intensity = builder.intensity;
			this.base = builder.base;
			this.top = builder.top;
			this.type = builder.type;
		}

		/**
		 * The only way to obtain a builder, because the builder constructor is private; type is
		 * required and cannot change afterwards.
		 */
		public static Builder builder(@Type int type) {
			return new Builder(type);
		}

		/**
		 * Compares the three ints first, then base and top with null-safe tests, so two conditions
		 * that both lack base and top can still be equal.
		 */
		@Override public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			TurbulenceCondition that = (TurbulenceCondition)o;

			if (frequency != that.frequency) return false;
			if (intensity != that.intensity) return false;
			if (type != that.type) return false;
			if (base != null ? !base.equals(that.base) : that.base != null) return false;
			return top != null ? top.equals(that.top) : that.top == null;
		}

		/**
		 * Uses the same five fields as equals, though in a different order, which keeps the two
		 * methods consistent.
		 */
		@Override public int hashCode() {
			int result = frequency;
			result = 31 * result + intensity;
			result = 31 * result + (base != null ? base.hashCode() : 0);
			result = 31 * result + (top != null ? top.hashCode() : 0);
			result = 31 * result + type;
			return result;
		}

		public static final class Builder
		{
			public final @Type int type;
			public @Frequency int frequency;
			public @Intensity int intensity;
			public DataValue base;
			public DataValue top;

			/**
			 * frequency and intensity start at NO_DATA so an unset value differs from the 0
			 * constants; base and top stay null until set.
			 */
			private Builder(@Type int type) {
				this.frequency = NO_DATA;
				this.intensity = NO_DATA;
				this.type = type;
			}

			public Builder frequency(@Frequency int frequency) {
				this.frequency = frequency;
				return this;
			}

			public Builder intensity(@Intensity int intensity) {
				this.intensity = intensity;
				return this;
			}

			public Builder base(DataValue base) {
				this.base = base;
				return this;
			}

			public Builder top(DataValue top) {
				this.top = top;
				return this;
			}

			public TurbulenceCondition build() {
				return new TurbulenceCondition(this);
			}
		}
	}
	// </editor-fold>

	// <editor-fold desc="SkyCondition">
	public static final class SkyCondition
	{
		@Retention(RetentionPolicy.SOURCE) public @interface SkyCover {}

		/**
		 * Cover codes run from 0 to 11 in one sequence, so each name here has its own value.
		 */
		public static final int VMC = 0;
		public static final int VFR = 1;
		public static final int SKC = 2;
		public static final int CLR = 3;
		public static final int CAVOC = 4;
		public static final int FEW = 5;
		public static final int SCT = 6;
		public static final int BKN = 7;
		public static final int OVC = 8;
		public static final int OVX = 9;
		public static final int IFR = 10;
		public static final int IMC = 11;

		public final @SkyCover int skyCover;
		public final DataValue base;
		public final DataValue top;

		/**
		 * Private, so instances come only from Builder.build; base and top may be null.
		 */
		private SkyCondition(Builder builder) {
			this.skyCover = builder.skyCover;
			this.base = builder.base;
			this.top = builder.top;
		}

		public static Builder builder(@SkyCover int skyCover) {
			return new Builder(skyCover);
		}

		@Override public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			SkyCondition that = (SkyCondition)o;

			// Cover is compared first; base and top use null-safe tests.
			if (skyCover != that.skyCover) return false;
			if (base != null ? !base.equals(that.base) : that.base != null) return false;
			return top != null ? top.equals(that.top) : that.top == null;
		}

		/**
		 * Example for cover SCT (6) with null base and top: result starts at 6, then 31*6+0 = 186,
		 * then 31*186+0 = 5766.
		 */
		@Override public int hashCode() {
			int result = skyCover;
			result = 31 * result + (base != null ? base.hashCode() : 0);
			result = 31 * result + (top != null ? top.hashCode() : 0);
			return result;
		}

		public static final class Builder
		{
			public final @SkyCover int skyCover;
			public DataValue base;
			public DataValue top;

			/**
			 * Public, like the static builder method; skyCover has no default and must be given
			 * here.
			 */
			public Builder(@SkyCover int skyCover) {
				this.skyCover = skyCover;
			}

			public Builder base(DataValue base) {
				this.base = base;
				return this;
			}

			public Builder top(DataValue top) {
				this.top = top;
				return this;
			}

			public SkyCondition build() {
				return new SkyCondition(this);
			}
		}
	}
	// </editor-fold>

	// <editor-fold desc="IcingCondition">
	public static final class IcingCondition
	{
		@Retention(RetentionPolicy.SOURCE) public @interface Type {}

		@Retention(RetentionPolicy.SOURCE) public @interface Intensity {}

		/**
		 * NO_DATA (-1) is the builder default for intensity.
		 */
		public static final int NO_DATA = -1;

		/**
		 * Several values here repeat (1 and 2 each appear twice), and equals and hashCode compare
		 * only the stored ints, so constants with the same number give equal conditions.
		 */
		public static final int CLEAR = 1;
		public static final int RIME = 0;
		public static final int NEGclr = 1;
		public static final int MIXED = 2;
		public static final int TRC = 2;
		public static final int TRC_LIGHT = 3;
		public static final int LGT = 4;
		public static final int LGT_MOD = 5;
		public static final int MOD = 6;
		public static final int MOD_SEV = 7;
		public static final int HVY = 8;
		public static final int SEV = 9;

		public static final int NEG = 0;

		public final @Type int type;
		public final @Intensity int intensity;
		public final DataValue base;
		public final DataValue top;

		/**
		 * Private, so instances come only from Builder.build.
		 */
		private IcingCondition(Builder builder) {
			this.type = builder.type;
			this.intensity = builder.intensity;
			this.base = builder.base;
			this.top = builder.top;
		}

		public static Builder builder(@Type int type) {
			return new Builder(type);
		}

		@Override public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			IcingCondition that = (IcingCondition)o;

			// type and intensity are compared as raw ints before base and top are tested
			// null-safely.
			if (type != that.type) return false;
			if (intensity != that.intensity) return false;
			if (base != null ? !base.equals(that.base) : that.base != null) return false;
			return top != null ? top.equals(that.top) : that.top == null;
		}

		/**
		 * Example for type RIME (0) and intensity LGT (4) with null base and top: 0, then 31*0+4 =
		 * 4, then 124, then 3844.
		 */
		@Override public int hashCode() {
			int result = type;
			result = 31 * result + intensity;
			result = 31 * result + (base != null ? base.hashCode() : 0);
			result = 31 * result + (top != null ? top.hashCode() : 0);
			return result;
		}

		public static final class Builder
		{
			public final @Type int type;
			public @Intensity int intensity;
			public DataValue base;
			public DataValue top;

			/**
			 * intensity starts at NO_DATA; base and top stay null until set.
			 */
			public Builder(@Type int type) {
				this.type = type;
				this.intensity = NO_DATA;
			}

			public Builder intensity(@Intensity int intensity) {
				this.intensity = intensity;
				return this;
			}

			public Builder base(DataValue base) {
				this.base = base;
				return this;
			}

			public Builder top(DataValue top) {
				this.top = top;
				return this;
			}

			/**
			 * Each call builds a new condition from the builder's current values, so the builder
			 * can be reused after changing a field.
			 */
			public IcingCondition build() {
				return new IcingCondition(this);
			}
		}
	}
	// </editor-fold>
}
