package com.bradanor.velocityweather.Map.Layers.LightningStrikes;

import com.bradanor.velocityweather.Map.LayerOptions;

/**
 * Options for a {@link LightningStrikesLayer}; it takes only the common layer options.
 */
public class LightningStrikesLayerOptions extends LayerOptions<LightningStrikesLayerOptions> {
}
