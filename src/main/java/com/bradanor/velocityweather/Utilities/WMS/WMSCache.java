package com.bradanor.velocityweather.Utilities.WMS;

import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Utilities.MapHelper;

/**
 * Keeps WMS images of product instances for a map rectangle.
 */
public interface WMSCache {
    void flush();

    /**
     * An image is found by its product instance and the map rectangle it covers.
     */
    byte[] get(ProductInstance productInstance, MapHelper.WMSMapRect mapRect);

    void put(ProductInstance productInstance, MapHelper.WMSMapRect mapRect, byte[] image);
}
