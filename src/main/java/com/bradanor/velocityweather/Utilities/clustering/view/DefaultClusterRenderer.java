package com.bradanor.velocityweather.Utilities.clustering.view;

import android.content.Context;

import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Utilities.clustering.Cluster;
import com.bradanor.velocityweather.Utilities.clustering.ClusterItem;
import com.bradanor.velocityweather.Utilities.clustering.ClusterManager;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws the clusters on the layer: a lone item with its own marker, a group with one marker for
 * all. Subclasses choose the icons. A group that is unchanged by a new clustering keeps its marker.
 */
public class DefaultClusterRenderer<T extends ClusterItem> {

    public final Context context;
    public final Layer layer;
    public final ClusterManager<T> clusterManager;

    /** The markers on the map by the items of their cluster. */
    public Map<List<T>, Marker> markers = new HashMap<>();
    /**
     * Maps each drawn marker back to its cluster for clicks and lookups. It holds the same markers
     * as markers.
     */
    public final Map<Marker, Cluster<T>> clusters = new HashMap<>();

    public DefaultClusterRenderer(Context context, Layer layer, ClusterManager<T> clusterManager) {
        this.context = context;
        this.layer = layer;
        this.clusterManager = clusterManager;
    }

    /**
     * Called before the marker of a lone item is added; the options hold its position.
     */
    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    /**
     * Called before the marker of a group is added; the options hold its position.
     */
    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
    }

    /**
     * Replaces the markers of the previous clusters with those of the new ones.
     */
    public void onClustersChanged(List<Cluster<T>> newClusters) {
        Map<List<T>, Marker> kept = new HashMap<>();
        for (Cluster<T> cluster : newClusters) {
            // A new cluster whose item list equals an old one (same items, same order) keeps the
            // old marker. The item lists are hash keys, so they must not change after being drawn.
            // What remains in markers afterwards is what to remove.
            Marker marker = markers.remove(cluster.items);
            if (marker == null) {
                // The hooks fill in icon and text before addMarker, since the options are read
                // when the marker is created.
                MarkerOptions markerOptions = new MarkerOptions().position(cluster.getPosition());
                if (cluster.getSize() == 1) {
                    onBeforeClusterItemRendered(cluster.items.get(0), markerOptions);
                } else {
                    onBeforeClusterRendered(cluster, markerOptions);
                }
                marker = layer.addMarker(markerOptions);
                clusters.put(marker, cluster);
            }
            kept.put(cluster.items, marker);
        }
        // These markers had no counterpart among the new clusters.
        for (Marker marker : markers.values()) {
            clusters.remove(marker);
            layer.removeMarker(marker);
        }
        markers = kept;
    }

    public Cluster<T> getCluster(Marker marker) {
        return clusters.get(marker);
    }

    /**
     * @return the item shown alone by the marker, or null for a group's marker or another marker
     */
    public T getClusterItem(Marker marker) {
        Cluster<T> cluster = clusters.get(marker);
        return cluster != null && cluster.getSize() == 1 ? cluster.items.get(0) : null;
    }

    /**
     * @return the marker showing the item alone, or null while it is in a group
     */
    public Marker getMarker(T item) {
        // This scans every marker; only single-item clusters can match, so an item inside a group
        // gives null.
        for (Map.Entry<Marker, Cluster<T>> entry : clusters.entrySet()) {
            if (entry.getValue().getSize() == 1 && entry.getValue().items.get(0).equals(item)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
