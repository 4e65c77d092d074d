package com.bradanor.velocityweather.Map.Layers.Compass;

import com.bradanor.velocityweather.Map.LayerOptions;

/**
 * Layer options for {@link CompassLayer}.
 */
public final class CompassLayerOptions extends LayerOptions {
}
