package com.bradanor.velocityweather.Core.Models.Tropical;

import com.bradanor.velocityweather.Core.Models.APIList;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.List;

/**
 * Contains an array of tropical history objects. Overall, it is the history list.
 */
public final class TropicalHistoryArray extends APIList<TropicalHistory> {

    public TropicalHistoryArray() {
    }

    public TropicalHistoryArray(List<TropicalHistory> collection) {
        super(collection);
    }

    /**
     * Search through the list to find a tropical cyclone based on its name
     *
     * @param tropicalCycloneName Name of the storm
     * @return The first tropical history element whose name matches the provided {@link String name} ignoring case, or {@code null} if none matches
     */
    public TropicalHistory getTropicalConeForecast(String tropicalCycloneName) {
        Preconditions.checkNotNull(tropicalCycloneName, "name cannot be null");

        // This does a linear scan and returns the first name that matches ignoring case. Every
        // item must have a non-null name.
        for (final TropicalHistory item : this) {
            if (item.name.equalsIgnoreCase(tropicalCycloneName)) {
                return item;
            }
        }
        // null is returned when nothing matches, so callers must check for it.
        return null;
    }
}
