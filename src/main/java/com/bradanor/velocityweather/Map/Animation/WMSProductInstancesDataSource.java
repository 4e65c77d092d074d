package com.bradanor.velocityweather.Map.Animation;

import com.bradanor.velocityweather.Core.Models.ProductInstance;

import java.util.List;

/**
 * Supplies the product instances a {@link WMSAnimation} builds its frames from.
 */
public interface WMSProductInstancesDataSource {
    interface InstancesCallback {
        /**
         * The forecast time comes with the whole list, not with each instance.
         */
        void onInstancesLoaded(List<ProductInstance> instances, String forecastTime);

        /**
         * Called instead of onInstancesLoaded when no instances can be had.
         */
        void onDataNotAvailable();
    }

    void requestProductInstances(InstancesCallback callback);

    /**
     * Stops a pending requestProductInstances.
     */
    void cancel();
}
