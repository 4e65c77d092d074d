package com.bradanor.velocityweather.Core.Models.Tropical;

import com.bradanor.velocityweather.Core.DataValue;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.List;

/**
 * One point of a tropical cyclone's track: where and when, its classification and winds, and for
 * forecast points the cone radius around it.
 */
public final class TropicalCyclonePoint {
    // 0 for a past (history) point, 1 for the current position, 2 for a forecast position.
    public final int type;
    public final LatLng coordinate;
    public final Date time;
    public final String classificationText;
    public final String classificationValue;

    /**
     * Winds, cone radius and end points are set after construction and stay null until then.
     */
    public DataValue windMaxSustained;
    public DataValue windGust;
    public DataValue coneRadius;
    public List<LatLng> endPoints;

    public TropicalCyclonePoint(LatLng coordinate, int type, Date time, String classificationText,
                                String classificationValue) {
        this.coordinate = coordinate;
        this.type = type;
        this.time = time;
        this.classificationText = classificationText;
        this.classificationValue = classificationValue;
    }
}
