/*
 * Wraps one Buoy as a map cluster item. The item's position is the buoy's coordinate, the buoy
 * itself is kept for info lookups, and the title and snippet are always empty.
 */
package com.bradanor.velocityweather.Map.Layers.Buoys;

import com.bradanor.velocityweather.Core.Models.Observation.Buoy;
import com.bradanor.velocityweather.Utilities.clustering.ClusterItem;
import com.google.android.gms.maps.model.LatLng;

public final class BuoyClusterItem implements ClusterItem {

    public LatLng   coordinate;

    public int  id;

    public Buoy buoy;

    public BuoyClusterItem(final int id, final Buoy buoy) {

        this.id = id;
        // The coordinate is read once at construction, so a null buoy throws here, and a later
        // reassignment of buoy.coordinate does not move the item.
        this.coordinate = buoy.coordinate;
        this.buoy = buoy;
    }

    public Buoy getBuoy() {

        return buoy;
    }

    public Integer getId() {

        return id;
    }

    @Override
    public LatLng getPosition() {

        return coordinate;
    }

    @Override
    public String getSnippet() {

        return "";
    }

    @Override
    public String getTitle() {

        return "";
    }
}
