/*
 * Keeps recently used TMS tile images in memory, keyed by product time and tile coordinates, with
 * every access synchronized on the cache instance.
 */
package com.bradanor.velocityweather.Utilities.TMS;

import com.bradanor.velocityweather.Core.Models.ProductInstance;

import android.util.LruCache;

/**
 * Cache class for TMS images with LRU cache
 */
public final class InMemoryTMSCache implements TMSCache {

    /**
     * With LruCache's default entry size of one, this holds at most 125 tiles and evicts the least
     * recently used.
     */
    public final LruCache<String, byte[]> animationImagesCache = new LruCache<>(125);

    /**
     * Parts are joined with separators, so distinct tiles give distinct keys.
     */
    private String getPath(ProductInstance productInstance, int x, int y, int zoom) {
        return productInstance.time + "/" + x + "/" + y + "/" + zoom;
    }

    @Override public synchronized void flush() {
        animationImagesCache.evictAll();
    }

    @Override public synchronized byte[] get(ProductInstance productInstance, int x, int y, int zoom) {
        String path = getPath(productInstance, x, y, zoom);
        return animationImagesCache.get(path);
    }

    @Override public synchronized void put(ProductInstance productInstance, int x, int y, int zoom, byte[] tileImage) {
        String path = getPath(productInstance, x, y, zoom);
        // An existing entry is kept, so a second put for the same tile leaves the first image in
        // place.
        if (animationImagesCache.get(path) == null) {
            animationImagesCache.put(path, tileImage);
        }
    }

}
