/*
 * Draws NWS alert polygons on the map. onCreate starts an asynchronous load through
 * AlertPolygonsLoader, and onAlertPolygonsLoaded replaces the stored alerts and redraws them. Each
 * redraw first removes every shape this layer added earlier. It then draws each alert as a black
 * polyline outline just beneath a polygon stroked in the alert's own color. When the options ask
 * for visible polygons only, each camera change triggers a redraw that skips alerts whose bounds
 * do not intersect the visible region. Point queries go to a new NWSAlertsPointQuery on each call.
 */
package com.bradanor.velocityweather.Map.Layers.NWSAlertPolygons;

import android.graphics.Color;

import com.bradanor.velocityweather.Core.Models.NWS.AlertPolygon;
import com.bradanor.velocityweather.Core.Models.NWS.AlertPolygonArray;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.Map.PointQuery.NWSAlertsPointQuery;
import com.bradanor.velocityweather.Map.PointQuery.PointQueryContract;
import com.bradanor.velocityweather.Utilities.MapHelper;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraChangeListener;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

public final class AlertPolygonsLayer extends Layer implements AlertPolygonsContract.LoadAlertPolygonsCallback {

    /** The final list of polygons that is ready to draw on map **/
    public List<AlertPolygon> mAlertPolygons = new ArrayList<>();
    /** The current list of drawn polygons on map **/
    public List<Polygon> polygons = new ArrayList<>();
    /** The current list of drawn polylines on map **/
    public List<Polyline> polylines = new ArrayList<>();
    /** The loader of all nws alerts polygons **/
    public AlertPolygonsLoader mLoader;
    /** The flag that shows if layers draws only the visible alert polygons **/
    public boolean mDrawOnlyVisiblePolygons;


    @Override
    public void onCreate(LayerOptions options) {
        // The options are passed through Preconditions.checkInstanceOf, so this layer must be
        // created with AlertPolygonsLayerOptions.
        AlertPolygonsLayerOptions polygonsLayerOptions = Preconditions.checkInstanceOf(options,
                AlertPolygonsLayerOptions.class);

        mLoader = new AlertPolygonsLoader();
        mLoader.getAlertPolygons(this);

        mDrawOnlyVisiblePolygons = polygonsLayerOptions.isDrawOnlyVisiblePolygons();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition, CameraChangeListener callback) {
        super.onCameraChange(cameraPosition, callback);

        // refresh only the visible polygons
        if (mDrawOnlyVisiblePolygons) {
            // A redraw removes and re-adds every shape, so with this flag on the cost of each
            // camera move grows with the number of alerts in view.
            refreshPolygons();
        }
    }

    @Override
    public void onDestroy() {
        mLoader.cancel();
        mLoader = null;

        // Shapes come off the map before the alert data is cleared, which leaves both shape lists
        // empty.
        removePolygonsFromMap();

        // clean the data
        mAlertPolygons.clear();
    }

    @Override
    public void onUpdateOpacity() {}

    @Override
    public void onRefresh() {
        // getAlertPolygons cancels any earlier pending request before it starts a new one, so
        // repeated refreshes do not stack up loads.
        mLoader.getAlertPolygons(this);
    }

    @Override
    public void onAlertPolygonsLoaded(AlertPolygonArray alertPolygonArray) {
        // The new array replaces the old list as a whole, with no merging, and refreshPolygons
        // redraws from it.
        mAlertPolygons = alertPolygonArray;
        refreshPolygons();
    }

    /**
     * Nothing is removed here, so after a failed load the previously drawn alerts stay on the map.
     */
    @Override
    public void onDataNotAvailable() {
    }

    @Override
    public void getPointQuery(LatLng latLng, final PointQueryContract.Callback callback) {
        Preconditions.checkNotNull(latLng, "coordiante cannot be null");
        Preconditions.checkNotNull(callback, "callback cannot be null");

        PointQueryContract.Loader loader = getPointQueryLoader();
        loader.getPointQuery(latLng, callback);
    }

    private PointQueryContract.Loader getPointQueryLoader() {
        return new NWSAlertsPointQuery("poly");
    }

    private void addPolyAlertsOnMap(List<AlertPolygon> polyaAlerts) {
        // The width scales with getScale(): at a scale of 2 the polygon stroke is 6 and the black
        // outline is 6 * 1.4 = 8.4.
        float strokeWidth = getScale() * 3f;
        for (AlertPolygon nwsAlert : polyaAlerts) {
            addPolygonsOnMap(nwsAlert, strokeWidth);
        }
    }

    private void addPolyAlertsOnMap(List<AlertPolygon> polyaAlerts, VisibleRegion visibleRegion) {
        float strokeWidth = getScale() * 3f;
        for (AlertPolygon nwsAlert : polyaAlerts) {
            // This is a bounding-box test, so an alert is drawn whenever its box overlaps the
            // visible bounds, even if the shape itself lies outside the view.
            if (!MapHelper.intersects(visibleRegion.latLngBounds,
                    nwsAlert.bounds)) {
                continue;
            }
            addPolygonsOnMap(nwsAlert, strokeWidth);
        }
    }

    private void addPolygonsOnMap(AlertPolygon polyAlert, float strokeWidth) {
        // first draw it the polyline layer
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(Color.BLACK);
        // The outline sits 0.1 below the polygon and is 1.4 times wider, so a black border shows
        // on both sides of the colored stroke.
        polylineOptions.zIndex(getZIndex() - 0.1f);
        polylineOptions.width(strokeWidth * 1.4f);
        polylineOptions.geodesic(false);
        polylineOptions.addAll(polyAlert.points);
        Polyline polyline = addPolyline(polylineOptions);
        // Only non-null shapes are tracked, so removePolygonsFromMap touches only shapes that were
        // actually added.
        if (polyline != null) {
            polylines.add(polyline);
        }
        // then draw it on the polygon layer
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.strokeColor(polyAlert.strokeColor);
        polygonOptions.strokeWidth(strokeWidth);
        polygonOptions.zIndex(getZIndex());
        polygonOptions.geodesic(false);
        polygonOptions.addAll(polyAlert.points);
        Polygon polygon = addPolygon(polygonOptions);
        if (polygon != null) {
            polygons.add(polygon);
        }
    }

    private void removePolygonsFromMap() {
        for (Polygon polygon : polygons) {
            polygon.remove();
        }
        // The lists are cleared so the next refresh does not try to remove the same shapes again.
        polygons.clear();

        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
    }

    private void refreshPolygons() {
        // Removing first keeps shapes from piling up across refreshes.
        removePolygonsFromMap();
        if (mDrawOnlyVisiblePolygons) {
            addPolyAlertsOnMap(mAlertPolygons, getVisibleRegion());
        } else {
            addPolyAlertsOnMap(mAlertPolygons);
        }
    }

}
