package com.bradanor.velocityweather.Utilities.clustering;

import com.google.android.gms.maps.model.LatLng;

/**
 * An item that a {@link ClusterManager} places on the map, alone or grouped with its neighbours.
 */
public interface ClusterItem {

    /**
     * Where the item's marker goes and what clustering measures distances from.
     */
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
