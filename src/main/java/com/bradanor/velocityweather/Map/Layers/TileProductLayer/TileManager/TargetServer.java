package com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager;

/**
 * This enum is responsible for configuring which server endpoint to use when tile requests are made.
 */
public enum TargetServer
{
    /**
     * DEFAULT and MAPS are the only endpoint choices.
     */
    DEFAULT,
    MAPS
}
