package com.bradanor.velocityweather.Map.Layers.Sensors.Basic;

import com.bradanor.velocityweather.Map.Layers.Sensors.SensorsLayerOptions;

/**
 * Layer options for {@link BasicSensorsLayer}.
 */
public final class BasicSensorsLayerOptions extends SensorsLayerOptions {
}
