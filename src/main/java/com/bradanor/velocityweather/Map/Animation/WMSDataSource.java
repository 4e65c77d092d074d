package com.bradanor.velocityweather.Map.Animation;

import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Utilities.MapHelper;

/**
 * Fetches one WMS image; called on a worker thread.
 */
public interface WMSDataSource {
    /**
     * @return the image bytes, or null when the image could not be had
     */
    byte[] requestWMSFrame(MapHelper.WMSMapRect mapRect, ProductInstance instance, String forecastTime);

    /** Stops the requests in flight; sources whose requests run to completion do nothing. */
    default void cancelWMSRequests() {
    }
}
