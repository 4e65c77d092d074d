/*
 * Draws a single tropical cyclone onto a Layer and removes it again. presentCyclone draws the
 * history track first, then the forecast track with its base and fan markers and end-point lines,
 * then the cone polygon, all at one z-index. Every marker is stored with its point in a map and
 * tagged with it, and every polyline is collected, so removeCyclone can take all shapes off the
 * map. Selecting a marker that this presenter owns reports its point to the point-click listener.
 */
package com.bradanor.velocityweather.Map.Layers.TropicalCyclones;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclone;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclonePoint;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.BitmapDescriptor;

public class TropicalCyclonePresenter {
    public Context mContext;
    /**
     * Maps each marker drawn here to its point; the keys define which markers onSelectMarker
     * treats as this presenter's own.
     */
    public Map<Marker, TropicalCyclonePoint> markers;
    public List<Polyline> polylines;
    /**
     * Holds only the most recently drawn cone polygon; removeCyclone removes only that one.
     */
    public Polygon polygon;
    public Layer mLayer;
    public TropicalCyclone mTropicalCyclone;
    /**
     * One z-index is shared by every marker, polyline and polygon, so their relative stacking
     * depends on the order they are added.
     */
    public float mZIndex = 0;

    public interface OnTropicalCyclonePointClickListener {
        void onTropicalCyclonePointClick(TropicalCyclonePresenter presenter, TropicalCyclonePoint point);
    }

    public OnTropicalCyclonePointClickListener mPointClickListener;

    public TropicalCyclonePresenter(Context context, Layer layer, float zIndex) {
        markers = new HashMap<>();
        polylines = new ArrayList<>();

        mContext = context;
        mLayer = layer;
        mZIndex = zIndex;
    }

    private Context getContext() {
        return mContext;
    }

    private Marker addMarker(MarkerOptions markerOptions) {
        return mLayer.addMarker(markerOptions);
    }

    private Polyline addPolyline(PolylineOptions polylineOptions) {
        return mLayer.addPolyline(polylineOptions);
    }

    private Polygon addPolygon(PolygonOptions polygonOptions) {
        return mLayer.addPolygon(polygonOptions);
    }

    private void removeMarker(Marker marker) {
        mLayer.removeMarker(marker);
    }

    public TropicalCyclone getTropicalCyclone() {
        return mTropicalCyclone;
    }

    private float getZIndex() {
        return mZIndex;
    }

    /**
     * Icons are 30 density-independent pixels square; at density 2.0 this gives 60 by 60 pixels.
     */
    private BitmapDescriptor getHistoryPointBitmapDescriptor(int color, float density) {
        int pixels = (int)(30.0F * density);
        return TropicalCycloneResources.getHistoryPointBitmapDescriptor(pixels,pixels, color);
    }

    private BitmapDescriptor getBasePointBitmapDescriptor(TropicalCyclonePoint point, float density) {
        return TropicalCycloneResources.getBasePointBitmapDescriptor(getContext(), point.classificationValue, (int)(30.0F * density));
    }

    private BitmapDescriptor getFanPointBitmapDescriptor(TropicalCyclonePoint point, float density) {
        return TropicalCycloneResources.getFanPointBitmapDescriptor(getContext(), point.classificationValue, (int)(30.0F * density));
    }

    /**
     * Each part is drawn only when its list has points, which keeps the helpers' non-empty
     * preconditions from failing. Calling this again without removeCyclone adds shapes on top and
     * leaves the earlier ones on the map.
     */
    public void presentCyclone(TropicalCyclone tropicalCyclone) {
        mTropicalCyclone = tropicalCyclone;

        if (!tropicalCyclone.historyPoints.isEmpty()) {
            presentCycloneHistory(tropicalCyclone.historyPoints);
        }

        if (!tropicalCyclone.conePoints.isEmpty()) {
            presentForecastTrack(tropicalCyclone.conePoints);
        }

        if (tropicalCyclone.polygonPoints != null && !tropicalCyclone.polygonPoints.isEmpty()) {
            drawConePolygon(tropicalCyclone.polygonPoints);
        }
    }

    /**
     * Uses the system display density rather than mContext's resources, so all sizes scale with
     * the device screen.
     */
    private float getScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Draws one segment between two points, coloured by the classification of startPoint.
     * presentForecastTrack passes the later point as startPoint, so the colour of each segment
     * follows the point it leads to.
     */
    private void presentTrack(TropicalCyclonePoint startPoint, TropicalCyclonePoint endPoint) {
        Preconditions.checkNotNull(startPoint,"startPoint cannot be null");
        Preconditions.checkNotNull(endPoint,"endPoint cannot be null");
        int color = com.bradanor.velocityweather.Core.Resources.hurricaneColors.get(startPoint.classificationValue);

        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.add(startPoint.coordinate);
        polylineOptions.add(endPoint.coordinate);
        polylineOptions.zIndex(getZIndex());
        polylineOptions.width(getScale() * 3.0F);
        // A 0 from the colour table is replaced with the fixed translucent blue also used for end
        // points and the cone fill.
        if (color == 0) {
            color = Color.parseColor("#C82D71AD");
        }
        polylineOptions.color(color);

        Polyline polyline = addPolyline(polylineOptions);
        polylines.add(polyline);
    }

    private void presentEndPoints(List<LatLng> endPoints) {
        // At least two points are needed to form a line; presentForecastTrack checks this before
        // calling.
        Preconditions.checkNotNullOrSize(endPoints,2,"polygonPoints cannot be null or has size < 2");

        PolylineOptions polylineOptions = new PolylineOptions();

        for (LatLng value : endPoints) {
            polylineOptions.add(value);
        }

        // The width is truncated to a whole pixel count, so density 2.625 gives 3.9375 and then a
        // width of 3.
        polylineOptions.width((float) (int) (getScale() * 1.5));
        polylineOptions.color(Color.parseColor("#C82D71AD"));
        polylineOptions.zIndex(getZIndex());
        Polyline polyline = addPolyline(polylineOptions);
        polylines.add(polyline);
    }

    private void presentBasePoint(TropicalCyclonePoint point) {
        Preconditions.checkNotNull(point, "point cannot be null");
        BitmapDescriptor icon = getBasePointBitmapDescriptor(point, getScale());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(point.coordinate);
        markerOptions.visible(true);
        markerOptions.anchor(.5f, .5f);
        markerOptions.icon(icon);
        markerOptions.zIndex(getZIndex());
        Marker marker = addMarker(markerOptions);
        // The point is stored both as the marker tag and in the map; onSelectMarker reads the tag
        // after checking the map.
        marker.setTag(point);
        markers.put(marker, point);
    }

    private void presentTrackPoint(TropicalCyclonePoint point) {
        Preconditions.checkNotNull(point, "point cannot be null");

        BitmapDescriptor icon = getFanPointBitmapDescriptor(point, getScale());

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(point.coordinate);
        markerOptions.visible(true);
        markerOptions.anchor(.5f, .5f);
        markerOptions.icon(icon);
        markerOptions.zIndex(getZIndex());

        Marker marker = addMarker(markerOptions);
        marker.setTag(point);
        markers.put(marker, point);
    }

    /**
     * The first forecast point gets the base icon and each later point gets a fan icon, a segment
     * back to the previous point, and an end-point line when it has at least two end points. A
     * single-point forecast draws only the base marker.
     */
    private void presentForecastTrack(List<TropicalCyclonePoint> conePoints) {
        Preconditions.checkNotNullOrEmpty(conePoints, "tropicalPoints cannot be null or empty");

        TropicalCyclonePoint previousPoint;

        presentBasePoint(conePoints.get(0));

        if (conePoints.size() < 2) {
            return;
        }

        for (int i = 1; i < conePoints.size(); i++) {
            TropicalCyclonePoint point = conePoints.get(i);

            presentTrackPoint(point);
            previousPoint = conePoints.get(i - 1);
            presentTrack(point, previousPoint);
            List<LatLng> endPoints  = point.endPoints;
            if (endPoints != null && endPoints.size() >= 2) {
                presentEndPoints(point.endPoints);
            }
        }
    }

    /**
     * The loop stops one short of the end, so each marker comes with a segment to the next point
     * and the final history point gets no marker of its own. Three points give markers at indexes
     * 0 and 1 and segments 0 to 1 and 1 to 2; a single point draws nothing.
     */
    private void presentCycloneHistory(List<TropicalCyclonePoint> tropicalPoints) {
        Preconditions.checkNotNullOrEmpty(tropicalPoints, "tropicalPoints cannot be null or empty");
        int index, color;

        for (index = 0; index < tropicalPoints.size() - 1; index++) {

            TropicalCyclonePoint point = tropicalPoints.get(index);

            color = com.bradanor.velocityweather.Core.Resources.hurricaneColors.get(point.classificationValue);

            BitmapDescriptor icon = getHistoryPointBitmapDescriptor(color, getScale());
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(point.coordinate);
            markerOptions.visible(true);
            markerOptions.anchor(.5f, .5f);
            markerOptions.icon(icon);
            markerOptions.zIndex(getZIndex());
            Marker marker = addMarker(markerOptions);
            marker.setTag(point);
            markers.put(marker, point);

            // sPoint is the same point as the marker just placed; ePoint is the next point in the
            // history.
            TropicalCyclonePoint sPoint = tropicalPoints.get(index);
            TropicalCyclonePoint ePoint = tropicalPoints.get(index + 1);

            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.add(sPoint.coordinate);
            polylineOptions.add(ePoint.coordinate);
            polylineOptions.zIndex(getZIndex());
            polylineOptions.width(getScale() * 3.0F);
            // The fallback colour reaches only the segment, because the marker icon has already
            // been built with the looked-up colour.
            if (color == 0) {
                color = Color.parseColor("#C82D71AD");
            }
            polylineOptions.color(color);

            Polyline polyline = addPolyline(polylineOptions);
            polylines.add(polyline);
        }
    }

    private void drawConePolygon(List<LatLng> polygonPoints) {
        Preconditions.checkNotNullOrEmpty(polygonPoints,"polygonPoints cannot be null or empty");

        PolygonOptions polygonOptions = new PolygonOptions();

        polygonOptions.fillColor(Color.parseColor("#C82D71AD"));
        polygonOptions.strokeWidth((float) (int) (getScale() * 1.5));
        polygonOptions.strokeColor(Color.parseColor("#8C6A6A6A"));
        polygonOptions.zIndex(getZIndex());

        polygonOptions.addAll(polygonPoints);

        // Overwrites the stored polygon, so a second cone drawn before removeCyclone is no longer
        // tracked.
        polygon  = addPolygon(polygonOptions);
    }

    /**
     * Markers are removed through the layer, while the polygon and polylines remove themselves;
     * the collections are cleared so a later presentCyclone starts empty.
     */
    public void removeCyclone() {
        for (Marker marker : markers.keySet()) {
            removeMarker(marker);
        }
        markers.clear();

        if (polygon != null) {
            polygon.remove();
        }
        // Cleared even after removal, so a second call does not remove the same polygon twice.
        polygon = null;

        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
    }

    public void onSelectMarker(Marker marker) {
        // Markers that this presenter did not draw, and selections made while no listener is set,
        // are ignored.
        if (mPointClickListener != null && markers.containsKey(marker)) {
            TropicalCyclonePoint point = (TropicalCyclonePoint) marker.getTag();
            mPointClickListener.onTropicalCyclonePointClick(this, point);
        }
    }

    public void onDeselectMarker(Marker marker) {
        //NO-OP
    }

    public void setOnTropicalCyclonePointClickListener(OnTropicalCyclonePointClickListener listener) {
        mPointClickListener = listener;
    }
}
