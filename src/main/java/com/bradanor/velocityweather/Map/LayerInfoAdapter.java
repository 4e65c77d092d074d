package com.bradanor.velocityweather.Map;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

/**
 * Provides custom info window views for layer markers.
 */
public interface LayerInfoAdapter {

    /**
     * Provides custom styling for the contents of an open info window for the marker specified.
     *
     * @param marker the marker whose info window is rendered
     * @return a view representing the info window contents
     */
    View getInfoContents(Marker marker);

    /**
     * Provides custom styling for the entire info window for the marker specified
     *
     * @param marker the marker whose info window is rendered
     * @return a view representing the info window
     */
    View getInfoWindow(Marker marker);
}
