package com.bradanor.velocityweather.Core.Models.Tropical;

import com.bradanor.velocityweather.Core.Models.APIList;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.List;

/**
 * Contains an array of tropical cone forecasts.
 */
public final class TropicalConeForecastArray extends APIList<TropicalConeForecast> {
    public TropicalConeForecastArray() {
    }

    public TropicalConeForecastArray(List<TropicalConeForecast> collection) {
        super(collection);
    }

    /**
     * The first cone forecast whose name matches, ignoring case, or null.
     */
    public TropicalConeForecast getTropicalConeForecast(String tropicalCycloneName) {
        // A null name is rejected up front instead of matching nothing.
        Preconditions.checkNotNull(tropicalCycloneName, "name cannot be null");
        // This is a linear scan; if names repeat, the earliest in list order wins.
        for (final TropicalConeForecast item : this) {
            if (item.name.equalsIgnoreCase(tropicalCycloneName)) {
                return item;
            }
        }
        return null;
    }
}
