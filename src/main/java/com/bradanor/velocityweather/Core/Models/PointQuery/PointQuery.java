package com.bradanor.velocityweather.Core.Models.PointQuery;

import com.bradanor.velocityweather.Core.Models.APIModel;

/**
 * The value of a product at a point, described for display.
 */
public abstract class PointQuery extends APIModel {
    public final String productCode;

    public PointQuery(String productCode) {
        this.productCode = productCode;
    }

    /**
     * Each subclass decides which text stands for its value.
     */
    public abstract String getDescription();
}
