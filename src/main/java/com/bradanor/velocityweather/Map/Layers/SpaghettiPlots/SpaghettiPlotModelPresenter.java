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

import unnamed.MapMarker;
import unnamed.MarkerOptions;
import unnamed.MarkerWrapper;
import unnamed.Polygon;
import unnamed.PolygonOptions;
import unnamed.PolylineOptions;
import unnamed.ValueHolder;

/**
 * Draws one forecast model track: a polyline, a hidden white outline under it, a start marker, an
 * end label, and intermediate markers created on demand. All markers carry the model code as their
 * title so taps can be matched back to this model.
 */
public class SpaghettiPlotModelPresenter {

    //Layer
    public Layer mLayer;
    public Context mContext;
    public float mZIndex = 0;
    public float mScale;
    public SpaghettiPlotModel mModel;

    //Polylines and markers
    public MarkerWrapper backgroundPolyline;
    public MarkerWrapper mainPolyline;

    public ValueHolder shownMarkerBitmapDescriptor;
    public ValueHolder selectedMarkerBitmapDescriptor;

    public MapMarker firstMarker;
    public MapMarker lastMarker;
    public List<MapMarker> otherMarkers = new ArrayList<>();

    public OnSpaghettiPlotModelPointClickListener mPointClickListener;


    public SpaghettiPlotModelPresenter(Context context, Layer layer, float zIndex) {
        // Density comes from the system metrics, not from the context, and converts dp sizes into
        // pixels.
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

    private MapMarker addMarker(MarkerOptions markerOptions) {
        return mLayer.addMarker(markerOptions);
    }

    private MarkerWrapper addPolyline(PolylineOptions polylineOptions) {
        return mLayer.addPolyline(polylineOptions);
    }

    private Polygon addPolygon(PolygonOptions polygonOptions) {
        return mLayer.addPolygon(polygonOptions);
    }

    private void removeMarker(MapMarker marker) {
        mLayer.removeMarker(marker);
    }

    private int getDarkerColorforColor(int color) {
        // Each channel is lowered by 100 and clamped at 0, so (150, 80, 255) becomes (50, 0, 155).
        int darkerRed = Color.red(color) - 100 > 0 ? Color.red(color) - 100 : 0;
        int darkerGreen = Color.green(color) - 100 > 0 ? Color.green(color) - 100 : 0;
        int darkerBlue = Color.blue(color) - 100 > 0 ? Color.blue(color) - 100 : 0;
        int darkerColor = Color.rgb(darkerRed, darkerGreen, darkerBlue);

        return darkerColor;
    }

    public SpaghettiPlotModel getModel() {
        return mModel;
    }

    public boolean isContainsMarker(MapMarker marker) {
        // Markers are matched by title alone, so two models with codes that differ only in case
        // would each claim the other's markers.
        return marker.getTitle().equalsIgnoreCase(getModel().getCode());
    }

    public void onSelectMarker(MapMarker marker) {
        if(marker.getTitle().equalsIgnoreCase(getModel().getCode())) {
            //This is my selected Marker
            if (backgroundPolyline != null) {
                backgroundPolyline.setVisible(true);
            }

            if (mainPolyline != null) {
                // Moving the line to 1000 raises it above the other tracks while it is selected.
                mainPolyline.setZIndex(1000);
            }

            if(firstMarker != null) {
                firstMarker.setIcon(selectedMarkerBitmapDescriptor);
            }

            // Intermediate markers are created on the first selection and only shown or hidden
            // after that; index 0 and the last index are skipped because they already have
            // markers.
            if(otherMarkers.isEmpty()) {
                //Showing intermediate markers
                List<SpaghettiPlotPoint> points = mModel.points;
                for (int i = 1; i < points.size() - 1; i++) {
                    SpaghettiPlotPoint point = points.get(i);

                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.setPosition(point.coordinate);
                    markerOptions.setVisible(true);
                    markerOptions.setAnchor(0.5f, 0.5f);
                    markerOptions.setIcon(selectedMarkerBitmapDescriptor);
                    markerOptions.setTitle(mModel.getCode());
                    markerOptions.setZIndex(getZIndex());

                    MapMarker otherMarker = addMarker(markerOptions);
                    otherMarker.setData(point);

                    otherMarkers.add(otherMarker);
                }
            }
            else {
                for(MapMarker otherMarker : otherMarkers){
                    otherMarker.setVisible(true);
                }
            }

            if(mPointClickListener != null) {
                // The tapped marker's data must be a SpaghettiPlotPoint; every marker this class
                // creates gets one through setData.
                SpaghettiPlotPoint spaghettiPlotPoint = (SpaghettiPlotPoint) marker.getData();
                mPointClickListener.onSpaghettiPlotModelPointClick(this, spaghettiPlotPoint);
            }
        }
    }

    public void onDeselect(MapMarker marker) {
        if(marker.getTitle().equalsIgnoreCase(getModel().getCode())) {
            //This is my selected Marker
            if (backgroundPolyline != null) {
                backgroundPolyline.setVisible(false);
            }

            if (mainPolyline != null) {
                // Float.MIN_VALUE is the smallest positive float, so this returns the line to just
                // above its base z-index, not back to the selected level.
                mainPolyline.setZIndex(getZIndex() + Float.MIN_VALUE);
            }

            if(firstMarker != null) {
                firstMarker.setIcon(shownMarkerBitmapDescriptor);
            }

            for(MapMarker otherMarker : otherMarkers){
                otherMarker.setVisible(false);
            }
        }

    }

    public void presentSpaghettiPlotModel(SpaghettiPlotModel model) {
        Preconditions.checkNotNull(model, "mModel cannot be null");

        mModel = model;
        List<SpaghettiPlotPoint> points = mModel.points;

        // Models with two points or fewer draw nothing at all, and their fields stay null.
        if (points.size() > 2) {
            float scale = getScale();
            // 15 dp markers: at a density of 2.0 this gives a 30x30 pixel icon.
            int markerWidth = (int) (15 * scale);
            int markerHeight = markerWidth;
            shownMarkerBitmapDescriptor = SpaghettiResources.getMarkerBitmapDescriptor(markerWidth, markerHeight, model.color, false, scale);
            selectedMarkerBitmapDescriptor = SpaghettiResources.getMarkerBitmapDescriptor(markerWidth, markerHeight, model.color, true, scale);

            SpaghettiPlotPoint point = points.get(0);

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.setPosition(point.coordinate);
            markerOptions.setVisible(true);
            markerOptions.setAnchor(0.5f, 0.5f);
            markerOptions.setIcon(shownMarkerBitmapDescriptor);
            markerOptions.setTitle(model.getCode());
            markerOptions.setZIndex(getZIndex());

            firstMarker = addMarker(markerOptions);
            firstMarker.setData(point);

            SpaghettiPlotPoint lastPoint = points.get(points.size() - 1);
            ValueHolder labelBitmapDescriptor = SpaghettiResources.getTextBitmapDescriptor(markerWidth, getDarkerColorforColor(model.color), model.name);

            MarkerOptions lastMarkerOptions = new MarkerOptions();
            lastMarkerOptions.setPosition(lastPoint.coordinate);
            lastMarkerOptions.setVisible(true);
            lastMarkerOptions.setAnchor(0.5f, 0.5f);
            lastMarkerOptions.setIcon(labelBitmapDescriptor);
            lastMarkerOptions.setTitle(model.getCode());
            lastMarkerOptions.setZIndex(getZIndex());

            lastMarker = addMarker(lastMarkerOptions);
            lastMarker.setData(lastPoint);

            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.setZIndex(getZIndex());
            polylineOptions.setWidth(2 * scale);
            int color = model.color;
            // A model color of 0 is taken as unset and replaced with a fixed default color.
            polylineOptions.setColor(color == 0 ? Color.parseColor("#C82D71AD") : color);

            for (SpaghettiPlotPoint spaghettiPlotPoint : points) {
                polylineOptions.add(spaghettiPlotPoint.coordinate);
            }

            mainPolyline = addPolyline(polylineOptions);

            // The same options are reused, so the outline keeps every point and only its width,
            // color and z-index change. It is twice the main width, which makes it look like a
            // white border when shown.
            polylineOptions.setZIndex(getZIndex() + Float.MIN_VALUE);
            polylineOptions.setWidth(4 * scale);
            polylineOptions.setColor(Color.WHITE);

            backgroundPolyline = addPolyline(polylineOptions);
            backgroundPolyline.setVisible(false);
        }
    }

    /**
     * The fields are not set back to null, so calling this a second time calls remove again on
     * objects that were already removed.
     */
    public void removeSpaghettiPlotModel() {
        if (mainPolyline != null) {
            mainPolyline.remove();
        }

        if (backgroundPolyline != null) {
            backgroundPolyline.remove();
        }

        if (firstMarker != null) {
            removeMarker(firstMarker);
        }

        if (lastMarker != null) {
            removeMarker(lastMarker);
        }

        for (MapMarker otherMarker : otherMarkers) {
            if (otherMarker != null) {
                removeMarker(otherMarker);
            }
        }

        otherMarkers.clear();
    }

    public void setPointClickListener(OnSpaghettiPlotModelPointClickListener pointClickListener) {
        mPointClickListener = pointClickListener;
    }

    public interface OnSpaghettiPlotModelPointClickListener {
        void onSpaghettiPlotModelPointClick(SpaghettiPlotModelPresenter presenter, SpaghettiPlotPoint point);
    }
}
