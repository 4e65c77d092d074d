/*
 * A point query whose description is its stored text as it is; equality and hash cover the product
 * code and the text, so two answers match only when both agree.
 */
package com.bradanor.velocityweather.Core.Models.PointQuery;

import java.util.Objects;

/**
 * A point query answered by a text, shown as it is.
 */
public final class TextPointQuery extends PointQuery {
    public final String text;

    public TextPointQuery(final String productCode, final String text) {
        super(productCode);
        this.text = text;
    }

    @Override
    public String getDescription() {
        return text;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Comparing exact classes rather than using instanceof means no other PointQuery kind can
        // equal this one.
        if (o == null || getClass() != o.getClass()) return false;
        final TextPointQuery that = (TextPointQuery) o;
        return Objects.equals(productCode, that.productCode) && Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(productCode, text);
    }
}
