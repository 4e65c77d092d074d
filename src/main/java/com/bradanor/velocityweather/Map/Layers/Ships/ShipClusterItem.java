/*
 * Wraps one Ship as a clustering item, exposing its position and keeping an index id and the ship
 * itself for the layer's info window and click handling.
 */
package com.bradanor.velocityweather.Map.Layers.Ships;

import com.bradanor.velocityweather.Core.Models.Observation.Ship;
import com.bradanor.velocityweather.Utilities.clustering.ClusterItem;
import com.google.android.gms.maps.model.LatLng;

public final class ShipClusterItem implements ClusterItem {
    public LatLng coordinate;
    public int id;
    public Ship ship;

    public ShipClusterItem(int id, Ship ship) {
        this.id = id;

        // Position is taken once here; reassigning ship.coordinate later does not move the item.
        this.coordinate = ship.coordinate;

        this.ship = ship;
    }

    @Override
    public LatLng getPosition() {
        return coordinate;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getSnippet() {
        return "";
    }

    public Integer getId() {
        return id;
    }

    public Ship getShip(){
        return ship;
    }
}
