package com.bradanor.velocityweather.Map.Layers.Sensors;

import com.bradanor.velocityweather.Map.LayerOptions;

/**
 * Layer options for a {@link SensorsLayer}; each kind of sensors layer takes its own subclass.
 */
public class SensorsLayerOptions extends LayerOptions {
}
