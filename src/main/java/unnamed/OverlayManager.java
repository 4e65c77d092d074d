/*
 * Keeps the product list, starting with one radar entry from ZoomRadarConfig, and the indices of
 * the chosen primary and secondary products. applyOverlays records new indices, removes every
 * layer it added last time and adds one layer per valid index. The index lookups return null for
 * any out-of-range value, and reset clears the indices without touching the map.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileProductLayer;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileProductLayerOptions;
import com.bradanor.velocityweather.Map.WeatherMap;

import java.util.ArrayList;
import java.util.List;

/**
 * The products the map controller can show, by index, and the product layers it put on the map.
 */
public class OverlayManager {
    public final Context context;
    public final List<ProductEntry> products = new ArrayList<>();
    public int primary = -1;
    public int[] secondaries = new int[0];
    public final List<TileProductLayer> layers = new ArrayList<>();

    public OverlayManager(Context context) {
        this.context = context;
        String radar = ZoomRadarConfig.getInstance().getRadarProduct();
        // Name and code are both the configured radar product.
        products.add(new ProductEntry(radar, radar, "Mask1-Mercator"));
    }

    public int indexOfPrimary(String name) {
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).name.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public int indexOfSecondary(String name) {
        // Secondaries index the same product list, so the search is the same as for the primary.
        return indexOfPrimary(name);
    }

    /** Null for an index of no product, such as the -1 the settings keep for none. */
    public String productName(int index) {
        return index >= 0 && index < products.size() ? products.get(index).name : null;
    }

    public String productCode(int index) {
        return index >= 0 && index < products.size() ? products.get(index).code : null;
    }

    public ProductEntry getSelectedProduct() {
        return primary >= 0 && primary < products.size() ? products.get(primary) : null;
    }

    public Bundle saveState() {
        Bundle b = new Bundle();
        b.putInt("selectedOverlay", primary);
        b.putIntArray("selectedSevereArray", secondaries);
        return b;
    }

    /**
     * Puts a tile product layer on the map for the primary product and each secondary one, in place
     * of the layers put there before.
     */
    public void applyOverlays(MapController2 controller, int primaryIndex, int[] secondaryIndices,
                              int transparencyBias, int resolutionBias, boolean reloadPrimary, boolean reloadSecondaries) {
        WeatherMap map = controller.getMap();
        primary = primaryIndex;
        // A null array becomes empty so the loop below can run.
        secondaries = secondaryIndices != null ? secondaryIndices : new int[0];
        for (TileProductLayer layer : layers) {
            map.removeLayer(layer);
        }
        // Old layers are removed and forgotten first, so repeated calls don't stack layers.
        layers.clear();

        List<Integer> shown = new ArrayList<>();
        shown.add(primary);
        for (int index : secondaries) {
            shown.add(index);
        }
        for (int index : shown) {
            // Skips -1 and other out-of-range indices; with primary -1 and no secondaries the map
            // ends up with no product layer.
            if (index < 0 || index >= products.size()) {
                continue;
            }
            TileProductLayerOptions options = new TileProductLayerOptions(productCode(index), products.get(index).legendUrl, 5.0F)
                    .opacity(1.0F - transparencyBias / 100.0F).animated(false);
            layers.add(map.addLayer(TileProductLayer.class, options));
        }
    }

    public void setEnabled(MapController2 controller, boolean enabled) {
        WeatherMap map = controller.getMap();
        if (map != null) {
            // Hides or shows by opacity rather than removing layers; a null map is skipped.
            map.setLayersOpacity(enabled ? 1.0F : 0.0F);
        }
    }

    public void reset() {
        // Layers already on the map stay until the next applyOverlays.
        primary = -1;
        secondaries = new int[0];
    }
}
