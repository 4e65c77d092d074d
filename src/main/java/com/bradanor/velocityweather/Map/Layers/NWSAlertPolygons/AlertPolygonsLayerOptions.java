package com.bradanor.velocityweather.Map.Layers.NWSAlertPolygons;

import com.bradanor.velocityweather.Map.LayerOptions;

/**
 * Layer options for {@link AlertPolygonsLayer}
 */
public final class AlertPolygonsLayerOptions extends LayerOptions {

    public boolean mDrawOnlyVisiblePolygons;

    public AlertPolygonsLayerOptions() {
        this(false);
    }

    public AlertPolygonsLayerOptions(boolean drawOnlyVisiblePolygons) {
        // Alert polygons default to z-index 996 so they draw above layers with lower z-indexes;
        // callers may override it after construction.
        zIndex(996.f);
        mDrawOnlyVisiblePolygons = drawOnlyVisiblePolygons;
    }

    /**
     * Defines by true if you want to draw only the visible alert polygons on map
     *
     * @return true if visible alert polygons draw only on map
     */
    public boolean isDrawOnlyVisiblePolygons() {
        return mDrawOnlyVisiblePolygons;
    }

}
