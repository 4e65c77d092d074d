package com.bradanor.velocityweather.Core;

/**
 * Units of the values the API sends; each is named in responses by its description and converts
 * through a base unit of its kind (degrees Celsius, metre, metre per second, hectopascal).
 */
public enum Units {
    /**
     * Every unit maps into its kind's base unit as value * factor + offset, so a base unit has
     * factor 1 and offset 0.
     */
    Celsius("C", "temperature", 1, 0),
    Fahrenheit("F", "temperature", 5.0 / 9.0, -32 * 5.0 / 9.0),
    Meter("m", "length", 1, 0),
    Kilometer("km", "length", 1000, 0),
    Centimeter("cm", "length", 0.01, 0),
    Mile("mi", "length", 1609.344, 0),
    Foot("ft", "length", 0.3048, 0),
    Inch("in", "length", 0.0254, 0),
    MeterPerSecond("m/s", "speed", 1, 0),
    KilometerPerHour("km/h", "speed", 1 / 3.6, 0),
    MilePerHour("mph", "speed", 0.44704, 0),
    Hectopascal("hPa", "pressure", 1, 0),
    InchMercury("inHg", "pressure", 33.8639, 0);

    private final String description;
    private final String kind;
    private final double factor;
    private final double offset;

    Units(String description, String kind, double factor, double offset) {
        this.description = description;
        this.kind = kind;
        this.factor = factor;
        this.offset = offset;
    }

    public String getDescription() {
        return description;
    }

    /** The unit whose description is {@code description}, or null. */
    static Units fromDescription(String description) {
        // Descriptions are unique, so the first match is the only one; an unknown or null
        // description falls through to null.
        for (Units units : values())
            if (units.description.equals(description))
                return units;
        return null;
    }

    /** {@code value} in this unit converted to {@code target}; NaN if the kinds differ. */
    double convert(double value, Units target) {
        // Mixed kinds give NaN rather than throwing, so callers must check the result.
        if (!kind.equals(target.kind))
            return Double.NaN;
        // Converts to the base unit, then out to the target. Example: 212 F gives 212 * 5/9 -
        // 160/9 = 100 C; 100 C to F gives (100 + 160/9) / (5/9) = 212.
        return (value * factor + offset - target.offset) / target.factor;
    }
}
