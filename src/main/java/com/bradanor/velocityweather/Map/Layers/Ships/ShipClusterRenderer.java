/*
 * Chooses marker icons for ship clustering. A lone ship gets the plain ship icon, and a cluster
 * gets the larger icon with its member count drawn on it; both come from ShipsResources.
 */
package com.bradanor.velocityweather.Map.Layers.Ships;

import android.content.Context;

import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Utilities.clustering.Cluster;
import com.bradanor.velocityweather.Utilities.clustering.ClusterManager;
import com.bradanor.velocityweather.Utilities.clustering.view.DefaultClusterRenderer;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.MarkerOptions;

public class ShipClusterRenderer extends DefaultClusterRenderer<ShipClusterItem> {
    public Context mContext;

    public ShipClusterRenderer(Context context, Layer layer, ClusterManager<ShipClusterItem> clusterManager) {
        super(context, layer, clusterManager);
        mContext = context;
    }

    @Override
    public void onBeforeClusterItemRendered(ShipClusterItem item, MarkerOptions markerOptions) {
        // Count 1 selects the small single-ship icon in ShipsResources.
        BitmapDescriptor descriptor = ShipsResources.getBitmapDescriptor(mContext, 1);
        markerOptions.icon(descriptor);
    }

    @Override
    public void onBeforeClusterRendered(Cluster<ShipClusterItem> cluster, MarkerOptions markerOptions) {
        // A cluster of size 1 would also get the single-ship icon, since ShipsResources switches
        // only for counts above 1.
        BitmapDescriptor descriptor = ShipsResources.getBitmapDescriptor(mContext, cluster.getSize());

        markerOptions.icon(descriptor);
    }
}
