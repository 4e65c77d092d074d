package com.bradanor.velocityweather.Map.Layers.MetarPin;

import com.google.android.gms.maps.model.LatLng;

/**
 * How the METAR pin layer looks up the place, observation and alerts at a coordinate.
 */
public interface MetarPinContract {

    interface Loader {
        /**
         * One lookup gives the place, the observation and the alerts for the coordinate.
         */
        void getMetarPinData(LatLng coordinate, LoadMetarPinDataCallback callback);

        /**
         * Stops the pending lookup.
         */
        void cancel();
    }

    interface LoadMetarPinDataCallback {
        void onMetarPinDataLoaded(MetarPinData metarPinData);

        void onDataNotAvailable();
    }
}
