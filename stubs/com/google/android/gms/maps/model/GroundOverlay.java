// Stand-in for the Google Maps renderer (Play Services cannot run here): a ground overlay on the
// stand-in GoogleMap, keeping its state in memory.
package com.google.android.gms.maps.model;

import java.util.List;

public final class GroundOverlay {

    private final List<GroundOverlay> onMap;
    private BitmapDescriptor image;
    private final LatLngBounds bounds;
    private final float zIndex;
    private boolean visible;
    private float transparency;

    /** Stand-in: made by GoogleMap.addGroundOverlay, which passes the list of overlays on the map. */
    public GroundOverlay(GroundOverlayOptions options, List<GroundOverlay> onMap) {
        this.onMap = onMap;
        image = options.getImage();
        bounds = options.getBounds();
        zIndex = options.getZIndex();
        visible = options.isVisible();
        transparency = options.getTransparency();
    }

    public void remove() {
        onMap.remove(this);
    }

    /** Stand-in only: the image last given to the overlay. */
    public BitmapDescriptor getImage() {
        return image;
    }

    public void setImage(BitmapDescriptor imageDescriptor) {
        image = imageDescriptor;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getTransparency() {
        return transparency;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }
}
