// Stand-in for the Google Maps renderer (Play Services cannot run here): a polyline on the stand-in
// GoogleMap, keeping its state in memory.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    /**
     * Unlike the Maps library, points, width and colour have no setters here.
     */
    private final List<Polyline> onMap;
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private float zIndex;
    private boolean visible = true;

    /** Stand-in: made by GoogleMap.addPolyline, which passes the list of polylines on the map. */
    public Polyline(PolylineOptions options, List<Polyline> onMap) {
        this.onMap = onMap;
        points = new ArrayList<>(options.getPoints());
        width = options.getWidth();
        color = options.getColor();
        zIndex = options.getZIndex();
    }

    public void remove() {
        onMap.remove(this);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
