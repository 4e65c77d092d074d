package com.bradanor.velocityweather.Map.Layers.Sensors.Advanced;

import com.bradanor.velocityweather.Map.Layers.Sensors.SensorsLayerOptions;

/**
 * Layer options for {@link AdvancedSensorsLayer}.
 */
public final class AdvancedSensorsLayerOptions extends SensorsLayerOptions {
}
