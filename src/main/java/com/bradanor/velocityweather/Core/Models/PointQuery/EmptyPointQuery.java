/*
 * Stands for a point query with no result: it keeps the product code passed to PointQuery and
 * always describes itself as "No data".
 */
package com.bradanor.velocityweather.Core.Models.PointQuery;

import java.util.Objects;

public final class EmptyPointQuery extends PointQuery {
    public final String text;

    public EmptyPointQuery(final String productCode) {
        super(productCode);

        text = "No data";
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final EmptyPointQuery that = (EmptyPointQuery) o;

        // Because text is fixed, two instances are equal exactly when their product codes are
        // equal.
        return Objects.equals(productCode, that.productCode)
                && Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(productCode, text);
    }

    @Override
    public String getDescription() {
        return text;
    }

}
