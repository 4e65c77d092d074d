package com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager;

/**
 * A Product is a unique database id for a product and matching revision that is stored along with the tile data. This
 * allows us to detect products from before a product revision change and keep them out of the tile renderer.
 *
 */
public class Product
{
    /**
     * Tiles stored under an older configRevision are stale and kept away from rendering.
     */
    public final int configRevision;
    public final int id;
    public final String code;

    public Product( int configRevision, int id, String code )
    {
        this.configRevision = configRevision;
        this.id = id;
        this.code = code;
    }
}
