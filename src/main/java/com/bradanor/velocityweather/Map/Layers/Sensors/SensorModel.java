package com.bradanor.velocityweather.Map.Layers.Sensors;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Sensor;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;

/**
 * A sensor station on the map with the observation its markers show.
 */
public class SensorModel {

    public final Sensor station;
    /**
     * The observation the station's markers show.
     */
    public final Condition metar;

    public SensorModel(Sensor station, Condition metar) {
        this.station = station;
        this.metar = metar;
    }
}
