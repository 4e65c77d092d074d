package com.bradanor.velocityweather.Map.Layers.Earthquakes;

import com.bradanor.velocityweather.Map.LayerOptions;

/**
 * Layer options for {@link EarthquakesLayer}.
 */
public final class EarthquakesLayerOptions extends LayerOptions {
}
