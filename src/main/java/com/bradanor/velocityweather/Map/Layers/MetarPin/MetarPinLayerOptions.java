package com.bradanor.velocityweather.Map.Layers.MetarPin;

import com.bradanor.velocityweather.Map.LayerOptions;

/**
 * Layer options for {@link MetarPinLayer}.
 */
public final class MetarPinLayerOptions extends LayerOptions {
}
