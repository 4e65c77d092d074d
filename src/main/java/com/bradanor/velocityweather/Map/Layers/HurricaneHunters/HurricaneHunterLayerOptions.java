package com.bradanor.velocityweather.Map.Layers.HurricaneHunters;

import com.bradanor.velocityweather.Map.LayerOptions;

/**
 * Layer options for {@link HurricaneHunterLayer}.
 */
public final class HurricaneHunterLayerOptions extends LayerOptions {
}
