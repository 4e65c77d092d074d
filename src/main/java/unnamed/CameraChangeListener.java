package unnamed;

import android.graphics.Point;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * The map's projection and camera at one moment, handed to layers with each camera change:
 * converts between coordinates and screen points.
 */
public class CameraChangeListener {
    public final Projection projection;
    public final CameraPosition cameraPosition;

    /**
     * Both fields are fixed here, so an instance describes the map only as it was when built.
     */
    public CameraChangeListener(Projection projection, CameraPosition cameraPosition) {
        this.projection = projection;
        this.cameraPosition = cameraPosition;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * The area the projection covers, its four corners included.
     */
    public VisibleRegion getVisibleRegion() {
        return projection.getVisibleRegion();
    }

    /** The screen point, in pixels of the map view, that shows the coordinate. */
    public Point toPoint(LatLng latLng) {
        return projection.toScreenLocation(latLng);
    }

    /**
     * The inverse of toPoint: the coordinate shown at a pixel of the map view.
     */
    public LatLng toLatLng(Point point) {
        return projection.fromScreenLocation(point);
    }
}
