package com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager;

/**
 * An enumerated type that indicates the different states a given tile on the map may be in at
 * any moment.
 */
public enum TileState {
    /**
     * INIT is queued, FETCHING is in flight, PRELOADED has a pending overlay, READY is shown,
     * ERROR waits for retry.
     */
    INIT,
    FETCHING,
    PRELOADED,
    READY,
    ERROR
}
