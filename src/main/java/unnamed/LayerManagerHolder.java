/*
 * Keeps the weather map's layers in step with product choices: setProduct holds one site tile
 * layer in tileLayer, addModelLayer keys further tile layers by product id in layersByProductCode,
 * and addProductLayer and clearProduct map fixed id strings to overlay layer types. Adding,
 * removing and refreshing all go through layerManager, which setLayerManager must supply first,
 * and detachLayerManager makes the timed refreshes return early. Overlays with click listeners
 * pass the tapped item on to eventDispatcher. After tile layers change, applyLayerLimits
 * recomputes instance limits and max ages across all tile layers, and startTimers and stopTimers
 * drive the two periodic refreshes.
 */
package unnamed;

import android.content.Context;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Models.Observation.LocalStormReport;
import com.bradanor.velocityweather.Core.Models.ShearMarker;
import com.bradanor.velocityweather.Core.Models.StormVectors.StormVector;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclone;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclonePoint;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.Map.Layers.LSR.LSRLayer;
import com.bradanor.velocityweather.Map.Layers.LSR.LSRLayerOptions;
import com.bradanor.velocityweather.Map.Layers.LightningStrikes.LightningStrikesLayer;
import com.bradanor.velocityweather.Map.Layers.LightningStrikes.LightningStrikesLayerOptions;
import com.bradanor.velocityweather.Map.Layers.NWSAlertPolygons.AlertPolygonsLayer;
import com.bradanor.velocityweather.Map.Layers.NWSAlertPolygons.AlertPolygonsLayerOptions;
import com.bradanor.velocityweather.Map.Layers.NWSWatchesWarnings.WatchesWarningsLayer;
import com.bradanor.velocityweather.Map.Layers.NWSWatchesWarnings.WatchesWarningsLayerOptions;
import com.bradanor.velocityweather.Map.Layers.NationalFutureProduct.NationalFutureProductLayer;
import com.bradanor.velocityweather.Map.Layers.NationalFutureProduct.NationalFutureProductLayerOptions;
import com.bradanor.velocityweather.Map.Layers.Sensors.Basic.BasicSensorsLayer;
import com.bradanor.velocityweather.Map.Layers.Sensors.Basic.BasicSensorsLayerOptions;
import com.bradanor.velocityweather.Map.Layers.ShearMarkers.ShearMarkersLayer;
import com.bradanor.velocityweather.Map.Layers.ShearMarkers.ShearMarkersLayerOptions;
import com.bradanor.velocityweather.Map.Layers.SpaghettiPlots.SpaghettiPlotLayer;
import com.bradanor.velocityweather.Map.Layers.SpaghettiPlots.SpaghettiPlotLayerOptions;
import com.bradanor.velocityweather.Map.Layers.StormVectors.Baron.BaronStormVectorsLayer;
import com.bradanor.velocityweather.Map.Layers.StormVectors.Baron.BaronStormVectorsLayerOptions;
import com.bradanor.velocityweather.Map.Layers.StormVectors.StormVectorsLayer;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileProductLayer;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileProductLayerOptions;
import com.bradanor.velocityweather.Map.Layers.TropicalCyclones.TropicalCycloneLayer;
import com.bradanor.velocityweather.Map.Layers.TropicalCyclones.TropicalCycloneLayerOptions;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.bradanor.velocityweather.Utilities.Timer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LayerManagerHolder extends BaseLayerController implements ProductLayerController {
    
    public Context context;
    /**
     * Model layers from addModelLayer, keyed by productId; removeProduct and removeMappedLayers
     * take a layer off the layer manager and out of this map together.
     */
    public Map<String, TileProductLayer> layersByProductCode = new HashMap<>();
    /**
     * The single site tile layer set by setProduct, or null when there is none; it is never put in
     * layersByProductCode, so removeMappedLayers leaves it alone and only removeTileLayer removes
     * it.
     */
    public TileProductLayer tileLayer;
    /**
     * Uses a 180,000 period, three times the shear timer's 60,000, and refreshes the general
     * layers through refreshAllLayers; startTimers and stopTimers start and stop it together with
     * the shear timer.
     */
    public Timer slowRefreshTimer = new Timer(180_000L, new Timer.TimerListener() {
        @Override
        public void onTimerTick() {
            tickSlowRefresh(LayerManagerHolder.this);
        }
    });
    
    public MapLayerManager layerManager;
    public MapEventDispatcher eventDispatcher;
    /**
     * refreshAllLayers leaves ShearMarkersLayer out, so this shorter timer is what refreshes shear
     * markers.
     */
    public Timer shearRefreshTimer = new Timer(60_000L, new Timer.TimerListener() {
        @Override
        public void onTimerTick() {
            tickShearRefresh(LayerManagerHolder.this);
        }
    });
    
    public static void tickSlowRefresh(LayerManagerHolder holder) {
        holder.refreshAllLayers();
    }
    
    /**
     * Called by the storm vector click listener built in addStormVectorLayer, with the outer
     * instance passed in.
     */
    public static void dispatchStormVector(LayerManagerHolder holder, StormVector sv) {
        holder.notifyStormVector(sv);
    }
    
    public static void tickShearRefresh(LayerManagerHolder holder) {
        holder.refreshShearMarkers();
    }
    
    public void stopTimers() {
        slowRefreshTimer.stop();
        shearRefreshTimer.stop();
    }
    
    /**
     * Recomputes limits on every tile layer the manager holds, both tileLayer and the model
     * layers. If any layer's product code equals C39-0x0304-0 ignoring case, that layer gets 20
     * instances and every other one 90; otherwise every layer gets 30. Max age is 3 or 2 in those
     * two branches, except codes containing spc, checked case-sensitively, which get 0. Example:
     * layers C39-0x0304-0 and abc-spc give 20 and age 3, and 90 and age 0; layers abc and abc-spc
     * alone give 30 and age 2, and 30 and age 0.
     */
    public final void applyLayerLimits() {
        List<TileProductLayer> tileLayers = getLayers(TileProductLayer.class);
        boolean hasVremBooster = containsProductCode(tileLayers, "C39-0x0304-0");
        
        if(hasVremBooster) {
            for(TileProductLayer tile : tileLayers) {
                int viewerLimit = tile.getProductCode().equalsIgnoreCase("C39-0x0304-0") ? 20 : 90;
                tile.setInstancesLimit(viewerLimit);
                if(!tile.getProductCode().contains("spc")) {
                    tile.setMaxAge(3);
                }
                else {
                    tile.setMaxAge(0);
                }
            }
            // Returning here keeps the default branch below from overwriting the values just set.
            return;
        }
        
        for(TileProductLayer tile : tileLayers) {
            tile.setInstancesLimit(30);
            if(!tile.getProductCode().contains("spc")) {
                tile.setMaxAge(2);
            }
            else {
                tile.setMaxAge(0);
            }
        }
    }
    
    /**
     * Returns the created layer so callers such as addSensorLayer can attach a click listener to
     * it directly.
     */
    public final <T extends Layer> T addLayer(Class<T> layerClass, LayerOptions options) {
        return layerManager.addLayer(layerClass, options);
    }
    
    public final <T extends Layer> List<T> getLayers(Class<T> layerClass) {
        return layerManager.getLayersByType(layerClass);
    }
    
    public final void notifyCondition(Condition condition) {
        eventDispatcher.onConditionSelected(condition);
    }
    
    public final void notifyLocalStormReport(LocalStormReport lsr) {
        eventDispatcher.onStormReportSelected(lsr);
    }
    
    public final void notifyShearMarker(ShearMarker shearMarker) {
        eventDispatcher.onShearMarkerSelected(shearMarker);
    }
    
    public final void notifyStormVector(StormVector sv) {
        eventDispatcher.onStormVectorSelected(sv);
    }
    
    public final void notifyTropicalCyclone(TropicalCyclone cyclone, TropicalCyclonePoint point) {
        eventDispatcher.onTropicalCycloneSelected(cyclone, point);
    }
    
    public final void removeLayer(Layer layer) {
        layerManager.removeLayer(layer);
    }
    
    /**
     * Needs an attached layerManager; refreshAllLayers checks for one before calling this.
     */
    public final <T extends Layer> void refreshLayersOf(Class<T> layerClass) {
        for(Layer layer : layerManager.getLayersByType(layerClass)) {
            layer.refresh();
        }
    }
    
    @Override
    public void removeProduct(String productCode) {
        Preconditions.checkNotNull(productCode, "productCode cannot be null");
        
        // The layer is taken off the map before its entry is dropped, and limits are then
        // recomputed because the set of tile layers changed; an unknown code makes get return
        // null, and that null is what removeLayer receives.
        removeLayer(layersByProductCode.get(productCode));
        layersByProductCode.remove(productCode);
        applyLayerLimits();
    }
    
    @Override
    public void setProduct(String site, RadarMenuItem productDefinition) {
        // Runs before the null checks, so even a call that then throws has already removed the
        // current tile layer.
        removeTileLayer();
        
        Preconditions.checkNotNull(site, "site cannot be null");
        Preconditions.checkNotNull(productDefinition, "product cannot be null");
        
        final String productName = productDefinition.productId;
        // The layer name joins site and productId with a dash, so site abc with product xyz gives
        // abc-xyz; the limit of 20 and age of 3 set here are replaced by applyLayerLimits at the
        // end.
        TileProductLayerOptions layerOptions = new TileProductLayerOptions(productDefinition.id,
            site + "-" + productName,
            productDefinition.config)
            .instancesLimit(20)
            .maxAge(3)
            .zIndex(productDefinition.zIndex);
        
        tileLayer = addLayer(TileProductLayer.class, layerOptions);
        
        applyLayerLimits();
    }
    
    @Override
    public void addProductLayer(DefaultMenuItem productDefinition) {
        Preconditions.checkNotNull(productDefinition, "product cannot be null");
        
        final String productId = productDefinition.productId;
        
        // Unknown ids fall through to default and add nothing; only the national+future_radar case
        // recomputes tile limits, and clearProduct mirrors these ids one for one.
        switch(productId) {
            case "lightning_strikes":
                addLayer(LightningStrikesLayer.class, new LightningStrikesLayerOptions());
                break;
            case "alert-poly":
                addLayer(AlertPolygonsLayer.class, new AlertPolygonsLayerOptions());
                break;
            case "alert-all":
                addLayer(WatchesWarningsLayer.class, new WatchesWarningsLayerOptions());
                break;
            case "shear_markers":
                addShearMarkerLayer();
                break;
            case "sensor_basic":
                addSensorLayer();
                break;
            case "baron_storm_vectors":
                addStormVectorLayer();
                break;
            case "lsr":
                addLsrLayer();
                break;
            case "tropical_cyclones":
                addTropicalCycloneLayer();
                break;
            case "national+future_radar":
                addLayer(NationalFutureProductLayer.class,
                    new NationalFutureProductLayerOptions("national+future", 3.0f)
                        .zIndex(0.8f));
                
                applyLayerLimits();
                break;
            case "spaghetti_plots":
                addLayer(SpaghettiPlotLayer.class,
                    new SpaghettiPlotLayerOptions());
                break;
            default:
                break;
        }
    }
    
    @Override
    public void addModelLayer(LayerMenuItem productDefinition) {
        Preconditions.checkNotNull(productDefinition, "model cannot be null");
        // Uses productId itself as the layer name, unlike setProduct, and takes max age, z-index
        // and animation from the menu item, though applyLayerLimits then resets the max age.
        TileProductLayerOptions layerOptions = new TileProductLayerOptions(productDefinition.id,
            productDefinition.productId,
            productDefinition.config)
            .instancesLimit(20)
            .maxAge(productDefinition.maxAge)
            .zIndex(productDefinition.zIndex)
            .animated(productDefinition.animated);
        
        TileProductLayer layer = addLayer(TileProductLayer.class, layerOptions);
        // A second model with the same productId replaces the map entry, so removeProduct and
        // removeMappedLayers then reach only the newer layer.
        layersByProductCode.put(productDefinition.productId, layer);
        applyLayerLimits();
    }
    
    public void setLayerManager(MapLayerManager layerManager) {
        this.layerManager = layerManager;
    }
    
    /**
     * Case-insensitive linear scan; an empty list gives false.
     */
    public final boolean containsProductCode(List<TileProductLayer> list, String productCode) {
        for(TileProductLayer tp : list) {
            if(tp.getProductCode().equalsIgnoreCase(productCode)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void removeTileLayer() {
        // Returning early when nothing is set lets setProduct and reset call this unconditionally.
        if(tileLayer == null) {
            return;
        }
        
        removeLayer(tileLayer);
        // Cleared so a repeated call stops at the null check.
        tileLayer = null;
        applyLayerLimits();
    }
    
    public final <T extends Layer> void removeLayersOf(Class<T> layerClass) {
        layerManager.removeLayersByType(layerClass);
    }
    
    @Override
    public void clearProduct(String productId) {
        Preconditions.checkNotNull(productId, "product cannot be null");
        
        // Each id removes every layer of its type, not only the one addProductLayer created;
        // unknown ids do nothing.
        switch(productId) {
            case "lightning_strikes":
                removeLayersOf(LightningStrikesLayer.class);
                break;
                
            case "alert-poly":
                removeLayersOf(AlertPolygonsLayer.class);
                break;
                
            case "alert-all":
                removeLayersOf(WatchesWarningsLayer.class);
                break;
                
            case "shear_markers":
                removeLayersOf(ShearMarkersLayer.class);
                break;
                
            case "lsr":
                removeLayersOf(LSRLayer.class);
                break;
                
            case "baron_storm_vectors":
                removeLayersOf(BaronStormVectorsLayer.class);
                break;
                
            case "sensor_basic":
                removeLayersOf(BasicSensorsLayer.class);
                break;
                
            case "tropical_cyclones":
                removeLayersOf(TropicalCycloneLayer.class);
                break;
                
            case "national+future_radar":
                removeLayersOf(NationalFutureProductLayer.class);
                applyLayerLimits();
                break;
                
            case "spaghetti_plots":
                removeLayersOf(SpaghettiPlotLayer.class);
                break;
                
            default:
                break;
        }
    }
    
    @Override
    public void reset() {
        // Model layers go first, then the site tile layer, then every overlay id; layerManager and
        // the timers are left as they are.
        removeMappedLayers();
        removeTileLayer();
        clearAllProducts();
    }
    
    /**
     * The click listener passes the tapped sensor's metar on as the selected Condition.
     */
    public final void addSensorLayer() {
        addLayer(BasicSensorsLayer.class, new BasicSensorsLayerOptions())
            .setOnSensorClickListener(sensor -> notifyCondition(sensor.metar));
    }
    
    public final void addShearMarkerLayer() {
        addLayer(ShearMarkersLayer.class, new ShearMarkersLayerOptions())
            .setOnShearMarkerClickListener(this::notifyShearMarker);
    }
    
    /**
     * Reports get a max age of 24, set apart from the tile layer ages that applyLayerLimits
     * controls.
     */
    public final void addLsrLayer() {
        addLayer(LSRLayer.class, new LSRLayerOptions().maxAge(24))
            .setOnLSRClickListener(this::notifyLocalStormReport);
    }
    
    public final void addTropicalCycloneLayer() {
        addLayer(TropicalCycloneLayer.class, new TropicalCycloneLayerOptions())
            .setOnTropicalCycloneClickListener(this::notifyTropicalCyclone);
    }
    
    /**
     * Taps reach notifyStormVector through the static dispatchStormVector.
     */
    public final void addStormVectorLayer() {
        addLayer(BaronStormVectorsLayer.class, new BaronStormVectorsLayerOptions())
            .setOnStormVectorClickListener(new StormVectorsLayer.OnStormVectorClickListener() {
                @Override
                public void onClick(StormVector sv) {
                    dispatchStormVector(LayerManagerHolder.this, sv);
                }
                
                @Override
                public void onReceivedPlacemarks(StormVector sv, List<Placemark> p) {
                
                }
            });
    }
    
    /**
     * Afterwards the two refresh methods return early, but add, remove and clear calls need
     * setLayerManager again.
     */
    public void detachLayerManager() {
        this.layerManager = null;
    }
    
    /**
     * Refreshes the periodically updated layers.
     */
    public final void refreshAllLayers() {
        // Skip when no layer manager is attached.
        if(layerManager == null) {
            return;
        }
        
        // Shear markers are left to refreshShearMarkers on the faster timer.
        refreshLayersOf(TileProductLayer.class);
        refreshLayersOf(BaronStormVectorsLayer.class);
        refreshLayersOf(LSRLayer.class);
        refreshLayersOf(LightningStrikesLayer.class);
        refreshLayersOf(AlertPolygonsLayer.class);
        refreshLayersOf(WatchesWarningsLayer.class);
    }
    
    /**
     * Refreshes shear marker layers only.
     */
    public final void refreshShearMarkers() {
        // Same guard as refreshAllLayers, so a tick after detachLayerManager does nothing.
        if(layerManager == null) {
            return;
        }
        
        List<ShearMarkersLayer> layers = layerManager.getLayersByType(ShearMarkersLayer.class);
        for(ShearMarkersLayer layer : layers) {
            layer.refresh();
        }
    }
    
    /**
     * Goes through clearProduct for each known overlay id, so the national+future_radar step also
     * recomputes tile limits.
     */
    public void clearAllProducts() {
        clearProduct("lightning_strikes");
        clearProduct("alert-poly");
        clearProduct("alert-all");
        clearProduct("shear_markers");
        clearProduct("lsr");
        clearProduct("baron_storm_vectors");
        clearProduct("sensor_basic");
        clearProduct("national+future_radar");
        clearProduct("tropical_cyclones");
        clearProduct("spaghetti_plots");
    }
    
    /**
     * Takes every mapped layer off the manager and then empties the map, leaving tileLayer
     * untouched.
     */
    public void removeMappedLayers() {
        for(TileProductLayer layer : layersByProductCode.values()) {
            removeLayer(layer);
        }
        layersByProductCode.clear();
    }
    
    /**
     * Starts both timers together; stopTimers stops the same pair.
     */
    public void startTimers() {
        slowRefreshTimer.start();
        shearRefreshTimer.start();
    }
}
