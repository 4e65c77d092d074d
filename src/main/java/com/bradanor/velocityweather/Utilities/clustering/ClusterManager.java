package com.bradanor.velocityweather.Utilities.clustering;

import android.content.Context;

import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Utilities.clustering.view.DefaultClusterRenderer;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups a layer's items by distance on the screen at the camera's zoom and has the renderer draw
 * the groups; items farther apart than {@link #MAX_DISTANCE_DP} stay on their own.
 */
public class ClusterManager<T extends ClusterItem> {

    /** Items closer than this, in density-independent pixels at the current zoom, are grouped. */
    public static final double MAX_DISTANCE_DP = 100;

    public final Context context;
    public final Layer layer;
    public final List<T> items = new ArrayList<>();
    public DefaultClusterRenderer<T> renderer;
    public OnClusterItemClickListener<T> onClusterItemClickListener;
    public OnClusterClickListener<T> onClusterClickListener;

    /** The zoom of the last clustering; the groups only change when the zoom does. */
    public float clusteredZoom = -1;

    public ClusterManager(Context context, Layer layer) {
        this.context = context;
        this.layer = layer;
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        onClusterClickListener = listener;
    }

    /**
     * The new items are grouped only at the next cluster(), because onCameraIdle does not regroup
     * while the zoom is unchanged.
     */
    public void addItems(List<T> newItems) {
        items.addAll(newItems);
    }

    /**
     * Removes the items and their markers.
     */
    public void clear() {
        items.clear();
        // An empty list makes the renderer remove every marker it holds. Both clear() and
        // cluster() need setRenderer to have been called.
        renderer.onClustersChanged(new ArrayList<Cluster<T>>());
        // No camera zoom equals -1, so the next onCameraIdle regroups.
        clusteredZoom = -1;
    }

    /**
     * Regroups the items when the camera's zoom changed since the last clustering.
     */
    public void onCameraIdle() {
        // This is an exact float comparison, so panning without zooming never regroups.
        if (layer.getCameraPosition().zoom != clusteredZoom) {
            cluster();
        }
    }

    /**
     * Groups the items at the camera's zoom: each item not yet grouped takes every ungrouped item
     * within the distance, in the order they were added, and the renderer draws the groups.
     */
    public void cluster() {
        float zoom = layer.getCameraPosition().zoom;
        // The Web Mercator world is 256 units wide at zoom 0 and doubles with each level: zoom 3
        // gives 2048.
        double worldSize = 256 * Math.pow(2, zoom);
        List<double[]> points = new ArrayList<>();
        for (T item : items) {
            points.add(toPoint(item, worldSize));
        }

        List<Cluster<T>> clusters = new ArrayList<>();
        boolean[] grouped = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            if (grouped[i]) {
                continue;
            }
            Cluster<T> cluster = new Cluster<>();
            // j starts at i so the item joins its own group at distance 0; a cluster therefore
            // never ends up empty.
            for (int j = i; j < items.size(); j++) {
                // Distance is measured from the group's first item, not its centre, so two members
                // can lie up to twice MAX_DISTANCE_DP apart.
                if (!grouped[j] && Math.hypot(points.get(i)[0] - points.get(j)[0],
                        points.get(i)[1] - points.get(j)[1]) < MAX_DISTANCE_DP) {
                    grouped[j] = true;
                    cluster.items.add(items.get(j));
                }
            }
            clusters.add(cluster);
        }

        clusteredZoom = zoom;
        renderer.onClustersChanged(clusters);
    }

    /**
     * Passes a click on one of the markers to the item or cluster listener.
     *
     * @return whether the listener consumed the click
     */
    public boolean onMarkerClick(Marker marker) {
        // The renderer gives null for markers it did not draw; returning false leaves those clicks
        // to other handlers.
        Cluster<T> cluster = renderer.getCluster(marker);
        if (cluster == null) {
            return false;
        }
        // A lone item goes to the item listener and a group to the cluster listener. Without a
        // listener the click is not consumed.
        if (cluster.getSize() == 1) {
            return onClusterItemClickListener != null
                    && onClusterItemClickListener.onClusterItemClick(cluster.items.get(0));
        }
        return onClusterClickListener != null && onClusterClickListener.onClusterClick(cluster);
    }

    /** The item's Web Mercator position in pixels of a world the given number of pixels wide. */
    private static double[] toPoint(ClusterItem item, double worldSize) {
        // Longitude -180 maps to 0 and longitude 0 to worldSize / 2.
        double x = (item.getPosition().longitude + 180) / 360 * worldSize;
        double sin = Math.sin(Math.toRadians(item.getPosition().latitude));
        // y grows southward from the top, and latitude 0 gives worldSize / 2.
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        return new double[]{x, y};
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }
}
