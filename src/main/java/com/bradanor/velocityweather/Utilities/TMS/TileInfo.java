/*
 * Describes one Web Mercator map tile: its x, y and zoom, its geographic north-west and south-east
 * corners, and the rectangle between the points listener.toPoint returns for them. A tile can be
 * built from tile indices or from a location, which is first converted to the tile containing it.
 */
package com.bradanor.velocityweather.Utilities.TMS;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.maps.model.LatLng;

import unnamed.CameraChangeListener;

/**
 * Helper class to tile coordinates
 */
public class TileInfo {

    public final int zoom;
    public final int x;
    public final int y;
    public final LatLng nw;
    public final LatLng se;
    public final Rect rect;

    public TileInfo(CameraChangeListener listener, int x, int y, int zoom) {
        this.zoom = zoom;
        this.x = x;
        this.y = y;

        nw = new LatLng(y2lat(y, zoom), x2lon(x, zoom));
        Point p1 = listener.toPoint(nw);

        // The south-east corner is the north-west corner of the next tile diagonally, (x + 1, y +
        // 1).
        se = new LatLng(y2lat(y + 1, zoom), x2lon(x + 1, zoom));
        Point p2 = listener.toPoint(se);

        rect = new Rect(p1.x, p1.y, p2.x, p2.y);
    }

    @SuppressWarnings("WeakerAccess")
    public TileInfo(CameraChangeListener listener, LatLng latLng, int zoom) {
        this.zoom = zoom;

        x = lon2x(latLng.longitude, zoom);
        y = lat2y(latLng.latitude, zoom);

        nw = new LatLng(y2lat(y, zoom), x2lon(x, zoom));
        Point p1 = listener.toPoint(nw);

        se = new LatLng(y2lat(y + 1, zoom), x2lon(x + 1, zoom));
        Point p2 = listener.toPoint(se);

        rect = new Rect(p1.x, p1.y, p2.x, p2.y);
    }

    @Override
    public String toString() {
        return "[x = " + x + "] [y = " + y + "] [zoom = " + zoom + "]";
    }

    private int lon2x(double longitude, int zoom) {
        // At zoom z there are 2^z columns; longitude 0 at zoom 1 gives (0 + 180) / 360 * 2 = 1,
        // the eastern column.
        return (int) Math.floor((longitude + 180) / 360 * (1 << zoom));
    }

    private int lat2y(double latitude, int zoom) {
        return (int) Math.floor(
                (1 - Math.log(Math.tan(Math.toRadians(latitude)) + 1 / Math.cos(Math.toRadians(latitude))) / Math.PI) / 2 * (1 << zoom));
    }

    private double x2lon(int x, int zoom) {
        return x / Math.pow(2.0, zoom) * 360.0 - 180;
    }

    /**
     * Inverse of lat2y for a tile's top edge: y = 0 gives atan(sinh(pi)), about 85.05 degrees, the
     * northern map limit.
     */
    private double y2lat(int y, int zoom) {
        double n = Math.PI - (2.0 * Math.PI * y) / Math.pow(2.0, zoom);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

}
