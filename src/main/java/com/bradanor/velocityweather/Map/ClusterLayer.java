package com.bradanor.velocityweather.Map;

import com.bradanor.velocityweather.Utilities.clustering.Cluster;
import com.bradanor.velocityweather.Utilities.clustering.ClusterItem;
import com.bradanor.velocityweather.Utilities.clustering.ClusterManager;
import com.bradanor.velocityweather.Utilities.clustering.view.DefaultClusterRenderer;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.List;

import unnamed.CameraChangeListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.Marker;

/**
 * A layer used to display cluster items on the map.
 *
 * @param <T> The cluster item that you want to display on the map.
 */
public abstract class ClusterLayer<T extends ClusterItem> extends Layer {

    public ClusterManager<T> mClusterManager;
    public DefaultClusterRenderer<T> mRenderer;

    /**
     * Called when a user has clicked on a cluster item.
     */
    public abstract void onClusterItemClick(Marker marker, T clusterItem);

    /**
     * Returns the cluster renderer used when calculating and displaying the clusters.
     */
    public abstract DefaultClusterRenderer<T> getClusterRenderer(
            ClusterManager<T> clusterManager);

    /**
     * Called when a user has clicked on a cluster. Zooms the camera in by two levels centred on the
     * cluster.
     */
    private void onClickCluster(Cluster<T> cluster) {
        // Zooms in by two levels from the current camera zoom, for example from 5 to 7.
        animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.getPosition(), getCameraPosition().zoom + 2));
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition, CameraChangeListener listener) {
        // Every camera change reclusters, so onCreate must have run first or the manager is null.
        refreshManager();
    }

    @Override
    public void onCreate(LayerOptions options) {
        // Create new instances for the cluster manager and renderer.
        mClusterManager = new ClusterManager<>(getContext(), this);
        // The renderer is built from the manager and then attached to it; the item click handler
        // below looks markers up through it.
        mRenderer = getClusterRenderer(mClusterManager);
        mClusterManager.setRenderer(mRenderer);

        // Set the cluster item click listener to call the child method
        mClusterManager.setOnClusterItemClickListener(item -> {
            onClusterItemClick(mRenderer.getMarker(item), item);
            // Returning true consumes the click so the default marker behaviour does not run.
            return true;
        });

        // Set the default click handler for clusters
        mClusterManager.setOnClusterClickListener(cluster -> {
            onClickCluster(cluster);
            return true;
        });

    }

    @Override
    public void onDestroy() {
        // Cleanup the cluster manager when this is destroyed
        mClusterManager.clear();
        // After this, the camera and click callbacks would throw until onCreate runs again, and
        // addClusterItems drops the items.
        mClusterManager = null;
        mRenderer = null;
    }

    @Override
    public boolean onSelectMarker(Marker marker) {
        // The manager routes the click to either the item or the cluster listener, and the event
        // is always reported as consumed.
        mClusterManager.onMarkerClick(marker);
        return true;
    }

    private void refreshManager() {
        mClusterManager.onCameraIdle();
    }

    /**
     * Adds a list of cluster items to the map.
     */
    public void addClusterItems(List<T> clusterItems) {
        // Items loaded for a layer that was destroyed before they arrived are dropped.
        if (mClusterManager == null) {
            return;
        }
        mClusterManager.addItems(clusterItems);
        // Items are reclustered straight away so the map shows them without waiting for a camera
        // move.
        mClusterManager.cluster();
    }

    /**
     * Returns the cluster item associated with the provided google map marker.
     */
    public T getClusterItem(Marker marker) {
        return mRenderer.getClusterItem(marker);
    }
}
