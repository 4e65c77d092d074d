/*
 * Chooses marker icons for the storm-report layer: a single report gets the image for its type,
 * and a cluster gets a stacked-circle badge showing how many reports it holds, both built by
 * LSRResources.
 */
package com.bradanor.velocityweather.Map.Layers.LSR;

import android.content.Context;

import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Utilities.clustering.Cluster;
import com.bradanor.velocityweather.Utilities.clustering.ClusterManager;
import com.bradanor.velocityweather.Utilities.clustering.view.DefaultClusterRenderer;

import com.google.android.gms.maps.model.MarkerOptions;

public class LSRClusterRenderer extends DefaultClusterRenderer<LSRClusterItem> {

    public Context mContext;

    public LSRClusterRenderer(Context context, Layer layer, ClusterManager<LSRClusterItem> clusterManager) {
        super(context, layer, clusterManager);
        mContext = context;
    }

    @Override
    public void onBeforeClusterItemRendered(LSRClusterItem item, MarkerOptions markerOptions) {
        // A count of 1 sends getMapBitmap down its single-report branch, which looks up the image
        // for the report type.
        markerOptions.icon(LSRResources.getMapBitmapDescriptor(mContext, item.getType(), 1));
    }

    @Override
    public void onBeforeClusterRendered(Cluster<LSRClusterItem> cluster, MarkerOptions markerOptions) {

        // The type is left empty because getMapBitmap ignores it when the count is above 1 and
        // draws the count instead.
        markerOptions.icon(LSRResources.getMapBitmapDescriptor(mContext, "", cluster.getSize()));
    }

}
