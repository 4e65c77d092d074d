/*
 * Contracts between the lightning layer and its helpers. A loader fetches strikes for a map region
 * and time window and reports them through the callback. A presenter draws the strike markers or
 * removes them.
 */
package com.bradanor.velocityweather.Map.Layers.LightningStrikes;

import com.bradanor.velocityweather.Core.Models.Observation.LightningStrike;

import java.util.Date;
import java.util.List;

import com.google.android.gms.maps.model.VisibleRegion;

public interface LightningStrikesContract {

    interface Presenter {
        void presentLightningStrikes(List<LightningStrike> lightningStrikes);
        void removeLightningStrikes();
    }

    interface Loader {
        void getLightningStrikes(final VisibleRegion visibleRegion,final Date startDate, final Date endDate, final LoadLightningStrikesCallback callback);
        void cancel();
    }

    interface LoadLightningStrikesCallback {
        void onLightningStrikesLoaded(List<LightningStrike> lightningStrikes);
        void onDataNotAvailable();
    }
}
