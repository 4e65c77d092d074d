package com.bradanor.velocityweather.Map;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.bradanor.velocityweather.Map.PointQuery.PointQueryContract;
import com.bradanor.velocityweather.Utilities.MapHelper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.HashSet;
import java.util.Set;

import unnamed.CameraChangeListener;

/**
 * A layer of the weather map. Layers are made by {@link WeatherMap#addLayer(Class, LayerOptions)}
 * with their no-argument constructor; the map then calls {@link #onCreate(LayerOptions)} and passes
 * its events to the hooks below, which do nothing unless a subclass overrides them.
 */
public class Layer extends LayerPresenter {

    /** Half the circumference of the earth in EPSG:3857 metres. */
    private static final double MERCATOR_HALF_WORLD = 20037508.34;

    /**
     * Null before attach and after detach; getContext and the other weatherMap getters need it
     * set.
     */
    public WeatherMap weatherMap;
    public LayerOptions options;

    /** Whether the layer's markers open an info window when selected. */
    public boolean useInfoWindow = true;

    /** The markers this layer added, so the map can hand their events to this layer. */
    public final Set<Marker> layerMarkers = new HashSet<>();

    public Layer() {
        // The presenter starts with no map; attach supplies googleMap before onCreate runs.
        super(null);
    }

    /**
     * Puts the layer on the map and creates it.
     */
    void attach(WeatherMap weatherMap, LayerOptions options) {
        this.weatherMap = weatherMap;
        this.googleMap = weatherMap.googleMap;
        this.options = options;
        // Runs last, so the hook can already read options and add markers.
        onCreate(options);
    }

    /**
     * Destroys the layer and takes it off the map; markers added after this throw.
     */
    void detach() {
        // Runs while weatherMap and googleMap are still set, so the hook can still remove its
        // markers; clearing them afterwards makes addMarker throw.
        onDestroy();
        weatherMap = null;
        googleMap = null;
    }

    // Hooks

    public void onCreate(LayerOptions options) {
    }

    public void onDestroy() {
    }

    public void onRefresh() {
    }

    public void onUpdateOpacity() {
    }

    public void onCameraChange(CameraPosition cameraPosition, CameraChangeListener listener) {
    }

    /**
     * @return true when the layer consumed the touch
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    public void onMarkerDragEnd(Marker marker) {
    }

    public void onInfoWindowClick(Marker marker) {
    }

    /**
     * @return the whole info window for a marker of this layer, or null for the default frame
     */
    public View getInfoWindow(Context context, Marker marker) {
        return null;
    }

    /**
     * @return the contents of the info window for a marker of this layer, or null for the default
     */
    public View getInfoContents(Context context, Marker marker) {
        return null;
    }

    public void setTrackingModeEnabled(boolean trackingModeEnabled) {
    }

    /**
     * Answers what the layer shows at the coordinate; a layer without point data has none.
     */
    public void getPointQuery(LatLng coordinate, PointQueryContract.Callback callback) {
        callback.onDataNotAvailable();
    }

    // Calls

    /**
     * Reloads the layer's data.
     */
    public void refresh() {
        onRefresh();
    }

    public boolean isUseInfoWindow() {
        return useInfoWindow;
    }

    /**
     * Deselects the selected markers of every layer on the map.
     */
    public void deselectWeatherMapMarkers() {
        weatherMap.deselectMarkers();
    }

    @Override
    public Marker addMarker(MarkerOptions options) {
        // Refuses markers before attach and after detach.
        if (googleMap == null) {
            throw new LayerException("The layer is not on a map");
        }
        Marker marker = super.addMarker(options);
        // Recording the marker is what lets isContainsMarker route its events to this layer.
        layerMarkers.add(marker);
        return marker;
    }

    @Override
    public void removeMarker(Marker marker) {
        super.removeMarker(marker);
        // Dropped from the set as well, so later events for this marker no longer reach this
        // layer.
        layerMarkers.remove(marker);
    }

    @Override
    public boolean isContainsMarker(Marker marker) {
        // Ownership is decided only by this set, not by the map.
        return layerMarkers.contains(marker);
    }

    public void animateCamera(CameraUpdate update) {
        // Valid only while attached; googleMap is null otherwise.
        googleMap.animateCamera(update);
    }

    public void animateCamera(CameraUpdate update, int durationMs, GoogleMap.CancelableCallback callback) {
        googleMap.animateCamera(update, durationMs, callback);
    }

    public Context getContext() {
        return weatherMap.context;
    }

    public float getZIndex() {
        return options.zIndex;
    }

    public float getOpacity() {
        return options.opacity;
    }

    /** The opacity the map applies to all of its layers, on top of each layer's own. */
    public float getMapLayersOpacity() {
        return weatherMap.layersOpacity;
    }

    public float getScale() {
        return weatherMap.getScale();
    }

    public CameraPosition getCameraPosition() {
        return weatherMap.getCameraPosition();
    }

    public CameraChangeListener getProjection() {
        return weatherMap.getProjection();
    }

    public VisibleRegion getVisibleRegion() {
        return googleMap.getProjection().getVisibleRegion();
    }

    public LatLngBounds getVisibleRegionBounds() {
        return getVisibleRegion().latLngBounds;
    }

    /**
     * The north-up box around the visible region: the area a WMS image of the view covers.
     */
    public LatLngBounds getAlignedVisibleRegion() {
        return getVisibleRegionBounds();
    }

    /**
     * The WMS request area for the aligned visible region: its EPSG:3857 corners and the screen
     * rectangle, and so the image size, that it covers.
     */
    public MapHelper.WMSMapRect getAlignedWMSMapRect() {
        LatLngBounds bounds = getAlignedVisibleRegion();
        CameraChangeListener projection = getProjection();
        Point ne = projection.toPoint(bounds.northeast);
        Point sw = projection.toPoint(bounds.southwest);
        // Screen y grows downward, so north is the top edge. Example: ne at (800, 0) and sw at (0,
        // 1200) give an 800 x 1200 frame.
        Rect frame = new Rect(sw.x, ne.y, ne.x, sw.y);

        // The image size is the frame's size in screen pixels.
        return new MapHelper.WMSMapRect(frame, toMercator(bounds.northeast), toMercator(bounds.southwest),
                frame.width(), frame.height());
    }

    private static PointF toMercator(LatLng latLng) {
        // Linear in longitude: 180 gives 20037508.34 and 90 gives 10018754.17.
        double x = latLng.longitude * MERCATOR_HALF_WORLD / 180.0;
        // Latitude 0 gives ln(tan 45°) = 0, so y is 0; about ±85.0511 gives ±180 and so reaches
        // the edge of the world square.
        double y = Math.log(Math.tan((90.0 + latLng.latitude) * Math.PI / 360.0)) / (Math.PI / 180.0);
        // PointF holds floats, so near the world edge, at about 2e7 m, the values step by about 2
        // m.
        return new PointF((float) x, (float) (y * MERCATOR_HALF_WORLD / 180.0));
    }
}
