/*
 * Splits the hurricane hunter layer into a cancellable loader that fetches flights, a presenter
 * that draws or removes them, and an info window adapter that builds views for one point of one
 * flight.
 */
package com.bradanor.velocityweather.Map.Layers.HurricaneHunters;

import android.view.View;

import com.bradanor.velocityweather.Core.Models.Tropical.HurricaneHunter;
import com.bradanor.velocityweather.Core.Models.Tropical.HurricaneHunterPoint;

import java.util.List;

/**
 * How the hurricane hunter layer gets, draws and describes its flights.
 */
public interface HurricaneHuntersContract {

    interface Loader {
        void getHurricaneHunters(LoadHurricaneHuntersCallback callback);

        void cancel();
    }

    interface LoadHurricaneHuntersCallback {
        void onHurricaneHuntersLoaded(List<HurricaneHunter> hurricaneHunters);

        void onDataNotAvailable();
    }

    interface Presenter {
        void presentHurricaneHunters(List<HurricaneHunter> hurricaneHunters);

        void removeHurricaneHunters();
    }

    interface InfoWindowAdapter {
        /**
         * Takes the flight along with the point, so a view can describe the point within its
         * flight.
         */
        View getInfoContents(HurricaneHunter hurricaneHunter, HurricaneHunterPoint point);

        View getInfoWindow(HurricaneHunter hurricaneHunter, HurricaneHunterPoint point);
    }
}
