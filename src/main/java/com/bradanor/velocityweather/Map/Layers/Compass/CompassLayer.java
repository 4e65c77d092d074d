/*
 * Shows the user's position as one map marker in one of three states. FOLLOWING shows a follow
 * icon and recentres the camera on each location update. COMPASS shows a compass icon rotated by
 * the device heading. DISABLED hides the marker. setState always detaches both LocationManager
 * listeners and resets the tracking and heading flags before it attaches what the new state needs.
 * In COMPASS, heading updates are subscribed only while the marker is in the visible region, and
 * this is rechecked on camera changes and location updates.
 */
package com.bradanor.velocityweather.Map.Layers.Compass;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.Utilities.LocationManager;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.CameraChangeListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class CompassLayer extends Layer implements LocationManager.OnHeadingUpdateListener,
                                                         LocationManager.OnLocationUpdateListener {

    /**
     * State values for setState; the layer starts in DISABLED.
     */
    public static final int FOLLOWING = 0;

    public static final int COMPASS = 1;

    public static final int DISABLED = 2;

    public Marker marker;

    /**
     * When set, this position is used instead of the device location, and no location listener is
     * registered.
     */
    public LatLng      fixedCoordinate;
    @State
    public int         state           = DISABLED;
    /**
     * While true, location updates recentre the camera. FOLLOWING sets it, and any touch or any
     * state change clears it.
     */
    public boolean     isTrackingModeEnabled = false;

    /**
     * Records whether this layer is registered for heading updates, so onCameraChange adds or
     * removes the listener only once per change of visibility.
     */
    public boolean     isHeadingEnabled      = false;

    /**
     * State of the Compass Layer.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {}

    public int getState() {

        return state;
    }

    @Override
    public void gpsNotEnabled() {

        Log.d("CompassLayer", "gpsNotEnabled");
    }

    public boolean isTrackingModeEnabled() {

        return isTrackingModeEnabled;
    }

    @Override
    public void onCameraChange(final CameraPosition cameraPosition,
                               final CameraChangeListener projection) {

        if (state == COMPASS) {

            final LatLngBounds latLngBounds = projection.getVisibleRegion().latLngBounds;

            // Subscribes when the marker comes into view and unsubscribes when it leaves; if the
            // marker is in view and already subscribed, nothing changes.
            if (!isHeadingEnabled && marker != null && latLngBounds.contains(marker.getPosition())) {

                LocationManager.getInstance().addHeadingListener(getContext(), this);

                isHeadingEnabled = true;
            } else if (isHeadingEnabled && marker != null && !latLngBounds.contains(
                    marker.getPosition())) {

                LocationManager.getInstance().removeHeadingListener(getContext(), this);

                isHeadingEnabled = false;
            }
        }
    }

    @Override
    public void onCreate(final LayerOptions layerOptions) {

        // The options must be CompassLayerOptions, but they are not read any further here.
        Preconditions.checkInstanceOf(layerOptions, CompassLayerOptions.class);

        final MarkerOptions markerOptions = new MarkerOptions();

        markerOptions.icon(CompassResources.getCompassBitmapDescriptor(getContext()));
        markerOptions.position(
                fixedCoordinate == null ? new LatLng(0, 0) : fixedCoordinate);
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.zIndex(getZIndex());
        // The marker starts hidden, at (0,0) unless fixedCoordinate is set, and setState(DISABLED)
        // keeps it hidden until another state is chosen.
        markerOptions.visible(false);

        marker = addMarker(markerOptions);

        setState(DISABLED);
    }

    @Override
    public void onDestroy() {

        removeMarker(marker);

        LocationManager.getInstance().removeHeadingListener(getContext(), this);
        LocationManager.getInstance().removeLocationListener(getContext(), this);
    }

    @Override
    public void onHeadingUpdate(final float heading) {

        // Heading is ignored outside COMPASS, so the follow icon is never rotated by it.
        if (state == COMPASS && marker != null) {

            marker.setRotation(heading);
        }
    }

    @Override
    public void onLocationUpdate(final LatLng coordinate) {

        // The position is updated even while the marker is hidden; the camera is only touched
        // while the marker is visible.
        marker.setPosition(coordinate);

        if (marker.isVisible()) {
            final CameraPosition cameraPosition = getCameraPosition();

            if (state == COMPASS) {

                // Rechecks the heading subscription, since the marker may have moved into or out
                // of view.
                onCameraChange(cameraPosition, getProjection());
            }

            if (isTrackingModeEnabled) {

                // Recentres with a duration of 100 while tracking; after a touch clears the flag,
                // the camera is no longer pulled back.
                animateCamera(CameraUpdateFactory.newLatLng(coordinate), 100, null);
            }
        }
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {

        // A touch ends tracking only; the location listener stays, so the marker keeps moving.
        isTrackingModeEnabled = false;

        return super.onTouch(view, motionEvent);
    }

    public void setState(final @State int state) {

        this.state = state;

        // Each call starts with no subscriptions, so repeated calls do not stack listeners.
        LocationManager.getInstance().removeHeadingListener(getContext(), this);
        LocationManager.getInstance().removeLocationListener(getContext(), this);

        isTrackingModeEnabled = false;
        isHeadingEnabled = false;

        switch (state) {

            case FOLLOWING:

                LatLng myLocation = fixedCoordinate;

                if (fixedCoordinate == null) {

                    myLocation = LocationManager.getInstance().getLastKnownLocation(getContext());
                }

                if (myLocation != null) {

                    marker.setPosition(myLocation);
                }

                // The follow icon is always upright, which resets any rotation left over from
                // COMPASS.
                marker.setRotation(0);
                marker.setVisible(true);
                marker.setIcon(CompassResources.getFollowBitmapDescriptor(getContext()));

                isTrackingModeEnabled = true;

                // Skipped when no location is known yet; the first fix recentres the camera.
                if (myLocation != null) {

                    animateCamera(CameraUpdateFactory.newLatLng(myLocation), 100, null);
                }

                // Only a live position needs location updates; with a fixed coordinate, the marker
                // stays where it is.
                if (fixedCoordinate == null) {

                    LocationManager.getInstance().addLocationListener(getContext(), this);
                }

                break;

            case COMPASS:

                myLocation = fixedCoordinate;

                if (fixedCoordinate == null) {

                    myLocation = LocationManager.getInstance().getLastKnownLocation(getContext());
                }

                if (myLocation != null) {

                    marker.setPosition(myLocation);
                }

                marker.setVisible(true);
                marker.setIcon(CompassResources.getCompassBitmapDescriptor(getContext()));

                if (fixedCoordinate == null) {

                    LocationManager.getInstance().addLocationListener(getContext(), this);
                }

                // Decides at once whether heading updates are needed for the current view, since
                // isHeadingEnabled was just reset.
                onCameraChange(getCameraPosition(), getProjection());

                break;

            case DISABLED:
                // This only hides the marker; both listeners were already removed above.
                marker.setVisible(false);
        }
    }

    public void setTrackingModeEnabled(final boolean trackingModeEnabled) {

        // Sets the flag without touching any listeners. In DISABLED no location updates arrive, so
        // it has no effect there, while in COMPASS with a live position it makes location updates
        // recentre the camera.
        isTrackingModeEnabled = trackingModeEnabled;
    }
}
