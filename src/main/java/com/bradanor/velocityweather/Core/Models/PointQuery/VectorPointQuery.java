/*
 * A point-query result for a direction, a magnitude, or both. getDescription formats whichever
 * parts are present and falls back to the product code when neither is.
 */
package com.bradanor.velocityweather.Core.Models.PointQuery;

import android.text.TextUtils;

import com.bradanor.velocityweather.Core.DataValue;

import java.util.Locale;
import java.util.Objects;

public final class VectorPointQuery extends PointQuery {
    public final String cardinalDirection;
    public final int direction;
    public final DataValue magnitude;

    /**
     * Magnitude only: cardinalDirection is null and direction is 0, so getDescription shows just
     * the magnitude.
     */
    public VectorPointQuery(final String productCode, final DataValue magnitude) {
        this(productCode, null, 0, magnitude);
    }

    /**
     * Direction only: magnitude is null, so getDescription prints the number and cardinal text.
     */
    public VectorPointQuery(final String productCode, final String cardinalDirection, final int direction) {
        this(productCode, cardinalDirection, direction, null);
    }

    public VectorPointQuery(final String productCode,
                            final String cardinalDirection,
                            final int direction,
                            final DataValue magnitude) {
        super(productCode);

        this.cardinalDirection = cardinalDirection;
        this.direction = direction;
        this.magnitude = magnitude;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final VectorPointQuery that = (VectorPointQuery) o;

        return Objects.equals(productCode, that.productCode)
                && Objects.equals(cardinalDirection, that.cardinalDirection)
                && Objects.equals(direction, that.direction)
                && Objects.equals(magnitude, that.magnitude);
    }

    @Override
    public String getDescription() {
        // Branches are tried in order: both parts, then direction text alone, then magnitude
        // alone. With direction 45, cardinalDirection "NE" and a magnitude, the result is "45 NE "
        // followed by the magnitude's description. The numeric direction is printed only when
        // cardinalDirection is non-empty, so a direction with null or empty cardinal text is not
        // shown.
        if (!TextUtils.isEmpty(cardinalDirection) && magnitude != null) {
            return String.format(Locale.US, "%d %s %s", direction, cardinalDirection, magnitude.getDescription());
        } else if (!TextUtils.isEmpty(cardinalDirection)) {
            return String.format(Locale.US, "%d %s", direction, cardinalDirection);
        } else if (magnitude != null) {
            return magnitude.getDescription();
        } else {
            // Reached when cardinalDirection is null or empty and magnitude is null.
            return productCode;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(productCode, cardinalDirection, direction, magnitude);
    }
}
