package com.bradanor.velocityweather.Map.Layers.FavoritePlaces;

import com.bradanor.velocityweather.Map.LayerOptions;

/**
 * Layer options for {@link FavoritePlacesLayer}.
 */
public final class FavoritePlacesLayerOptions extends LayerOptions {
}
