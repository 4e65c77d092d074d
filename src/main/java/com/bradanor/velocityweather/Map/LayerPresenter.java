package com.bradanor.velocityweather.Map;

import com.google.android.gms.maps.GoogleMap;

import unnamed.Circle;
import unnamed.CircleOptions;
import unnamed.GroundOverlay;
import unnamed.GroundOverlayOptions;
import unnamed.MapMarker;
import unnamed.MarkerOptions;
import unnamed.MarkerWrapper;
import unnamed.Polygon;
import unnamed.PolygonOptions;
import unnamed.PolylineOptions;
import unnamed.TileOverlay;
import unnamed.TileOverlayOptions;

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
    public MapMarker selectedMarker = null;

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
    public MapMarker getSelectedMarker() {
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
    public boolean isContainsMarker(MapMarker marker) {
        // By default no marker is claimed; subclasses must override it to receive selections.
        return false;
    }

    /**
     * Returns whether the provided {@code MapMarker} is selected as the click marker for this
     * layer.
     *
     * @param marker The marker to check for equality
     */
    public boolean isMarkerSelected(MapMarker marker) {
        MapMarker selectedMarker = getSelectedMarker();

        // Compares with equals, not identity, so equal marker instances count as selected.
        return selectedMarker != null && selectedMarker.equals(marker);
    }

    /**
     * Handles the deselecting of the marker and cleans up after it.
     *
     * @param marker The marker to deselect
     */
    public void onDeselectMarker(MapMarker marker) {
    }

    /**
     * Handles the selecting of the marker. Overload this to add additional logic.
     *
     * @param marker The marker to be selected
     * @return If returns true then the event has been consumed and the event will not continue to
     * be processed. If false then everything continues as normal.
     */
    public boolean onSelectMarker(MapMarker marker) {
        return false;
    }

    /**
     * Removes the marker from the map. If the marker is selected then it will deselect it the
     * marker as well.
     *
     * @param marker The marker to remove
     */
    public void removeMarker(MapMarker marker) {

        // If we are removing a marker that is selected then deselect it as well.
        if (isMarkerSelected(marker)) {deselectMarker();}

        marker.remove();
    }

    /**
     * Selects the marker provided as the click marker for this layer.
     *
     * @param marker The marker to be selected.
     */
    public boolean selectMarker(MapMarker marker) {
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
        return googleMap.a(options);
    }

    /**
     * Adds a ground overlay to the map.
     */
    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        return googleMap.a(options);
    }

    /**
     * Adds a marker to the map.
     *
     * @param options The options with which the {@code MapMarker} is created.
     * @return The newly added {@code MapMarker} instance.
     */
    public MapMarker addMarker(MarkerOptions options) {
        return googleMap.a(options);
    }

    /**
     * Adds a polygon to this map. The created polygon is added to the map.
     */
    public Polygon addPolygon(PolygonOptions options) {
        return googleMap.a(options);
    }

    /**
     * Adds a polyline to the map.
     */
    public MarkerWrapper addPolyline(PolylineOptions options) {
        return googleMap.a(options);
    }

    /**
     * Adds a tile overlay to the map.
     */
    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        return googleMap.a(options);
    }
}
