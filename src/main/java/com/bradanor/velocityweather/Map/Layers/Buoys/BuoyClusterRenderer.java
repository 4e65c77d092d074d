/*
 * Picks marker icons for buoy clustering. Single buoys and clusters both take their icons from
 * BuoysResources and differ only in the count passed in.
 */
package com.bradanor.velocityweather.Map.Layers.Buoys;

import android.content.Context;

import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Utilities.clustering.Cluster;
import com.bradanor.velocityweather.Utilities.clustering.ClusterManager;
import com.bradanor.velocityweather.Utilities.clustering.view.DefaultClusterRenderer;

import com.google.android.gms.maps.model.MarkerOptions;

public class BuoyClusterRenderer extends DefaultClusterRenderer<BuoyClusterItem> {

    public Context mContext;

    public BuoyClusterRenderer(final Context context, final Layer layer, final ClusterManager<BuoyClusterItem> clusterManager) {
        super(context, layer, clusterManager);
        this.mContext = context;
    }

    @Override
    public void onBeforeClusterItemRendered(final BuoyClusterItem buoyClusterItem, final MarkerOptions markerOptions) {

        // A single buoy passes count 1, which BuoysResources turns into the small plain icon with
        // no number.
        markerOptions.icon(BuoysResources.getBitmapDescriptor(mContext, 1));
    }

    @Override
    public void onBeforeClusterRendered(final Cluster<BuoyClusterItem> cluster, final MarkerOptions markerOptions) {

        // The cluster size is the count, so any cluster above 1 gets the larger icon with its size
        // drawn on it; a cluster of 7 shows "7".
        markerOptions.icon(BuoysResources.getBitmapDescriptor(mContext, cluster.getSize()));
    }
}
