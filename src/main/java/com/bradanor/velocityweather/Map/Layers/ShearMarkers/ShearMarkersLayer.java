/*
 * Shows wind shear markers on the map, using an upper icon for shears with tilt above 2 and a
 * lower icon otherwise. A ShearMarkersLoader fetches the data on create and on refresh, and each
 * result replaces all markers. The markers map ties every map marker back to its ShearMarker, for
 * clicks and for icon swaps. On camera moves the icons are rebuilt only when the size computed for
 * the new zoom differs from currentImageSize, which addMarkers sets whenever markers are placed.
 */
package com.bradanor.velocityweather.Map.Layers.ShearMarkers;

import com.bradanor.velocityweather.Core.Models.ShearMarker;
import com.bradanor.velocityweather.Core.Models.ShearMarkerArray;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.maps.model.BitmapDescriptor;
import unnamed.CameraChangeListener;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class ShearMarkersLayer extends Layer implements ShearLayerContract.LoadShearMarkersCallback {
    public Map<Marker, ShearMarker> markers = new HashMap<>();
    public ShearMarkersLoader mLoader;
    /**
     * Pixel size the current marker icons were built at; each camera change compares against it.
     */
    public int currentImageSize;
    public OnShearMarkerClickListener onShearMarkerClickListener;

    @Override
    public void onCreate(LayerOptions options) {
        Preconditions.checkInstanceOf(options, ShearMarkersLayerOptions.class);

        mLoader = new ShearMarkersLoader();
        // The first load starts right away; markers appear only once onShearsLoaded is called
        // back.
        mLoader.getShearMarkers(this);
    }

    public static interface OnShearMarkerClickListener {
        void onClick(ShearMarker ShearMarker);
    }

    @Override
    public void onDestroy() {
        mLoader.cancel();
        mLoader = null;

        removeMarkers();

        onShearMarkerClickListener = null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition, CameraChangeListener changeListener) {
        // Size depends on scale and zoom; when it is unchanged the existing icons stay, so plain
        // pans rebuild nothing.
        if (ShearMarkersResources.getImageSize(getScale(), cameraPosition.zoom) != currentImageSize) {
            currentImageSize = ShearMarkersResources.getImageSize(getScale(), cameraPosition.zoom);

            BitmapDescriptor lowerBitmapDescriptor = ShearMarkersResources.getLowerBitmapDescriptor(getContext(), cameraPosition.zoom);
            BitmapDescriptor upperBitmapDescriptor = ShearMarkersResources.getUpperBitmapDescriptor(getContext(), cameraPosition.zoom);

            for (Map.Entry<Marker, ShearMarker> markerEntry : markers.entrySet()) {
                // Same tilt test as addMarkers, so each marker keeps its upper or lower kind at
                // the new size.
                markerEntry.getKey().setIcon(markerEntry.getValue().tilt > 2 ? upperBitmapDescriptor : lowerBitmapDescriptor);
            }
        }
    }

    @Override
    public boolean onSelectMarker(Marker mapMarker) {
        // A marker not in the map gives null here, and that null still reaches the listener.
        ShearMarker shearMarker = markers.get(mapMarker);

        if (isUseInfoWindow()) {
            mapMarker.showInfoWindow();
        }

        if (onShearMarkerClickListener != null) {
            onShearMarkerClickListener.onClick(shearMarker);
        }

        // Returning true reports the selection as handled by this layer.
        return true;
    }

    @Override
    public void onRefresh() {
        mLoader.getShearMarkers(this);
    }

    private void addMarkers(List<ShearMarker> shears) {
        CameraPosition cameraPosition = getCameraPosition();
        // Recorded here so the next camera change compares against the size these icons use.
        currentImageSize = ShearMarkersResources.getImageSize(getScale(), cameraPosition.zoom);

        BitmapDescriptor lowerBitmapDescriptor = ShearMarkersResources.getLowerBitmapDescriptor(getContext(), cameraPosition.zoom);
        BitmapDescriptor upperBitmapDescriptor = ShearMarkersResources.getUpperBitmapDescriptor(getContext(), cameraPosition.zoom);

        for (ShearMarker shear : shears) {
            // Shears without a coordinate are skipped. Otherwise a marker is added when the lower
            // descriptor exists, or when tilt is above 2 and the upper one exists.
            if (shear.coordinate != null && ((shear.tilt > 2 && upperBitmapDescriptor != null) || lowerBitmapDescriptor != null)) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(shear.coordinate);
                markerOptions.icon(shear.tilt > 2 ? upperBitmapDescriptor : lowerBitmapDescriptor);
                // A centered anchor puts the middle of the icon on the coordinate.
                markerOptions.anchor(0.5f, 0.5f);
                markerOptions.zIndex(getZIndex());

                Marker marker = addMarker(markerOptions);

                markers.put(marker, shear);
            }
        }
    }

    private void removeMarkers() {
        for (Marker marker : markers.keySet()) {
            removeMarker(marker);
        }
        markers.clear();
    }

    @Override
    public void onShearsLoaded(ShearMarkerArray shears) {
        // Old markers go first, so a reload replaces the set instead of adding to it.
        removeMarkers();
        addMarkers(shears);
    }

    @Override
    public void onDataNotAvailable() {

    }

    public void setOnShearMarkerClickListener(OnShearMarkerClickListener onShearMarkerClickListener) {
        this.onShearMarkerClickListener = onShearMarkerClickListener;
    }
}
