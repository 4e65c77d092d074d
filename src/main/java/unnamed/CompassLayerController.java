/*
 * Drives a locate-me compass layer on a weather map through three integer states, advanced each
 * time onCompleted fires with the last known device location. setMap adds the compass layer and
 * must come before any state change; release removes it and drops the map. Every state change sets
 * the layer's visual state and whether the map scrolls, then tells the listener. Entering state 1,
 * or staying in it while the camera is far from the user, also centres the camera on that
 * location.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;

import com.bradanor.velocityweather.Map.Layers.Compass.CompassLayer;
import com.bradanor.velocityweather.Map.Layers.Compass.CompassLayerOptions;
import com.bradanor.velocityweather.Utilities.LocationManager;
import com.google.android.gms.maps.model.LatLng;

public class CompassLayerController extends BaseLayerController implements Callback2
{
    public Context context;
    public CompassLayer compassLayer;
    public WeatherMapControls map;
    public CompassStateListener listener;
    public int state;

    /**
     * Caps the camera zoom at 7, so centring on the user never zooms in past that level.
     */
    public final float getClampedZoom()
    {
        return Math.min(map.getCameraPosition().zoom, 7f);
    }

    /**
     * Measures in screen pixels, not metres: points projected to (0,0) and (3,4) give 5.
     */
    public final double distanceBetween(LatLng latlng1, LatLng latlng2)
    {
        CameraChangeListener projection = map.getProjection();
        Point end = projection.toPoint(latlng2);
        Point start = projection.toPoint(latlng1);
        return Math.sqrt(Math.pow(end.x - start.x, 2) + Math.pow(end.y - start.y, 2));
    }

    public final void setScrollable(boolean isScrollable)
    {
        map.setScrollable(isScrollable);
    }

    public final void setCompassState(int state)
    {
        compassLayer.setState(state);
    }

    public final void moveCamera(LatLng latlng, float zoom)
    {
        map.moveCamera(latlng, zoom);
    }

    public final LatLng getCameraCenter()
    {
        return map.getCameraPosition().target;
    }

    public final float getZoom()
    {
        return map.getZoomScale();
    }

    public final int getState()
    {
        return state;
    }

    /**
     * State 1 shows compass state 1 and locks scrolling; state 0 shows compass state 2 with
     * scrolling on; any other value, such as 2, shows compass state 2 with scrolling off.
     */
    public final void updateState(int newState)
    {
        state = newState;

        if (state == 1)
        {
            this.setCompassState(1);
            this.setScrollable(false);
        }
        else
        {
            this.setCompassState(2);
            this.setScrollable(state == 0);
        }

        // The listener is called on every change, so it must be set before onCompleted runs.
        this.listener.setGpsState(state);
    }

    public void setListener(ServiceListenerSet listener)
    {
        this.listener = listener;
    }

    public void clearListener()
    {
        this.listener = null;
    }

    public void setMap(WeatherMapControls map)
    {
        this.map = map;
        this.compassLayer = this.map.addLayer(CompassLayer.class, new CompassLayerOptions());
    }

    public void release()
    {
        this.map.removeLayer(this.compassLayer);
        this.compassLayer = null;
        this.map = null;
    }

    @Override
    public void onCompleted()
    {
        LatLng latlng = LocationManager.getInstance().getLastKnownLocation(this.context);
        float zoom = this.getClampedZoom();

        if (latlng == null)
        {
            // No location available
            updateState(2);
            return;
        }

        switch (this.getState())
        {
            case 2:
                updateState(1);
                break;
            case 1:
                // Re-centre only when the camera has drifted far enough from the user.
                if (this.distanceBetween(latlng, this.getCameraCenter()) > (this.getZoom() * 100))
                {
                    // Too far away, so control falls through to the camera move below while
                    // staying in state 1; with a zoom scale of 2, a 250 pixel gap beats the 200
                    // pixel threshold.
                    break;
                }
                updateState(0);
                return;
            // State 0, and any other value, resets to 2 without moving the camera.
            default:
                updateState(2);
                return;
        }

        this.moveCamera(latlng, zoom);
    }
}
