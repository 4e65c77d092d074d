package com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager;

/**
 * Enumerated type for the various states a {@link TileLoader} object may be in during operation.
 *
 * @see TileLoader
 */
public enum TileLoaderState {
    /**
     * Only the names are defined here.
     */
    UNKNOWN,
    IDLE,
    LOADING,
    ADVANCING
}
