package com.bradanor.velocityweather.Map.PointQuery;

import com.bradanor.velocityweather.Core.Models.PointQuery.PointQuery;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * How a layer answers what its data is at a coordinate.
 */
public interface PointQueryContract {

    interface Callback {
        void onPointQueriesLoaded(List<PointQuery> pointQueries);

        void onDataNotAvailable();
    }

    /**
     * Looks up this layer's data at the coordinate and reports the result through the Callback.
     */
    interface Loader {
        void getPointQuery(LatLng coordinate, Callback callback);
    }
}
