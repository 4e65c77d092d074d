/*
 * Draws one hurricane hunter flight on a map layer as a yellow track line plus one marker per
 * point, and swaps base-point icons when markers are selected. presentHurricaneHunter loads the
 * three shared icons, then adds the track and then the markers; removeHurricaneHunter takes all of
 * them off again. The markers map records which markers this instance owns. Select and deselect
 * calls can therefore be sent to many presenters, and each one touches only its own markers. A
 * selection is also passed on to the registered point listener.
 */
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

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.BitmapDescriptor;

public class HurricaneHunterPresenter {

    public Layer mLayer;
    public Context mContext;

    public float mZIndex;

    public BitmapDescriptor airplanePointBitmapDescriptor;
    public BitmapDescriptor selectedPointBitmapDescriptor;
    public BitmapDescriptor unselectedPointBitmapDescriptor;
    /**
     * Owned markers mapped to their points; filled by presentHurricaneHunterPoints and emptied by
     * removeHurricaneHunter.
     */
    public Map<Marker, HurricaneHunterPoint> markers = new HashMap<>();
    /**
     * Holds only the most recently added track line.
     */
    public Polyline polyline;

    public HurricaneHunter mHurricaneHunter;

    public HurricaneHunterPresenter(Context context, Layer layer, float zIndex) {
        mContext = context;
        mLayer = layer;
        mZIndex = zIndex;
    }

    private Marker addMarker(MarkerOptions options) {
        return mLayer.addMarker(options);
    }

    private Polyline addPolyline(PolylineOptions options) {
        return mLayer.addPolyline(options);
    }

    private Context getContext() {
        return mContext;
    }

    /**
     * Uses the system display density, not the context's; at density 2.0 a length of 3 becomes 6
     * px.
     */
    private float getScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    private float getZIndex() {
        return mZIndex;
    }

    /**
     * Lets selection events that are sent to every presenter skip markers that belong to other
     * presenters or layers.
     */
    private boolean isContainsMarker(Marker marker) {
        return this.markers.containsKey(marker);
    }

    /**
     * Relies on the icon descriptors that presentHurricaneHunter has already set; a null or empty
     * list fails the precondition check.
     */
    private void presentHurricaneHunterPoints(double airPlaneAngle, List<HurricaneHunterPoint> points) {
        Preconditions.checkNotNullOrEmpty(points, "points cannot be null or empty");

        for (HurricaneHunterPoint point : points) {
            MarkerOptions options = new MarkerOptions();
            options.position(point.coordinate);
            // A centered anchor keeps the icon centered on the coordinate, so a rotated airplane
            // turns about the point itself.
            options.anchor(0.5f, 0.5f);

            // Only the airplane point is rotated to its heading and gets an info window anchored
            // at its center; every other type starts with the unselected icon.
            if (point.type == HurricaneHunterPoint.Type.AIRPLANE)
            {
                options.rotation((float) airPlaneAngle);
                options.icon(this.airplanePointBitmapDescriptor);
                options.infoWindowAnchor(0.5f, 0.5f);
            }
            else {
                options.icon(this.unselectedPointBitmapDescriptor);
            }

            // Markers share the track's z index, and the track is added before them.
            options.zIndex(getZIndex());

            Marker marker = addMarker(options);
            // the point is attached to the marker so it can be read back on selection
            marker.setTag(point);
            this.markers.put(marker, point);
        }
    }

    private void presentHurricaneHunterTrack(List<HurricaneHunterPoint> points) {
        Preconditions.checkNotNullOrEmpty(points, "points cannot be null or empty");

        PolylineOptions options = new PolylineOptions();
        options.color(Color.YELLOW);
        options.zIndex(getZIndex());
        // Width scales with density: 3 at density 2.0 gives a 6 px line.
        options.width(3 * getScale());

        for(HurricaneHunterPoint point : points)
        {
            // Coordinates are joined in list order, so the line follows the order of the flight's
            // points.
            options.add(point.coordinate);
        }

        polyline = addPolyline(options);
    }

    private void removeMarker(Marker marker) {
        mLayer.removeMarker(marker);
    }

    public HurricaneHunter getHurricaneHunter() {
        return mHurricaneHunter;
    }

    public void onDeselectMarker(Marker marker) {
        if (!isContainsMarker(marker)) {
            return;
        }

        // The tag set when the marker was created gives back the point without a map lookup.
        HurricaneHunterPoint point = (HurricaneHunterPoint) marker.getTag();
        // Only BASE points change icon; the airplane keeps its rotated airplane icon.
        if (point.type == HurricaneHunterPoint.Type.BASE) {
            marker.setIcon(this.unselectedPointBitmapDescriptor);
        }
    }

    public void onSelectMarker(Marker marker) {
        if (!isContainsMarker(marker)) {
            return;
        }

        HurricaneHunterPoint point = (HurricaneHunterPoint) marker.getTag();
        // Selecting any owned marker notifies the listener below, but only BASE points switch to
        // the selected icon.
        if (point.type == HurricaneHunterPoint.Type.BASE) {
            marker.setIcon(this.selectedPointBitmapDescriptor);

        }

        if (mPointClickListener != null) {
            mPointClickListener.OnHurricaneHunterPointClick(this, point);
        }
    }

    public void presentHurricaneHunter(HurricaneHunter hurricaneHunter) {
        // Stored first so getHurricaneHunter works during listener callbacks; the descriptors must
        // be set before the markers are built because presentHurricaneHunterPoints reads these
        // fields.
        mHurricaneHunter = Preconditions.checkNotNull(hurricaneHunter, "hurricaneHunter cannot be null");

        this.selectedPointBitmapDescriptor = HurricaneHunterResources.getSelectedPointBitmapDescriptor(this.getContext());
        this.unselectedPointBitmapDescriptor = HurricaneHunterResources.getUnselectedPointBitmapDescriptor(this.getContext());
        this.airplanePointBitmapDescriptor = HurricaneHunterResources.getAirplaneBitmapDescriptor(getContext());

        presentHurricaneHunterTrack(hurricaneHunter.points);
        presentHurricaneHunterPoints(hurricaneHunter.airplaneRotationAngle, hurricaneHunter.points);
    }

    public void removeHurricaneHunter() {
        if (this.polyline != null) {
            this.polyline.remove();
            this.polyline = null;
        }

        // Markers are taken off the layer during the loop, and the map is cleared only afterwards,
        // so the key set is not changed while it is being iterated.
        for (Marker marker : this.markers.keySet()) {
            removeMarker(marker);
        }
        this.markers.clear();

        // Dropped here; the next presentHurricaneHunter fetches them from the cache again.
        this.selectedPointBitmapDescriptor = null;
        this.unselectedPointBitmapDescriptor = null;
        this.airplanePointBitmapDescriptor = null;
    }

    /**
     * Set by the parent presenter; when null, selections only change icons.
     */
    public OnHurricaneHunterPointClickListener mPointClickListener;
    public void setOnHurricaneHunterPointClickListener(OnHurricaneHunterPointClickListener clickListener) {
        this.mPointClickListener = clickListener;
    }

    public interface OnHurricaneHunterPointClickListener {
        void OnHurricaneHunterPointClick(HurricaneHunterPresenter presenter, HurricaneHunterPoint point);
    }
}
