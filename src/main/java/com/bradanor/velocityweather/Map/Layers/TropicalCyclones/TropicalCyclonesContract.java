/*
 * Declares the roles of the cyclone layer with no code of their own: a Loader fetches cyclones and
 * answers through a LoadTropicalCyclonesCallback, a Presenter draws or clears them, and an
 * InfoWindowAdapter builds the views for one point of a cyclone.
 */
package com.bradanor.velocityweather.Map.Layers.TropicalCyclones;

import android.view.View;

import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclone;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclonePoint;

import java.util.List;

/**
 * How the tropical cyclone layer gets, draws and describes its cyclones.
 */
public interface TropicalCyclonesContract {

    interface Loader {
        void getTropicalCyclones(LoadTropicalCyclonesCallback callback);

        void cancel();
    }

    interface LoadTropicalCyclonesCallback {
        void onTropicalCyclonesLoaded(List<TropicalCyclone> tropicalCyclones);

        /**
         * The failure path of a load; it carries no list, so an empty list in
         * onTropicalCyclonesLoaded is a separate outcome.
         */
        void onDataNotAvailable();
    }

    interface Presenter {
        void presentTropicalCyclones(List<TropicalCyclone> tropicalCyclones);

        void removeTropicalCyclones();
    }

    interface InfoWindowAdapter {
        /**
         * Takes the cyclone and one of its points where GoogleMap's own adapter takes a Marker.
         */
        View getInfoContents(TropicalCyclone cyclone, TropicalCyclonePoint point);

        View getInfoWindow(TropicalCyclone cyclone, TropicalCyclonePoint point);
    }
}
