/*
 * Connects a radar map layer to saved preferences: it tracks the selected station and product,
 * persists the station, and records a product per station in the product store. attachMap must run
 * first, since it creates the layer every other layer call uses, and detachMap clears it again.
 */
package unnamed;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Radar;
import com.bradanor.velocityweather.Map.Layers.Nexrad.NexradLayer;
import com.bradanor.velocityweather.Map.Layers.Nexrad.NexradLayerOptions;
import com.bradanor.velocityweather.Utilities.Preconditions;

public class RadarLayerController extends BaseLayerController implements RadarLayerContract, NexradLayer.OnNexradStationClickListener {
    public WeatherMapControls mapController;
    public NexradLayer nexradLayer;
    public RadarMenuItem product;
    public String radarId;

    public NexradPreferenceStore preferences;
    public ProductLayerController radarStore;

    @Override
    public void setProduct(RadarMenuItem product) {
        Preconditions.checkNotNull(product, "product cannot be null");
        this.product = product;
        // Recorded for the current station only when both station and product are set; the tile
        // product is applied to the layer regardless.
        storeRadarProduct(radarId, this.product);
        nexradLayer.setTileProduct(this.product.productId, this.product.config);
    }

    public void attachMap(WeatherMapControls mapController) {
        this.mapController = mapController;
        nexradLayer = mapController.addLayer(NexradLayer.class, new NexradLayerOptions());
        nexradLayer.setOnNexradStationClickListener(this);
        // Radars start hidden; a saved station, if any, is restored on the layer without being
        // saved again.
        nexradLayer.hideRadars();

        radarId = preferences.getSelectedStation();
        if (radarId == null) {
            return;
        }

        nexradLayer.setRadar(radarId);
    }

    public final void clearSelection() {
        radarStore.removeTileLayer();
    }

    @Override
    public void clearProduct() {
        product = null;
        clearSelection();
        nexradLayer.removeTileProduct();
    }

    public final void clearSavedRadar() {
        preferences.setSelectedStation(null);
    }

    public void detachMap() {
        mapController.removeLayer(nexradLayer);
        nexradLayer = null;
        radarId = null;
        mapController = null;
    }

    @Override
    public void hideRadars() {
        nexradLayer.hideRadars();
    }

    @Override
    public void showRadars() {
        nexradLayer.showRadars();
    }

    @Override
    public void onRadarDeselect() {
        // Clears the in-memory id, the tile layer and the saved station, so the selection does not
        // come back on the next attachMap.
        radarId = null;
        clearSelection();
        clearSavedRadar();
    }

    @Override
    public void onRadarSelect(Radar station) {
        Preconditions.checkNotNull(station, "station cannot be null");
        radarId = station.identifier;
        // A null product skips the per-station record, but the station id is still persisted.
        storeRadarProduct(radarId, product);
        saveRadarId(radarId);
    }

    public final void saveRadarId(String radarId) {
        preferences.setSelectedStation(radarId);
    }

    public final void storeRadarProduct(String radarId, RadarMenuItem product) {
        if (radarId == null || product == null) {
            return;
        }
        radarStore.setProduct(radarId, product);
    }
}
