package com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager;

/**
 * Simple class that encapsulates a product and a tile id to fetch.
 *
 * @see TileId
 */
public class TileRequest {

    /**
     * Kept so results arriving after a product change can be recognised and ignored.
     */
    public final Product prod;
    public final TileId tileId;

    public TileRequest( Product product, TileId id ) {
        this.prod = product;
        this.tileId = id;
    }
}
