/*
 * Draws one forecast model's track of a spaghetti plot on a layer and toggles its highlight.
 * presentSpaghettiPlotModel must run first: it stores the model and, when there are more than two
 * points, adds a dot marker at the first point, a name label at the last, a thin colored polyline
 * and a wider white polyline that starts hidden. onSelectMarker and onDeselect then act only on
 * markers whose title matches the model code. They show or hide the white line, raise or lower the
 * track, swap the first dot's icon and show or hide intermediate dots. removeSpaghettiPlotModel
 * takes everything off the map.
 */
package com.bradanor.velocityweather.Map.Layers.SpaghettiPlots;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import com.bradanor.velocityweather.Core.Models.Tropical.SpaghettiPlotModel;
import com.bradanor.velocityweather.Core.Models.Tropical.SpaghettiPlotPoint;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.BitmapDescriptor;

public class SpaghettiPlotModelPresenter {

    //Layer
    public Layer mLayer;
    public Context mContext;
    public float mZIndex = 0;
    /**
     * Screen density from the system display metrics, used to scale sizes into pixels; for
     * example, a density of 2.0 makes the markers 30 px wide.
     */
    public float mScale;
    public SpaghettiPlotModel mModel;

    //Polylines and markers
    public Polyline backgroundPolyline;
    public Polyline mainPolyline;

    public BitmapDescriptor shownMarkerBitmapDescriptor;
    public BitmapDescriptor selectedMarkerBitmapDescriptor;

    public Marker firstMarker;
    public Marker lastMarker;
    /**
     * Intermediate markers are created on the first selection and afterwards only shown or hidden.
     */
    public List<Marker> otherMarkers = new ArrayList<>();

    public OnSpaghettiPlotModelPointClickListener mPointClickListener;


    public SpaghettiPlotModelPresenter(Context context, Layer layer, float zIndex) {
        mScale = Resources.getSystem().getDisplayMetrics().density;
        mLayer = layer;

        mZIndex = zIndex;
        mContext = context;
    }

    private float getZIndex() {
        return mZIndex;
    }

    private Context getContext() {
        return mContext;
    }

    private float getScale() {
        return mScale;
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

    /**
     * Subtracts 100 from each of red, green and blue, clamping at 0, and drops alpha so the result
     * is opaque. For example, rgb(200, 50, 120) becomes rgb(100, 0, 20).
     */
    private int getDarkerColorforColor(int color) {
        int darkerRed = Color.red(color) - 100 > 0 ? Color.red(color) - 100 : 0;
        int darkerGreen = Color.green(color) - 100 > 0 ? Color.green(color) - 100 : 0;
        int darkerBlue = Color.blue(color) - 100 > 0 ? Color.blue(color) - 100 : 0;
        return Color.rgb(darkerRed, darkerGreen, darkerBlue);
    }

    public SpaghettiPlotModel getModel() {
        return mModel;
    }

    public boolean isContainsMarker(Marker marker) {
        // Ownership is decided only by the marker title, compared case-insensitively; every marker
        // created here sets its title to the model code. mModel must already be set.
        return marker.getTitle().equalsIgnoreCase(getModel().getCode());
    }

    public void onSelectMarker(Marker marker) {
        if(marker.getTitle().equalsIgnoreCase(getModel().getCode())) {
            //This is my selected Marker
            if (backgroundPolyline != null) {
                backgroundPolyline.setVisible(true);
            }

            if (mainPolyline != null) {
                // A z-index of 1000 lifts the selected track above tracks drawn at the layer
                // z-index, as long as that index is below 1000.
                mainPolyline.setZIndex(1000);
            }

            if(firstMarker != null) {
                firstMarker.setIcon(selectedMarkerBitmapDescriptor);
            }

            // Intermediate markers are built lazily on the first selection; later selections only
            // make the existing ones visible again.
            if(otherMarkers.isEmpty()) {
                //Showing intermediate markers
                List<SpaghettiPlotPoint> points = mModel.points;
                // The loop skips the first and last points, which already have markers; with 5
                // points it adds markers for indices 1, 2 and 3.
                for (int i = 1; i < points.size() - 1; i++) {
                    SpaghettiPlotPoint point = points.get(i);

                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(point.coordinate);
                    markerOptions.visible(true);
                    markerOptions.anchor(0.5f, 0.5f);
                    markerOptions.icon(selectedMarkerBitmapDescriptor);
                    markerOptions.title(mModel.getCode());
                    markerOptions.zIndex(getZIndex());

                    Marker otherMarker = addMarker(markerOptions);
                    otherMarker.setTag(point);

                    otherMarkers.add(otherMarker);
                }
            }
            else {
                for(Marker otherMarker : otherMarkers){
                    otherMarker.setVisible(true);
                }
            }

            if(mPointClickListener != null) {
                // Every marker this class creates carries its point as the tag, so the cast yields
                // the tapped point.
                SpaghettiPlotPoint spaghettiPlotPoint = (SpaghettiPlotPoint) marker.getTag();
                mPointClickListener.onSpaghettiPlotModelPointClick(this, spaghettiPlotPoint);
            }
        }
    }

    public void onDeselect(Marker marker) {
        if(marker.getTitle().equalsIgnoreCase(getModel().getCode())) {
            //This is my selected Marker
            if (backgroundPolyline != null) {
                backgroundPolyline.setVisible(false);
            }

            if (mainPolyline != null) {
                // The track drops back to just the layer z-index instead of staying at 1000.
                mainPolyline.setZIndex(getZIndex() + Float.MIN_VALUE);
            }

            if(firstMarker != null) {
                firstMarker.setIcon(shownMarkerBitmapDescriptor);
            }

            // Intermediate markers are hidden, not removed, so the next selection can reuse them.
            for(Marker otherMarker : otherMarkers){
                otherMarker.setVisible(false);
            }
        }

    }

    public void presentSpaghettiPlotModel(SpaghettiPlotModel model) {
        Preconditions.checkNotNull(model, "mModel cannot be null");

        mModel = model;
        // mModel is stored even when nothing is drawn, so getModel and the title checks still
        // work.
        List<SpaghettiPlotPoint> points = mModel.points;

        if (points.size() > 2) {
            float scale = getScale();
            // The marker size is 15 scaled by density; at a density of 3.0 the square marker is 45
            // px.
            int markerWidth = (int) (15 * scale);
            int markerHeight = markerWidth;
            shownMarkerBitmapDescriptor = SpaghettiResources.getMarkerBitmapDescriptor(markerWidth, markerHeight, model.color, false, scale);
            selectedMarkerBitmapDescriptor = SpaghettiResources.getMarkerBitmapDescriptor(markerWidth, markerHeight, model.color, true, scale);

            SpaghettiPlotPoint point = points.get(0);

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(point.coordinate);
            markerOptions.visible(true);
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.icon(shownMarkerBitmapDescriptor);
            markerOptions.title(model.getCode());
            markerOptions.zIndex(getZIndex());

            firstMarker = addMarker(markerOptions);
            firstMarker.setTag(point);

            SpaghettiPlotPoint lastPoint = points.get(points.size() - 1);
            // The label at the last point shows the model name in a darker shade of the model
            // color and is sized from markerWidth.
            BitmapDescriptor labelBitmapDescriptor = SpaghettiResources.getTextBitmapDescriptor(markerWidth, getDarkerColorforColor(model.color), model.name);

            MarkerOptions lastMarkerOptions = new MarkerOptions();
            lastMarkerOptions.position(lastPoint.coordinate);
            lastMarkerOptions.visible(true);
            lastMarkerOptions.anchor(0.5f, 0.5f);
            lastMarkerOptions.icon(labelBitmapDescriptor);
            lastMarkerOptions.title(model.getCode());
            lastMarkerOptions.zIndex(getZIndex());

            lastMarker = addMarker(lastMarkerOptions);
            lastMarker.setTag(lastPoint);

            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.zIndex(getZIndex());
            polylineOptions.width(2 * scale);
            int color = model.color;
            // A model color of 0 falls back to a fixed color.
            polylineOptions.color(color == 0 ? Color.parseColor("#C82D71AD") : color);

            for (SpaghettiPlotPoint spaghettiPlotPoint : points) {
                polylineOptions.add(spaghettiPlotPoint.coordinate);
            }

            // The same options object is reused for the white background line, so that line gets
            // the identical point list.
            mainPolyline = addPolyline(polylineOptions);

            polylineOptions.zIndex(getZIndex() + Float.MIN_VALUE);
            // The background line is twice the width of the main line, for example 8 px against 4
            // px at a density of 2.0, and stays hidden until the model is selected.
            polylineOptions.width(4 * scale);
            polylineOptions.color(Color.WHITE);

            backgroundPolyline = addPolyline(polylineOptions);
            backgroundPolyline.setVisible(false);
        }
    }

    public void removeSpaghettiPlotModel() {
        if (mainPolyline != null) {
            mainPolyline.remove();
        }

        if (backgroundPolyline != null) {
            backgroundPolyline.remove();
        }

        // Markers are removed through the layer, while polylines are removed directly on their map
        // objects.
        if (firstMarker != null) {
            removeMarker(firstMarker);
        }

        if (lastMarker != null) {
            removeMarker(lastMarker);
        }

        for (Marker otherMarker : otherMarkers) {
            if (otherMarker != null) {
                removeMarker(otherMarker);
            }
        }

        // Clearing the list lets a later selection rebuild the intermediate markers; the other
        // fields keep references to the removed objects.
        otherMarkers.clear();
    }

    public void setPointClickListener(OnSpaghettiPlotModelPointClickListener pointClickListener) {
        mPointClickListener = pointClickListener;
    }

    /**
     * Reports the point behind a selected marker of this model.
     */
    public interface OnSpaghettiPlotModelPointClickListener {
        void onSpaghettiPlotModelPointClick(SpaghettiPlotModelPresenter presenter, SpaghettiPlotPoint point);
    }
}
