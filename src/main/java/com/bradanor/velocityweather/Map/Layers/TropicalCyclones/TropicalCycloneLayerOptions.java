package com.bradanor.velocityweather.Map.Layers.TropicalCyclones;

import com.bradanor.velocityweather.Map.LayerOptions;

/**
 * Settings for Tropical Cyclone layer.
 */
final public class TropicalCycloneLayerOptions extends LayerOptions {

    public boolean mDrawOnlyVisiblePolygons;

    /**
     * Both constructors set z-index 999. This one leaves mDrawOnlyVisiblePolygons false.
     */
    public TropicalCycloneLayerOptions() {
        zIndex(999);
    }

    public TropicalCycloneLayerOptions(boolean drawOnlyVisiblePolygons) {
        zIndex(999);
        mDrawOnlyVisiblePolygons = drawOnlyVisiblePolygons;
    }

    /**
     * @return will be true if only the polygons for storms that can be seen, due to zoom level, will be drawn
     */
    public boolean isDrawOnlyVisiblePolygons() {
        return mDrawOnlyVisiblePolygons;
    }
}
