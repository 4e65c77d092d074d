package com.bradanor.velocityweather.Map;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

/**
 * A helper class which allows us to handle various events on the {@code GoogleMap} object. It
 * duplicates methods provided by the {@code GoogleMap} contract and provides default implementation.
 * Class extensions can override these methods when necessary like when a {@code Marker} is selected.
 */
public class LayerPresenter {

    public GoogleMap googleMap;

    /**
     * Store the selected marker when selectMarker is called. It is up to the subclass to call
     * deselect marker to reset this back to null.
     */
    public Marker selectedMarker = null;

    public LayerPresenter(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    /**
     * Deselects and unselects the marker.
     */
    public void deselectMarker() {
        // Call the deselect method and deselect the marker
        onDeselectMarker(selectedMarker);
        // Cleared after the hook so onDeselectMarker still receives the marker; it may be null
        // when nothing was selected.
        selectedMarker = null;
    }

    /**
     * Returns the selected marker. This can be null.
     */
    public Marker getSelectedMarker() {
        return selectedMarker;
    }

    public boolean hasSelectedMarker() {
        return selectedMarker != null;
    }

    /**
     * Subclasses should override. This method is used to pre-check to see if the SDK should even
     * attempt to select the marker.
     *
     * @param marker The marker to lookup
     * @return True if this map contains the provided marker.
     */
    public boolean isContainsMarker(Marker marker) {
        // By default no marker is claimed; subclasses must override it to receive selections.
        return false;
    }

    /**
     * Returns whether the provided {@code MapMarker} is selected as the click marker for this
     * layer.
     *
     * @param marker The marker to check for equality
     */
    public boolean isMarkerSelected(Marker marker) {
        Marker selectedMarker = getSelectedMarker();

        // Compares with equals, not identity, so equal marker instances count as selected.
        return selectedMarker != null && selectedMarker.equals(marker);
    }

    /**
     * Handles the deselecting of the marker and cleans up after it.
     *
     * @param marker The marker to deselect
     */
    public void onDeselectMarker(Marker marker) {
    }

    /**
     * Handles the selecting of the marker. Overload this to add additional logic.
     *
     * @param marker The marker to be selected
     * @return If returns true then the event has been consumed and the event will not continue to
     * be processed. If false then everything continues as normal.
     */
    public boolean onSelectMarker(Marker marker) {
        return false;
    }

    /**
     * Removes the marker from the map. If the marker is selected then it will deselect it the
     * marker as well.
     *
     * @param marker The marker to remove
     */
    public void removeMarker(Marker marker) {

        // If we are removing a marker that is selected then deselect it as well.
        if (isMarkerSelected(marker)) {deselectMarker();}

        marker.remove();
    }

    /**
     * Selects the marker provided as the click marker for this layer.
     *
     * @param marker The marker to be selected.
     */
    public boolean selectMarker(Marker marker) {
        // The selection is stored even when the hook returns false, and a previously selected
        // marker is replaced without its deselect hook being called.
        selectedMarker = marker;

        return onSelectMarker(marker);
    }

	// Methods from the google map contract

    /**
     * Adds a circle to the map.
     */
    public Circle addCircle(CircleOptions options) {
        return googleMap.addCircle(options);
    }

    /**
     * Adds a ground overlay to the map.
     */
    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        return googleMap.addGroundOverlay(options);
    }

    /**
     * Adds a marker to the map.
     *
     * @param options The options with which the {@code MapMarker} is created.
     * @return The newly added {@code MapMarker} instance.
     */
    public Marker addMarker(MarkerOptions options) {
        return googleMap.addMarker(options);
    }

    /**
     * Adds a polygon to this map. The created polygon is added to the map.
     */
    public Polygon addPolygon(PolygonOptions options) {
        return googleMap.addPolygon(options);
    }

    /**
     * Adds a polyline to the map.
     */
    public Polyline addPolyline(PolylineOptions options) {
        return googleMap.addPolyline(options);
    }

    /**
     * Adds a tile overlay to the map.
     */
    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        return googleMap.addTileOverlay(options);
    }
}
