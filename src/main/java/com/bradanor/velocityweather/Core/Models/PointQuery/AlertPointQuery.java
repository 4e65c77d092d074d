package com.bradanor.velocityweather.Core.Models.PointQuery;

import com.bradanor.velocityweather.Core.Models.NWS.Alert;

/**
 * An NWS alert in force at the queried point, under the alert's code and described by its type.
 */
public final class AlertPointQuery extends PointQuery {
    public final Alert alert;

    public AlertPointQuery(final Alert alert) {
        // The alert must not be null, since its code is read here and becomes the product code.
        super(alert.code);
        this.alert = alert;
    }

    @Override
    public String getDescription() {
        return alert.type;
    }
}
