/*
 * Needs no arguments: the constructor fixes the three strings TileProductLayerOptions takes,
 * including the "alert-all" product.
 */
package com.bradanor.velocityweather.Map.Layers.NWSWatchesWarnings;

import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileProductLayerOptions;

/**
 * Layer options for {@link WatchesWarningsLayer}: the "alert-all" product.
 */
public final class WatchesWarningsLayerOptions extends TileProductLayerOptions {

    public WatchesWarningsLayerOptions() {
        super("NWS Watches and Warnings", "alert-all", "Standard-Mercator");
    }
}
