package com.bradanor.velocityweather.Map.Layers.StyleLayer;

import com.bradanor.velocityweather.Map.LayerOptions;

/**
 * Options for a {@link MapStyleLayer}: the map style product it draws.
 */
public class MapStyleLayerOptions extends LayerOptions<MapStyleLayerOptions> {

    /**
     * The code of the map style product the layer draws, kept exactly as passed, null included.
     */
    public final String productCode;

    public MapStyleLayerOptions(String productCode) {
        this.productCode = productCode;
    }
}
