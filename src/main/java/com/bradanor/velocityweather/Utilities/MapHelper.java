package com.bradanor.velocityweather.Utilities;

import android.graphics.PointF;
import android.location.Location;
import android.graphics.Rect;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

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

    /**
     * Whether two bounds share any point: their latitude spans overlap and so do their longitude
     * spans, a span that crosses the antimeridian included.
     */
    public static boolean intersects(LatLngBounds a, LatLngBounds b) {
        // Latitudes do not wrap, so disjoint latitude spans are told apart by plain comparison.
        if (a.northeast.latitude < b.southwest.latitude || b.northeast.latitude < a.southwest.latitude) {
            return false;
        }
        // Longitude spans overlap exactly when one holds the other's west edge. Each test uses a
        // latitude inside the containing bounds' own span, so only longitude is checked, and
        // contains handles a span crossing the antimeridian.
        return a.contains(new LatLng(a.southwest.latitude, b.southwest.longitude))
                || b.contains(new LatLng(b.southwest.latitude, a.southwest.longitude));
    }

    /**
     * The distance between two coordinates along the earth's surface, in metres.
     */
    public static float distanceBetween(LatLng start, LatLng end) {
        float[] results = new float[1];
        // Location.distanceBetween writes the distance to results[0], so one element is enough.
        Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, results);
        return results[0];
    }
}
