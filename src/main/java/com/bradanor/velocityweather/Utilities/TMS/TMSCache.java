package com.bradanor.velocityweather.Utilities.TMS;

import com.bradanor.velocityweather.Core.Models.ProductInstance;

/**
 * Keeps tile images of product instances, by tile.
 */
public interface TMSCache {
    void flush();

    /**
     * A tile is identified by its product instance together with x, y and zoom.
     */
    byte[] get(ProductInstance productInstance, int x, int y, int zoom);

    void put(ProductInstance productInstance, int x, int y, int zoom, byte[] tileImage);
}
