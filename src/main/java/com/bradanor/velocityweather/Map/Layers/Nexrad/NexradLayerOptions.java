package com.bradanor.velocityweather.Map.Layers.Nexrad;

import com.bradanor.velocityweather.Map.LayerOptions;

/**
 * Layer options for {@link NexradLayer}.
 */
public final class NexradLayerOptions extends LayerOptions {
}
