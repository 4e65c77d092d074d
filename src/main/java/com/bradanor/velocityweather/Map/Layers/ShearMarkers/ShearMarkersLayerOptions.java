package com.bradanor.velocityweather.Map.Layers.ShearMarkers;

import com.bradanor.velocityweather.Map.LayerOptions;

/**
 * Layer options for {@link ShearMarkersLayer}.
 */
public final class ShearMarkersLayerOptions extends LayerOptions {
}
