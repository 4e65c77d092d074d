// Stand-in for the Google Maps renderer (Play Services cannot run here): converts between screen
// pixels and coordinates with Web Mercator (256-pixel tiles, world width 256 * 2^zoom pixels), from
// the camera, the view's size and the map's padding when the projection was taken. Bearing and tilt
// are not applied: the stand-in always looks straight down with north up.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private static final double TILE_SIZE = 256.0;

    private final int width;
    private final int height;
    private final double worldSize;
    /** World pixel of the camera target. */
    private final double targetX;
    private final double targetY;
    /** Screen pixel that shows the camera target: the centre of the padded area. */
    private final double centerX;
    private final double centerY;

    Projection(CameraPosition camera, int width, int height, int paddingLeft, int paddingTop,
               int paddingRight, int paddingBottom) {
        this.width = width;
        this.height = height;
        worldSize = TILE_SIZE * Math.pow(2.0, camera.zoom);
        targetX = worldX(camera.target.longitude);
        targetY = worldY(camera.target.latitude);
        centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2.0;
        centerY = paddingTop + (height - paddingTop - paddingBottom) / 2.0;
    }

    public Point toScreenLocation(LatLng location) {
        double dx = worldX(location.longitude) - targetX;
        // Use the copy of the world nearest the camera target.
        dx = dx - worldSize * Math.floor(dx / worldSize + 0.5);
        double dy = worldY(location.latitude) - targetY;
        return new Point((int) Math.round(centerX + dx), (int) Math.round(centerY + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        return toLatLng(point.x, point.y);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = toLatLng(0, height);
        LatLng nearRight = toLatLng(width, height);
        LatLng farLeft = toLatLng(0, 0);
        LatLng farRight = toLatLng(width, 0);
        double west = nearLeft.longitude;
        double east = nearRight.longitude;
        if (width >= worldSize) {
            west = -180.0;
            east = Math.nextDown(180.0);
        }
        LatLngBounds bounds = new LatLngBounds(new LatLng(nearLeft.latitude, west),
                new LatLng(farLeft.latitude, east));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }

    private LatLng toLatLng(double screenX, double screenY) {
        double x = targetX + (screenX - centerX);
        double y = Math.max(0.0, Math.min(worldSize, targetY + (screenY - centerY)));
        double longitude = x / worldSize * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y / worldSize))));
        return new LatLng(latitude, longitude);
    }

    private double worldX(double longitude) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-89.9999, Math.min(89.9999, latitude))));
        return (0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI)) * worldSize;
    }
}
