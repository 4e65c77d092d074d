package com.bradanor.velocityweather.Core;

import java.util.Locale;
import java.util.Objects;

/**
 * A measured value with the units the API sent it in, converted on request to the units of the
 * measurement system in use ({@link SDKConfiguration#measurementSystem}).
 */
public final class DataValue {
    private final double value;
    private final String units;

    private DataValue(double value, String units) {
        this.value = value;
        this.units = units;
    }

    /**
     * Null when the value is missing (NaN), so a model keeps no value rather than NaN.
     */
    public static DataValue build(double value, String units) {
        return Double.isNaN(value) ? null : new DataValue(value, units);
    }

    public double getSourceValue() {
        return value;
    }

    public String getUnits() {
        return units;
    }

    /**
     * The value in {@code metric} or {@code imperial} units, whichever system is in use. A value
     * whose units are unknown, or of another kind, is returned as sent.
     */
    public double getValue(Units metric, Units imperial) {
        Units source = Units.fromDescription(units);
        if (source == null)
            return value;
        // A NaN from convert counts as no conversion, and the value is returned as sent.
        double converted = source.convert(value, target(metric, imperial));
        return Double.isNaN(converted) ? value : converted;
    }

    /**
     * The converted value with at most one decimal and its unit, for example "21.5 C"; a value
     * whose units are unknown keeps its own units.
     */
    public String getDescription(Units metric, Units imperial) {
        Units source = Units.fromDescription(units);
        Units target = target(metric, imperial);
        // This must make the same test that getValue makes, so the target's unit is shown only
        // when the number really was converted.
        boolean converts = source != null && !Double.isNaN(source.convert(value, target));
        // Locale.US keeps the decimal point a dot, and a trailing ".0" is dropped: 21.04 gives
        // "21" and 21.46 gives "21.5".
        String number = String.format(Locale.US, "%.1f", getValue(metric, imperial)).replaceFirst("\\.0$", "");
        String unit = converts ? target.getDescription() : units;
        // When there is no unit text (null or empty), the number is returned alone, without a
        // trailing space.
        return unit == null || unit.isEmpty() ? number : number + " " + unit;
    }

    /**
     * The value as sent, with at most one decimal, and its units.
     */
    public String getDescription() {
        String number = String.format(Locale.US, "%.1f", value).replaceFirst("\\.0$", "");
        return units == null || units.isEmpty() ? number : number + " " + units;
    }

    private static Units target(Units metric, Units imperial) {
        // Any system other than Metric takes the imperial units.
        return SDKConfiguration.measurementSystem == SDKConfiguration.Measurement.Metric ? metric : imperial;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DataValue)) return false;
        DataValue that = (DataValue) o;
        // Double.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0. This agrees with
        // the boxed Double that hashCode uses.
        return Double.compare(value, that.value) == 0 && Objects.equals(units, that.units);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, units);
    }

    @Override
    public String toString() {
        return units == null ? String.valueOf(value) : value + " " + units;
    }
}
