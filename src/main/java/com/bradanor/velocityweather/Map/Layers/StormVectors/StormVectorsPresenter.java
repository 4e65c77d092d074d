/*
 * Draws storm vector shapes through the owning Layer and tracks them: one marker per vector, an
 * arrow polyline for each vector with a fan, a cone border and polygon for the selected vector,
 * and small city markers. The markers map lets the layer resolve clicks and info windows back to
 * vectors. onSelectMarker adds the cone shapes, deselectMarker removes them along with the city
 * markers, and removeStormVectors clears everything.
 */
package com.bradanor.velocityweather.Map.Layers.StormVectors;

import android.content.Context;
import android.graphics.Color;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.StormVectors.StormVector;
import com.bradanor.velocityweather.Core.Resources;
import com.bradanor.velocityweather.Map.Layer;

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

public class StormVectorsPresenter {

    /**
     * These sizes are multiplied by display density to get pixels: at density 2.0 an icon is 24 px
     * and a city dot is 6 px.
     */
    public static int VECTOR_ICON_SIZE = 12;
    public static int VECTOR_CITY_SIZE = 3;

    /**
     * Only placemarks ranked above this are drawn, so rank 6 shows and rank 5 does not.
     */
    public static int DISPLAY_CITY_RANK = 5;

    public Context mContext;

    public float mZIndex = 0f;
    public Layer mLayer;

    /**
     * Keyed by the Marker objects the layer returned, so a marker this presenter did not draw maps
     * to null.
     */
    public Map<Marker, StormVector> markers = new HashMap<>();

    public Map<Polyline, StormVector> polylines = new HashMap<>();

    public Polyline coneBorder;
    public Polygon conePolygon;

    public List<Marker> cityMarkers = new ArrayList<>();

    public StormVectorsPresenter(Context context, Layer layer, float zIndex) {
        this.mContext = context;
        this.mLayer = layer;
        this.mZIndex = zIndex;
    }

    private Context getContext() {
        return mContext;
    }

    private float getZIndex() {
        return mZIndex;
    }

    private float getScale() {
        // Uses the system display density, not the density of mContext.
        return android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }

    public void presentStormVector(StormVector stormVector) {
        BitmapDescriptor icon = getBitmapDescriptor(stormVector, false);

        MarkerOptions markerOptions = StormVectorModel.createMarkerOptions(stormVector.coordinate);
        markerOptions.icon(icon);
        markerOptions.zIndex(getZIndex());
        Marker marker = addMarker(markerOptions);

        // Arrows are drawn only for vectors with a fan.
        if (stormVector.fan != null) {
            PolylineOptions polylineOptions = StormVectorModel.createArrowOptions(stormVector.type, stormVector.fan, getZIndex());
            Polyline polyline = addPolyline(polylineOptions);
            polylines.put(polyline, stormVector);
        }

        markers.put(marker, stormVector);
    }

    public void onSelectMarker(Marker marker) {
        StormVector stormVector = markers.get(marker);
        marker.setIcon(getBitmapDescriptor(stormVector, true));
        
        if(stormVector.fan != null) {
            // These fields hold one cone at a time, so deselectMarker has to run before the next
            // selection for the earlier cone to be removed.
            coneBorder = addPolyline(StormVectorModel.createConeBorderOptions(stormVector.type, stormVector.fan));
            conePolygon = addPolygon(StormVectorModel.createConePolygonOptions(stormVector.fan));
        }
    }

    public void deselectMarker(Marker marker) {
        removeCityMarkers();

        if (coneBorder != null) {
            coneBorder.remove();
            coneBorder = null;
        }

        if (conePolygon != null) {
            conePolygon.remove();
            conePolygon = null;
        }
        // The icon goes back to unselected after the selection shapes are gone.
        marker.setIcon(getBitmapDescriptor(markers.get(marker), false));
    }

    public StormVector getStormVector(Marker marker) {
        return markers.get(marker);
    }

    private BitmapDescriptor getBitmapDescriptor(StormVector vector, boolean selected) {
        // The cast truncates: at density 2.625, 12 becomes 31.5 and then 31 px.
        int size = (int) (getScale() * VECTOR_ICON_SIZE);
        // The icon colour comes from Resources.vectorColors, looked up by the vector's type.
        return StormVectorResources.getBitmapDescriptor(size, size, getScale(), Resources.vectorColors.get(vector.type), selected);
    }

    public void presentCityMarkers(List<Placemark> placemarks) {
        for (Placemark placemark : placemarks) {
            if (placemark.rank > DISPLAY_CITY_RANK) {
                presentCityMarker(placemark);
            }
        }
    }

    private void presentCityMarker(Placemark placemark) {
        int size = (int) (getScale() * VECTOR_CITY_SIZE);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(StormVectorResources.getCityBitmapDescriptor(size, Color.WHITE));
        // A centred anchor puts the dot's middle on the placemark coordinate.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(placemark.coordinate);
        markerOptions.zIndex(getZIndex());

        Marker marker = addMarker(markerOptions);
        cityMarkers.add(marker);
    }

    private void removeCityMarkers() {
        for (Marker cityMarker : cityMarkers) {
            removeMarker(cityMarker);
        }
        // The list is cleared so a later call does not try to remove the same markers again.
        cityMarkers.clear();
    }
    
    /**
     * Removes all drawn shapes, including the selection cone and city markers. The layer calls
     * this on refresh and on destroy.
     */
    public void removeStormVectors() {
        for (Marker marker : markers.keySet()) {
            removeMarker(marker);
        }
        // The maps are cleared after the loops rather than during them, because removing from a
        // HashMap while iterating its keySet throws ConcurrentModificationException.
        markers.clear();

        for (Polyline polyline : polylines.keySet()) {
            // Polylines are removed directly, while markers go through the layer's removeMarker.
            polyline.remove();
        }
        polylines.clear();

        if (coneBorder != null) {
            coneBorder.remove();
            coneBorder = null;
        }

        if (conePolygon != null) {
            conePolygon.remove();
            conePolygon = null;
        }
        
        removeCityMarkers();
    }
    
// Map operations ===============
    
    private Marker addMarker(MarkerOptions options) {
        // Every shape is added through mLayer, so it belongs to the owning layer.
        return mLayer.addMarker(options);
    }

    private Polyline addPolyline(PolylineOptions options) {
        return mLayer.addPolyline(options);
    }

    private Polygon addPolygon(PolygonOptions options) {
        return mLayer.addPolygon(options);
    }

    private void removeMarker(Marker marker) {
        mLayer.removeMarker(marker);
    }
    
}
