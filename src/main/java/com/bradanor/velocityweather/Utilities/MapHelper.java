package com.bradanor.velocityweather.Utilities;

import android.graphics.PointF;
import android.graphics.Rect;

/**
 * Map geometry helpers.
 */
public final class MapHelper {

    /**
     * The map area of a WMS image: the screen frame it covers, its EPSG:3857 corners and its size
     * in pixels.
     */
    public static final class WMSMapRect {
        public final Rect frame;
        public final PointF ne;
        public final PointF sw;
        public final int imageWidth;
        public final int imageHeight;

        public WMSMapRect(Rect frame, PointF ne, PointF sw, int imageWidth, int imageHeight) {
            this.frame = frame;
            this.ne = ne;
            this.sw = sw;
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
        }
    }
}
