// Stand-in for the Google Maps renderer (Play Services cannot run here): a marker on the stand-in
// GoogleMap, keeping its state in memory.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private static int nextId;

    private final String id = "m" + nextId++;
    private final List<Marker> onMap;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private float anchorU;
    private float anchorV;
    private float infoWindowAnchorU;
    private float infoWindowAnchorV;
    private boolean draggable;
    private boolean visible;
    private float rotation;
    /**
     * The z-index is fixed at creation in this stub, while the Maps SDK's Marker can also change
     * it with setZIndex.
     */
    private final float zIndex;
    private Object tag;
    private boolean infoWindowShown;

    /** Stand-in: made by GoogleMap.addMarker, which passes the list of markers on the map. */
    public Marker(MarkerOptions options, List<Marker> onMap) {
        // The snippet starts null because this stub's MarkerOptions carries none, whereas the Maps
        // SDK copies MarkerOptions.snippet.
        this.onMap = onMap;
        position = options.getPosition();
        icon = options.getIcon();
        title = options.getTitle();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        infoWindowAnchorU = options.getInfoWindowAnchorU();
        infoWindowAnchorV = options.getInfoWindowAnchorV();
        draggable = options.isDraggable();
        visible = options.isVisible();
        rotation = options.getRotation();
        zIndex = options.getZIndex();
    }

    public String getId() {
        return id;
    }

    public void remove() {
        infoWindowShown = false;
        onMap.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latlng) {
        if (latlng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        position = latlng;
    }

    /** Stand-in only: the icon last given to the marker. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor iconDescriptor) {
        icon = iconDescriptor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
    }

    public void setInfoWindowAnchor(float anchorU, float anchorV) {
        infoWindowAnchorU = anchorU;
        infoWindowAnchorV = anchorV;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            infoWindowShown = false;
        }
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getZIndex() {
        return zIndex;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Only one info window is open at a time: showing this one closes the others on the map. */
    public void showInfoWindow() {
        if (!visible || !onMap.contains(this)) {
            return;
        }
        for (Marker other : onMap) {
            other.infoWindowShown = false;
        }
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    @Override
    public String toString() {
        return "Marker{" + id + ", position=" + position + ", title=" + title + "}";
    }
}
