package com.bradanor.velocityweather.Map.Layers.LSR;

import com.bradanor.velocityweather.Map.LayerOptions;

/**
 * Layer options for {@link LSRLayer}; its max age, in hours, sets how far back the reports go.
 */
public final class LSRLayerOptions extends LayerOptions {
}
