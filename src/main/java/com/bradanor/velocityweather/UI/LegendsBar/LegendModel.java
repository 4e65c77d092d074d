/*
 * Pairs a loaded legend with the product code and config it was requested for, plus an optional
 * display name. The constructor rejects a null code, config or legend but accepts a null
 * displayName. equals and hashCode are not overridden, so sets of these models compare by
 * identity.
 */
package com.bradanor.velocityweather.UI.LegendsBar;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Legend;
import com.bradanor.velocityweather.Utilities.Preconditions;

public class LegendModel {
    public final String displayName;
    public final String productCode;
    public final String productConfig;
    public final Legend legend;

    public LegendModel(String displayName, String productCode, String productConfig, Legend legend) {
        Preconditions.checkNotNull(productCode, "productCode cannot be null");
        Preconditions.checkNotNull(productConfig, "productConfig cannot be null");
        Preconditions.checkNotNull(legend, "legend cannot be null");

        this.displayName = displayName;
        this.productCode = productCode;
        this.productConfig = productConfig;

        this.legend = legend;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Legend getLegend() {
        return legend;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductConfig() {
        return productConfig;
    }
}
