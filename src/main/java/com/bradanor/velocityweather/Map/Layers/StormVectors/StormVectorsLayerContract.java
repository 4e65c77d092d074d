/*
 * Declares the parts a storm vectors layer works through: a loader that fetches vectors with or
 * without a NEXRAD site, looks up the cities in a vector's cone and can cancel, the two callbacks
 * its requests answer, and an info window adapter for one vector.
 */
package com.bradanor.velocityweather.Map.Layers.StormVectors;

import android.view.View;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.StormVectors.StormVector;

import java.util.List;

/**
 * How a storm vectors layer gets its vectors and the cities in a vector's cone, and shows a
 * vector's info window.
 */
public interface StormVectorsLayerContract {

    interface Loader {
        void getStormVectors(LoadStormVectorsCallback callback);

        void getStormVectors(String nexradSite, LoadStormVectorsCallback callback);

        void requestCities(StormVector stormVector, LoadCitiesCallback callback);

        void cancel();
    }

    interface LoadStormVectorsCallback {
        void onStormVectorsLoaded(List<StormVector> stormVectors);

        void onDataNotAvailable();
    }

    interface LoadCitiesCallback {
        /**
         * Hands back the vector the cities were asked for, so replies can be matched to their
         * vector when several requests overlap.
         */
        void onCitiesLoaded(StormVector stormVector, List<Placemark> placemarks);

        void onDataNotAvailable();
    }

    interface InfoWindowAdapter {
        View getInfoContents(StormVector stormVector);

        View getInfoWindow(StormVector stormVector);
    }
}
