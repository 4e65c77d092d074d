/*
 * Wraps one LocalStormReport as a clustering item, giving the report's coordinate as the marker
 * position and its type for picking the icon.
 */
package com.bradanor.velocityweather.Map.Layers.LSR;

import com.bradanor.velocityweather.Core.Models.Observation.LocalStormReport;
import com.bradanor.velocityweather.Utilities.clustering.ClusterItem;
import com.google.android.gms.maps.model.LatLng;

public final class LSRClusterItem implements ClusterItem {

    /**
     * Index of the report in the list it was loaded from, so ids are unique only within one loaded
     * list.
     */
    public int id;
    public LatLng coordinate;
    public LocalStormReport lsr;

    public LSRClusterItem(int id, LatLng coordinate, LocalStormReport lsr) {
        this.id = id;
        this.coordinate = coordinate;
        this.lsr = lsr;
    }

    @Override
    public LatLng getPosition() {
        return coordinate;
    }

    @Override
    public String getTitle() {
        return "asdasd";
    }

    @Override
    public String getSnippet() {
        return "asdas";
    }

    public LocalStormReport getLocalStormReport() {
        return lsr;
    }

    /**
     * Reads the type straight from the wrapped report, so lsr must be non-null whenever the
     * renderer asks for an icon.
     */
    public String getType() {
        return lsr.type;
    }
}
