package com.bradanor.velocityweather.Map.Layers.LSR;

import com.bradanor.velocityweather.Core.Models.Observation.LocalStormReport;

import java.util.Date;
import java.util.List;

/**
 * How the local storm reports layer gets the reports issued in a time window.
 */
public interface LSRLayerContract {

    interface Loader {
        /**
         * Reports issued between startDate and endDate; the layer's maxAge, in hours, sets how far
         * back startDate lies.
         */
        void getLSRs(Date startDate, Date endDate, LoadLSRCallback callback);

        /**
         * Stops the pending getLSRs request.
         */
        void cancel();
    }

    interface LoadLSRCallback {
        void onLSRLoaded(List<LocalStormReport> lsrs);

        void onDataNotAvailable();
    }
}
