package com.bradanor.velocityweather.Map.Layers.HurricaneHunters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import com.bradanor.velocityweather.Core.Models.Tropical.HurricaneHunter;
import com.bradanor.velocityweather.Core.Models.Tropical.HurricaneHunterPoint;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MapMarker;
import unnamed.MarkerOptions;
import unnamed.MarkerWrapper;
import unnamed.PolylineOptions;
import unnamed.ValueHolder;

/**
 * Draws one hurricane hunter flight on a layer: a yellow track polyline plus one marker per point,
 * and swaps base point icons on selection.
 */
public class HurricaneHunterPresenter {

    public Layer mLayer;
    public Context mContext;

    public float mZIndex;

    public ValueHolder airplanePointBitmapDescriptor;
    public ValueHolder selectedPointBitmapDescriptor;
    public ValueHolder unselectedPointBitmapDescriptor;
    /**
     * Every marker this presenter added, keyed to its point; select and deselect ignore markers
     * not in this map, so several presenters can share one layer.
     */
    public Map<MapMarker, HurricaneHunterPoint> markers = new HashMap<>();
    public MarkerWrapper polyline;

    public HurricaneHunter mHurricaneHunter;

    public HurricaneHunterPresenter(Context context, Layer layer, float zIndex) {
        mContext = context;
        mLayer = layer;
        mZIndex = zIndex;
    }

    private MapMarker addMarker(MarkerOptions options) {
        return mLayer.addMarker(options);
    }

    private MarkerWrapper addPolyline(PolylineOptions options) {
        return mLayer.addPolyline(options);
    }

    private Context getContext() {
        return mContext;
    }

    /**
     * Uses the system display density, not the context's, so the track width follows the device
     * screen.
     */
    private float getScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    private float getZIndex() {
        return mZIndex;
    }

    private boolean isContainsMarker(MapMarker marker) {
        return this.markers.containsKey(marker);
    }

    /**
     * Only airplane points are rotated by the flight's angle and get the airplane icon; every
     * other point starts with the unselected icon.
     */
    private void presentHurricaneHunterPoints(double airPlaneAngle, List<HurricaneHunterPoint> points) {
        Preconditions.checkNotNullOrEmpty(points, "points cannot be null or empty");

        for (HurricaneHunterPoint point : points) {
            MarkerOptions options = new MarkerOptions();
            options.setPosition(point.coordinate);
            options.setAnchor(0.5f, 0.5f);

            if (point.type == HurricaneHunterPoint.Type.AIRPLANE)
            {
                options.setRotation((float) airPlaneAngle);
                options.setIcon(this.airplanePointBitmapDescriptor);
                // Centres the info window on the icon, matching the centred marker anchor.
                options.setInfoWindowAnchor(0.5f, 0.5f);
            }
            else {
                options.setIcon(this.unselectedPointBitmapDescriptor);
            }

            options.setZIndex(getZIndex());

            MapMarker marker = addMarker(options);
            // the point is attached to the marker so it can be read back on selection
            marker.setTag(point);
            this.markers.put(marker, point);
        }
    }

    private void presentHurricaneHunterTrack(List<HurricaneHunterPoint> points) {
        Preconditions.checkNotNullOrEmpty(points, "points cannot be null or empty");

        PolylineOptions options = new PolylineOptions();
        options.setColor(Color.YELLOW);
        options.setZIndex(getZIndex());
        // Three density-independent pixels wide; at density 2.0 the line is 6 pixels.
        options.setWidth(3 * getScale());

        for(HurricaneHunterPoint point : points)
        {
            options.addPoint(point.coordinate);
        }

        polyline = addPolyline(options);
    }

    private void removeMarker(MapMarker marker) {
        mLayer.removeMarker(marker);
    }

    public HurricaneHunter getHurricaneHunter() {
        return mHurricaneHunter;
    }

    public void onDeselectMarker(MapMarker marker) {
        if (!isContainsMarker(marker)) {
            return;
        }

        // Only base points swap icons; the airplane icon stays as it is.
        HurricaneHunterPoint point = (HurricaneHunterPoint) marker.getTag();
        if (point.type == HurricaneHunterPoint.Type.BASE) {
            marker.setIcon(this.unselectedPointBitmapDescriptor);
        }
    }

    public void onSelectMarker(MapMarker marker) {
        if (!isContainsMarker(marker)) {
            return;
        }

        HurricaneHunterPoint point = (HurricaneHunterPoint) marker.getTag();
        if (point.type == HurricaneHunterPoint.Type.BASE) {
            marker.setIcon(this.selectedPointBitmapDescriptor);

        }

        // The listener is told about any owned marker, airplane points included.
        if (mPointClickListener != null) {
            mPointClickListener.OnHurricaneHunterPointClick(this, point);
        }
    }

    /**
     * Icons must be loaded before the track and points are drawn, since the markers take them at
     * creation. Calling this twice without removing first adds a second set of markers and
     * replaces the polyline reference.
     */
    public void presentHurricaneHunter(HurricaneHunter hurricaneHunter) {
        mHurricaneHunter = Preconditions.checkNotNull(hurricaneHunter, "hurricaneHunter cannot be null");

        this.selectedPointBitmapDescriptor = HurricaneHunterResources.getSelectedPointBitmapDescriptor(this.getContext());
        this.unselectedPointBitmapDescriptor = HurricaneHunterResources.getUnselectedPointBitmapDescriptor(this.getContext());
        this.airplanePointBitmapDescriptor = HurricaneHunterResources.getAirplaneBitmapDescriptor(getContext());

        // The track is added before the markers; both use the same z-index.
        presentHurricaneHunterTrack(hurricaneHunter.points);
        presentHurricaneHunterPoints(hurricaneHunter.airplaneRotationAngle, hurricaneHunter.points);
    }

    /**
     * Safe to call more than once: the polyline is nulled and the marker map cleared, so a second
     * call removes nothing.
     */
    public void removeHurricaneHunter() {
        if (this.polyline != null) {
            this.polyline.remove();
            this.polyline = null;
        }

        for (MapMarker marker : this.markers.keySet()) {
            removeMarker(marker);
        }
        this.markers.clear();

        this.selectedPointBitmapDescriptor = null;
        this.unselectedPointBitmapDescriptor = null;
        this.airplanePointBitmapDescriptor = null;
    }

    public OnHurricaneHunterPointClickListener mPointClickListener;
    public void setOnHurricaneHunterPointClickListener(OnHurricaneHunterPointClickListener clickListener) {
        this.mPointClickListener = clickListener;
    }

    public interface OnHurricaneHunterPointClickListener {
        void OnHurricaneHunterPointClick(HurricaneHunterPresenter presenter, HurricaneHunterPoint point);
    }
}
