/*
 * A point-query result holding one required DataValue and an optional prefix. Its description is
 * the value's own description, preceded by the prefix and a space when a prefix is given.
 */
package com.bradanor.velocityweather.Core.Models.PointQuery;

import android.text.TextUtils;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.Objects;

public final class NumericPointQuery extends PointQuery {
    public final DataValue value;
    public final String prefix;

    public NumericPointQuery(final String productCode, final DataValue value) {
        // Delegates with a null prefix, which getDescription treats like an empty one.
        this(productCode, value, null);
    }

    public NumericPointQuery(final String productCode, final DataValue value, final String prefix) {
        super(productCode);

        this.value = Preconditions.checkNotNull(value, "value cannot be null");
        this.prefix = prefix;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final NumericPointQuery that = (NumericPointQuery) o;

        return Objects.equals(productCode, that.productCode)
                && Objects.equals(value, that.value)
                && Objects.equals(prefix, that.prefix);
    }

    @Override
    public String getDescription() {
        // TextUtils.isEmpty is true for both null and "", so either gives just the value's
        // description; a prefix "Max" gives "Max " followed by it.
        if (!TextUtils.isEmpty(prefix)) {
            return prefix + " " + value.getDescription();
        }

        return value.getDescription();
    }

    @Override
    public int hashCode() {
        return Objects.hash(productCode, value, prefix);
    }
}
