/*
 * Splits the spaghetti plot layer into a cancellable loader for the plots, a presenter that draws
 * or removes them, and an info window adapter that builds views for one plot point.
 */
package com.bradanor.velocityweather.Map.Layers.SpaghettiPlots;

import android.view.View;

import com.bradanor.velocityweather.Core.Models.Tropical.SpaghettiPlot;
import com.bradanor.velocityweather.Core.Models.Tropical.SpaghettiPlotPoint;

import java.util.List;

/**
 * How the spaghetti plot layer gets, draws and describes its plots.
 */
public interface SpaghettiPlotsContract {

    interface Loader {
        void getSpaghettiPlots(LoadSpaghettiPlotsCallback callback);

        void cancel();
    }

    interface LoadSpaghettiPlotsCallback {
        void onSpaghettiPlotsLoaded(List<SpaghettiPlot> spaghettiPlots);

        void onDataNotAvailable();
    }

    interface Presenter {
        void presentSpaghettiPlots(List<SpaghettiPlot> spaghettiPlots);

        void removeSpaghettiPlots();
    }

    interface InfoWindowAdapter {
        /**
         * Takes only the point, so any plot-level detail a view shows must be reachable from the
         * point itself.
         */
        View getInfoContents(SpaghettiPlotPoint spaghettiPlotPoint);

        View getInfoWindow(SpaghettiPlotPoint spaghettiPlotPoint);
    }
}
