package com.bradanor.velocityweather.Utilities.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Items that lie near each other at the camera's zoom, shown as one marker at their mean position.
 */
public class Cluster<T extends ClusterItem> {

    /**
     * Public and mutable: ClusterManager fills it while grouping.
     */
    public final List<T> items = new ArrayList<>();

    /**
     * Needs at least one item; with none both means are 0 / 0.
     */
    public LatLng getPosition() {
        double latitude = 0;
        double longitude = 0;
        for (T item : items) {
            latitude += item.getPosition().latitude;
            longitude += item.getPosition().longitude;
        }
        return new LatLng(latitude / items.size(), longitude / items.size());
    }

    public List<T> getItems() {
        return items;
    }

    public int getSize() {
        return items.size();
    }
}
