/*
 * Layer options for spaghetti plots. They add a flag telling the presenter to draw only visible
 * polygons, and both constructors set the z-index to 998.
 */
package com.bradanor.velocityweather.Map.Layers.SpaghettiPlots;

import com.bradanor.velocityweather.Map.LayerOptions;

public final class SpaghettiPlotLayerOptions extends LayerOptions {

    public boolean mDrawOnlyVisiblePolygons;

    public SpaghettiPlotLayerOptions() {
        zIndex(998f);
    }

    public SpaghettiPlotLayerOptions(boolean mDrawOnlyVisiblePolygons) {
        zIndex(998f);
        this.mDrawOnlyVisiblePolygons = mDrawOnlyVisiblePolygons;
    }

    public boolean isDrawOnlyVisiblePolygons() {
        return mDrawOnlyVisiblePolygons;
    }
}
