/*
 * Bundles what a map pin shows for one point: a placemark and an observed condition, both required
 * and checked non-null at construction, plus an optional alert list set afterwards.
 */
package com.bradanor.velocityweather.Map.Layers.MetarPin;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.NWS.Alert;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.List;

public class MetarPinData {

    public Placemark mPlacemark;
    public Condition mCondition;
    /**
     * Null until setAlerts runs; the loader passes the alerts result, which may itself be null.
     */
    public List<Alert> mAlerts;

    public MetarPinData(Placemark placemark, Condition condition) {
        mPlacemark = Preconditions.checkNotNull(placemark, "placemark cannot be null");
        mCondition = Preconditions.checkNotNull(condition, "condition cannot be null");
    }

    public List<Alert> getAlerts() {
        return mAlerts;
    }

    public Condition getCondition() {
        return mCondition;
    }

    public Placemark getPlacemark() {
        return mPlacemark;
    }

    public void setAlerts(List<Alert> alerts) {
        mAlerts = alerts;
    }
}
