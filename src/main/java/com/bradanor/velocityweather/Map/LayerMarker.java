/*
 * Wraps a Google Maps Marker and forwards each getter and setter straight to it, adding only a
 * Bitmap-based icon setter. Equality and hashing also come from the wrapped marker, so two
 * wrappers around the same marker count as one element in sets and as one key in maps. The marker
 * passed in must not be null, because every method dereferences it.
 */
package com.bradanor.velocityweather.Map;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

/**
 * A wrapper to the {@code MapMarker} object. It allows us to perform operations and provide helper
 * methods on the {@code MapMarker}.
 */
public class LayerMarker {

    /**
     * Public and reassignable, so changing it also changes what equals and hashCode compare. A
     * wrapper stored in a hash set would then sit under a stale hash.
     */
    public Marker mMarker;

    /**
     * Creates a wrapper for {@code MapMarker}s.
     *
     * @param marker The google marker
     */
    public LayerMarker(Marker marker) {
        mMarker = marker;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // The exact class check, rather than instanceof, means a subclass instance never equals a
        // plain LayerMarker. This keeps equals symmetric.
        if (object == null || LayerMarker.class != object.getClass()) return false;

        LayerMarker that = (LayerMarker) object;

        // Delegates to the marker's own equals, so wrappers built separately around the same
        // marker are equal.
        return mMarker.equals(that.mMarker);
    }

    public String getId() {
        return mMarker.getId();
    }

    public LatLng getPosition() {
        return mMarker.getPosition();
    }

    public String getSnippet() {
        return mMarker.getSnippet();
    }

    public String getTitle() {
        return mMarker.getTitle();
    }

    @Override
    public int hashCode() {
        // Mirrors equals by using the marker's hash, so equal wrappers share a hash code.
        return mMarker.hashCode();
    }

    public void hideInfoWindow() {
        mMarker.hideInfoWindow();
    }

    public boolean isDraggable() {
        return mMarker.isDraggable();
    }

    public boolean isInfoWindowShown() {
        return mMarker.isInfoWindowShown();
    }

    public boolean isVisible() {
        return mMarker.isVisible();
    }

    public void remove() {
        mMarker.remove();
    }

    public void setAnchor(float anchorU, float anchorV) {
        mMarker.setAnchor(anchorU, anchorV);
    }

    public void setDraggable(boolean draggable) {
        mMarker.setDraggable(draggable);
    }

    /**
     * Sets an icon for this marker.
     *
     * @param bitmap The icon to be used as the marker.
     */
    public void setIcon(Bitmap bitmap) {
        // Builds a new descriptor from the bitmap on every call.
        mMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    public void setInfoWindowAnchor(float anchorU, float anchorV) {
        mMarker.setInfoWindowAnchor(anchorU, anchorV);
    }

    public void setPosition(LatLng latLng) {
        mMarker.setPosition(latLng);
    }

    public void setSnippet(String snippet) {
        mMarker.setSnippet(snippet);
    }

    public void setTitle(String title) {
        mMarker.setTitle(title);
    }

    public void setVisible(boolean visible) {
        mMarker.setVisible(visible);
    }

    public void showInfoWindow() {
        mMarker.showInfoWindow();
    }
}
