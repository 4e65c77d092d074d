package com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager;

/**
 * Where a {@link TileManager} gets the tiles its database does not hold; called on a fetch thread.
 */
public interface TileManagerDataSource {
    /**
     * @return the image bytes of tile x, y (counted from the south-west) at zoom z, or null when
     *         the tile could not be had
     */
    byte[] fetchTileData(int x, int y, int z);
}
