package com.bradanor.velocityweather.Map.Layers.FavoritePlaces;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.NWS.Alert;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;

import java.util.List;

/**
 * A favourite place on the map with the observation and alerts found for it when it was added;
 * the condition and alerts are null when their request failed.
 */
public class FavoritePlace {

    public final Placemark placemark;
    public final Condition condition;
    /**
     * Stored as passed, not copied, so later changes to the caller's list show here.
     */
    public final List<Alert> alerts;

    public FavoritePlace(Placemark placemark, Condition condition, List<Alert> alerts) {
        // Only the placemark is expected to be present; condition and alerts may be null.
        this.placemark = placemark;
        this.condition = condition;
        this.alerts = alerts;
    }
}
