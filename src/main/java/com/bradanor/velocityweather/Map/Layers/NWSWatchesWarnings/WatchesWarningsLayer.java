package com.bradanor.velocityweather.Map.Layers.NWSWatchesWarnings;

import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileProductLayer;

/**
 * The NWS watches and warnings ("alert-all") as a tile product, made with
 * {@link WatchesWarningsLayerOptions}.
 */
public final class WatchesWarningsLayer extends TileProductLayer {
}
