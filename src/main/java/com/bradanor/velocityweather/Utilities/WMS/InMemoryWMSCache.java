/*
 * Caches WMS images for one map rectangle at a time, keyed by product time plus the rectangle's
 * corners. get and put first compare the given ne and sw corners with cachedMapRect; any
 * difference empties the map and makes the new rectangle current, so images for the old view are
 * dropped.
 */
package com.bradanor.velocityweather.Utilities.WMS;

import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Utilities.MapHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache class for WMS images with simple HashMap
 */
public final class InMemoryWMSCache implements WMSCache {

    /**
     * Unbounded; entries leave only when the rectangle changes or flush runs.
     */
    public final Map<String, byte[]> animationImagesCache = new HashMap<>();
    public MapHelper.WMSMapRect cachedMapRect;

    private String getPath(ProductInstance productInstance, MapHelper.WMSMapRect mapRect) {
        return productInstance.time + mapRect.ne + mapRect.sw;
    }

    @Override public synchronized void flush() {
        cachedMapRect = null;
        animationImagesCache.clear();
    }

    @Override public synchronized byte[] get(ProductInstance productInstance, MapHelper.WMSMapRect mapRect) {

        // Null arguments return null without touching the cache or the current rectangle.
        if (productInstance == null || mapRect == null) {
            return null;
        }

        String path = getPath(productInstance, mapRect);

        if (cachedMapRect == null || !mapRect.ne.equals(cachedMapRect.ne) || !mapRect.sw.equals(cachedMapRect.sw)) {
            animationImagesCache.clear();
            cachedMapRect = mapRect;
        }

        return animationImagesCache.get(path);
    }

    @Override public synchronized void put(ProductInstance productInstance, MapHelper.WMSMapRect mapRect, byte[] image) {

        if (productInstance == null || mapRect == null) {
            return;
        }

        String path = getPath(productInstance, mapRect);

        if (cachedMapRect == null || !mapRect.ne.equals(cachedMapRect.ne) || !mapRect.sw.equals(cachedMapRect.sw)) {
            animationImagesCache.clear();
            cachedMapRect = mapRect;
        }

        // The first image stored for a key stays; later puts for it are ignored.
        if (animationImagesCache.get(path) == null) {
            animationImagesCache.put(path, image);
        }
    }

}
