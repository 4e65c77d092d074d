/*
 * Loads product configuration through ProductConfigParser and turns a chosen overlay entry and a
 * set of severe-weather entries into map layers. applyOverlay replaces the tile product layer for
 * the overlay. It then calls addOverlayLayers, which clears the known product layers and adds
 * layers according to each severe entry's product key. The chosen overlay index, severe indices
 * and resolved transparency are stored, so reapplyOverlay can repeat the same call and saveState
 * can export them with the configured entries. refreshDataIfStale reloads the configuration once
 * more than ten seconds have passed since the last load.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.bradanor.velocityweather.Mapbox.Layers.Buoys.BuoysLayer;
import com.bradanor.velocityweather.Mapbox.Layers.Buoys.BuoysLayerOptions;
import com.bradanor.velocityweather.Mapbox.Layers.Earthquakes.EarthquakesLayer;
import com.bradanor.velocityweather.Mapbox.Layers.Earthquakes.EarthquakesLayerOptions;
import com.bradanor.velocityweather.Mapbox.Layers.LightningStrikes.LightningStrikesLayer;
import com.bradanor.velocityweather.Mapbox.Layers.LightningStrikes.LightningStrikesLayerOptions;
import com.bradanor.velocityweather.Mapbox.Layers.NWSAlertPolygons.AlertPolygonsLayer;
import com.bradanor.velocityweather.Mapbox.Layers.NWSAlertPolygons.AlertPolygonsLayerOptions;
import com.bradanor.velocityweather.Mapbox.Layers.NWSWatchesWarnings.WatchesWarningsLayer;
import com.bradanor.velocityweather.Mapbox.Layers.NWSWatchesWarnings.WatchesWarningsLayerOptions;
import com.bradanor.velocityweather.Mapbox.Layers.SpaghettiPlots.SpaghettiPlotLayer;
import com.bradanor.velocityweather.Mapbox.Layers.SpaghettiPlots.SpaghettiPlotLayerOptions;
import com.bradanor.velocityweather.Mapbox.Layers.StormVectors.Baron.BaronStormVectorsLayer;
import com.bradanor.velocityweather.Mapbox.Layers.StormVectors.Baron.BaronStormVectorsLayerOptions;
import com.bradanor.velocityweather.Mapbox.Layers.StormVectors.NWS.NWSStormVectorsLayer;
import com.bradanor.velocityweather.Mapbox.Layers.StormVectors.NWS.NWSStormVectorsLayerOptions;
import com.bradanor.velocityweather.Mapbox.Layers.TileProductLayer.TileProductLayer;
import com.bradanor.velocityweather.Mapbox.Layers.TileProductLayer.TileProductLayerOptions;
import com.bradanor.velocityweather.Mapbox.Layers.TropicalCyclones.TropicalCycloneLayer;
import com.bradanor.velocityweather.Mapbox.Layers.TropicalCyclones.TropicalCycloneLayerOptions;
import com.bradanor.velocityweather.Mapbox.MapboxLayer;
import com.bradanor.velocityweather.Mapbox.MapboxLayerOptions;
import com.bradanor.velocityweather.Mapbox.WeatherMapbox;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.Date;
import java.util.HashMap;

/**
 * Manages the product data and coordinates loading the corresponding entry and its severe weather
 * options to the map
 */
public class WeatherLayerManager {

    /**
     * Used to load the product configuration and to read the earthquake magnitude filter string
     * resource.
     */
    public Context context;
    /**
     * selectedOverlay and selectedSevereIndices are indices into this object and are not remapped
     * when refreshDataIfStale replaces it.
     */
    public ProductConfig dataStore;
    /**
     * Time of the last configuration load, set in the constructor and again by refreshDataIfStale.
     */
    public Date lastRefreshDate;

    /**
     * -1 means no overlay has been applied yet; reapplyOverlay does nothing while it holds -1.
     */
    public int selectedOverlay = -1;
    /**
     * Severe indices last passed to applyOverlay; a null argument is stored as null and saved as
     * null by saveState.
     */
    public int[] selectedSevereIndices = {};
    public int severeThreshold = 50;
    /**
     * Transparency percent last applied; the default of 15 maps to opacity 0.85 in applyOverlay.
     */
    public int transparency = 15;


    /**
     * Construct this WeatherLayerManager
     * @param context parent context
     */
    public WeatherLayerManager(Context context) {
        this.context = context;
        selectedOverlay = -1;
        selectedSevereIndices = new int[]{};
        ProductConfigParser configParser = new ProductConfigParser();
        // The timestamp is taken just before the first synchronous configuration load, so the
        // ten-second staleness window starts here.
        lastRefreshDate = new Date();
        this.dataStore = configParser.loadProductConfig(context);
    }

    /**
     * These lookups go to the current dataStore, so their results can change after
     * refreshDataIfStale reloads it.
     */
    public int indexOfOverlay(String overlayKey) {
        return this.dataStore.indexOfOverlay(overlayKey);
    }

    public int indexOfSevere(String severeKey) {
        return this.dataStore.indexOfSevere(severeKey);
    }

    public String getOverlayName(int index) {
        return this.dataStore.getOverlayName(index);
    }

    public String getSevereName(int index) {
        return this.dataStore.getSevereName(index);
    }

    /**
     * Uses the index recorded by the last applyOverlay that got past its early returns, or -1
     * before any such call.
     */
    public ProductEntry getSelectedOverlayInfo() {
        return this.dataStore.getOverlay(selectedOverlay);
    }

    /**
     * Applies the chosen overlay (and optional severe) to the map. Does nothing if the map is not ready.
     * @param weatherMap map controller
     * @param overlay index into the overlays
     * @param severe array of overlay indices, can be null
     * @param transparency transparency percentage, -1 for the entry's default
     * @param severeThreshold not used
     * @param center force centering
     * @param animated animation flag passed on to the added overlay layers
     */
    public void applyOverlay(WeatherMapController weatherMap, int overlay, int[] severe, int transparency, int severeThreshold, boolean center, boolean animated) {

        // Returning before any change keeps the map and the stored selection as they were while
        // the map is not ready.
        if(!weatherMap.isMapReady() ) return;

        WeatherMapbox map = weatherMap.getMap();
        // Tile product layers are removed before the overlay entry is checked, so a null
        // overlayEntry leaves the map with no tile overlay while the other product layers stay.
        map.removeLayersByType(TileProductLayer.class);


        ProductEntry overlayEntry = this.dataStore.getOverlay(overlay);

        ProductEntry[] severeEntries;

        if(severe != null) {
            severeEntries = new ProductEntry[severe.length];

            for(int i = 0; i < severe.length; i++) {
                // Severe indices are resolved through getOverlay, the same lookup used for the
                // main overlay; null entries are skipped later in addOverlayLayers.
                severeEntries[i] = this.dataStore.getOverlay(severe[i]);
            }

        }
        else {
            // An empty array still lets addOverlayLayers clear the previous severe layers.
            severeEntries = new ProductEntry[]{};
        }

        // With a null entry nothing else changes: the severe layers are not redrawn and the
        // selection fields keep their old values.
        if(overlayEntry == null) {
            return;
        }

        if(transparency == -1) {
            // The resolved default is what ends up in this.transparency, so reapplyOverlay passes
            // the real number rather than -1.
            transparency = overlayEntry.defaultTransparency;
        }

        // Percent to opacity: a transparency of 15 gives 1 - 0.15 = 0.85. Values outside 0 to 100
        // are passed on unclamped.
        float opacity = 1f - ((float)transparency / 100f);

        //Duration scaled down by 60, 5 when the entry has none
        float duration = 5f;
        if(overlayEntry.duration > 0) {
            // For example, an entry duration of 300 becomes 5.0, and a duration of 0 or below also
            // leaves 5.0.
            duration = (float)overlayEntry.duration / 60.0f;
        }

        TileProductLayerOptions options;
        // There are three option shapes: the entry's own maxAge when it is positive, otherwise a
        // maxAge derived from instanceLimit, otherwise maxAge 1 with an instance limit of 100. All
        // three share the opacity and zIndex 0.8.
        if(overlayEntry.maxAge > 0) {
            options =  new TileProductLayerOptions(overlayEntry.product, overlayEntry.variant, duration ).opacity(opacity).zIndex(0.8f).maxAge(overlayEntry.maxAge);
        }
        else {

            if(overlayEntry.instanceLimit > 0) {

                //Max age derived from the instance limit and the scaled duration, at least 1
                int maxAgeInt = Math.round(overlayEntry.instanceLimit * duration / 60.0f );
                if(maxAgeInt < 1) maxAgeInt = 1;

                options =  new TileProductLayerOptions(overlayEntry.product, overlayEntry.variant, duration ).opacity(opacity).zIndex(0.8f).maxAge(maxAgeInt).instancesLimit(overlayEntry.instanceLimit);
            }
            else {
                options = new TileProductLayerOptions(overlayEntry.product, overlayEntry.variant, duration ).opacity(opacity).zIndex(0.8f).maxAge(1).instancesLimit(100);
            }

        }

        map.addLayer(TileProductLayer.class, options);
        // Severe layers are added after the tile layer. addOverlayLayers clears the known product
        // layers first, so repeated calls do not stack them.
        addOverlayLayers(map, severeEntries, animated);

        // The map recenters when center is true, or when neither coordinate equals the -1000
        // sentinel; an entry with a preset position therefore recenters even when center is false.
        if(center || (overlayEntry.latitude != -1000 && overlayEntry.longitude != -1000 )) {
            weatherMap.setCenterZoom(overlayEntry.latitude, overlayEntry.longitude, overlayEntry.zoom);
        }

        String overlayName = overlayEntry.displayName;

        HashMap<String, String> data = new HashMap<String, String>();
        data.put("displayName", overlayEntry.displayName);



        // The selection is recorded only after the layers are in place, so the early returns above
        // leave the previous selection intact.
        this.selectedOverlay = overlay;
        this.selectedSevereIndices = severe;

        this.transparency = transparency;
    }

    /**
     * Convenience method to reapply the same overlay and severe settings without forcing centering
     * @param weatherMap map controller
     * @param animated animation flag
     */
        public void reapplyOverlay(WeatherMapController weatherMap, boolean animated) {
        // Reuses the stored resolved transparency and passes center as false, so the map moves
        // only if the entry has preset coordinates.
        if(this.selectedOverlay != -1) {
            applyOverlay(weatherMap, this.selectedOverlay, this.selectedSevereIndices, this.transparency, this.severeThreshold, false, animated);
        }
    }

    /**
     * Save the state of this layer manager
     * @return serialized state as a bundle
     */
    public Bundle saveState() {
        Bundle data = new Bundle();

        // Both entry arrays are saved next to the selected indices, which keeps the indices paired
        // with the entries they were taken from.
        data.putParcelableArray("overlays", this.dataStore.getOverlays());
        data.putInt("selectedOverlay", this.selectedOverlay);


        data.putParcelableArray("severe", this.dataStore.getSevereEntries());
        data.putIntArray("selectedSevereArray", this.selectedSevereIndices);


        return data;
    }

    public final <T extends MapboxLayer> T addLayer(WeatherMapbox map, Class<T> type, MapboxLayerOptions options) {
        // The cast is unchecked under type erasure, so a result of the wrong class would fail at
        // the caller's assignment rather than here.
        return (T)map.addLayer(type, options);
    }

    public final void addNwsStormVectors(WeatherMapbox map) {
        // Info windows are switched on, and their clicks go to a StormVectorClickListener that
        // holds this manager; addBaronStormVectors below sets up its layer the same way.
        NWSStormVectorsLayer layer = addLayer(map, NWSStormVectorsLayer.class, new NWSStormVectorsLayerOptions());
        layer.setUseInfoWindow(true);
        layer.setOnStormVectorInfowWindowClickListener( new StormVectorClickListener(this));
    }

    public final void addBaronStormVectors(WeatherMapbox map) {
        BaronStormVectorsLayer layer = addLayer(map, BaronStormVectorsLayer.class, new BaronStormVectorsLayerOptions());
        layer.setUseInfoWindow(true);
        layer.setOnStormVectorInfowWindowClickListener(new StormVectorClickListener(this));
    }

    public final <T extends MapboxLayer> void removeLayersOfType(WeatherMapbox map, Class<T> type) {
        map.removeLayersByType(type);
    }

    public final void removeProductLayer(WeatherMapbox map, String product) {
        // A null product is stopped here before the switch, which would throw NullPointerException
        // on a null string.
        Preconditions.checkNotNull(product, "product cannot be null");

        Class layerType = null;

        // Maps a product key to its layer class. sensor_basic and any unlisted key leave layerType
        // null, so nothing is removed. alert-poly and alert-all map to separate classes, although
        // adding alert-all creates both layers.
        switch(product) {
            case "baron_storm_vectors":
            {
                layerType = BaronStormVectorsLayer.class;
                break;
            }
            case "nws_storm_vectors":
            {
                layerType = NWSStormVectorsLayer.class;
                break;
            }
            case "tropical_cyclones":
            {
                layerType = TropicalCycloneLayer.class;
                break;
            }
            case "spaghetti_plots":
            {
                layerType = SpaghettiPlotLayer.class;
                break;
            }
            case "lightning_strikes":
            {
                layerType = LightningStrikesLayer.class;
                break;
            }
            case "alert-poly":
            {

                layerType = AlertPolygonsLayer.class;
                break;
            }
            case "alert-all":
            {

                layerType = WatchesWarningsLayer.class;
                break;
            }
            case "earthquakes":
            {
                layerType = EarthquakesLayer.class;
                break;
            }
            case "buoys":
            {
                layerType = BuoysLayer.class;
                break;
            }
            case "sensor_basic":
            {
                //No layer to remove for this product
            }
        }

        if(layerType != null) {
            removeLayersOfType(map, layerType);
        }
    }

    public final void clearAllLayers(WeatherMapbox map) {
        // Covers the keyed products from addOverlayLayers; tile layers from its default branch are
        // not among them and are removed by applyOverlay through removeLayersByType.
        removeProductLayer(map, "lightning_strikes");
        removeProductLayer(map, "alert-poly");
        removeProductLayer(map, "alert-all");
        removeProductLayer(map, "baron_storm_vectors");
        removeProductLayer(map, "sensor_basic");
        removeProductLayer(map, "tropical_cyclones");
        removeProductLayer(map, "spaghetti_plots");
        removeProductLayer(map, "nws_storm_vectors");
        removeProductLayer(map, "earthquakes");
        removeProductLayer(map, "buoys");
    }

    public final void addOverlayLayers(WeatherMapbox map, ProductEntry[] entries, boolean animated) {
        MapboxLayerOptions options;

        // Clearing runs before the null check, so a null array still removes the previous severe
        // layers.
        clearAllLayers(map);
        if (entries == null) return;

        for(int p = 0; p < entries.length; p++ ) {
            ProductEntry entry = entries[p];

            if(entry != null) {

                switch(entry.product) {
                    case "baron_storm_vectors":
                    {
                        addBaronStormVectors(map);
                        break;
                    }
                    case "nws_storm_vectors":
                    {
                        addNwsStormVectors(map);
                        break;
                    }
                    case "tropical_cyclones":
                    {
                        options = new TropicalCycloneLayerOptions();

                        TropicalCycloneLayer layer = addLayer(map, TropicalCycloneLayer.class, options);
                        layer.setUseInfoWindow(true);
                        break;
                    }
                    case "spaghetti_plots":
                    {
                        options = new SpaghettiPlotLayerOptions();

                        SpaghettiPlotLayer layer = addLayer(map, SpaghettiPlotLayer.class, options);
                        layer.setUseInfoWindow(true);
                        break;
                    }
                    case "lightning_strikes":
                    {
                        options = new LightningStrikesLayerOptions();

                        addLayer(map, LightningStrikesLayer.class, options);
                        break;
                    }
                    case "alert-all":
                    {
                        //Alert polygons are added along with the watches and warnings
                        addLayer(map, AlertPolygonsLayer.class, new AlertPolygonsLayerOptions());
                        options = new WatchesWarningsLayerOptions();
                        addLayer(map, WatchesWarningsLayer.class, options);
                        break;
                    }
                    case "earthquakes":
                    {
                        // A non-empty filter string replaces the 3.0 default; for example "4.5"
                        // gives 4.5, and a non-numeric value makes Float.parseFloat throw
                        // NumberFormatException.
                        String filter = context.getString(RString.EarthquakeFilter);
                        float minMagnitude = 3.0f;

                        if(!filter.isEmpty()) {
                            minMagnitude = Float.parseFloat(filter);
                        }

                        options = new EarthquakesLayerOptions();
                        EarthquakesLayer layer = addLayer(map, EarthquakesLayer.class, options);

                        // The maximum age of 36 and the info window are set on the returned layer
                        // after it is added, not through the options object.
                        layer.setMaxAge(36);

                        layer.setMinMagnintude(minMagnitude);

                        layer.setUseInfoWindow(true);
                        break;
                    }
                    case "buoys":
                    {
                        options = new BuoysLayerOptions();
                        BuoysLayer layer = addLayer(map, BuoysLayer.class, options);

                        layer.setUseInfoWindow(true);

                        break;
                    }
                    case "sensor_basic":
                    {
                        break;
                    }
                    default:
                    {
                        // Any other key becomes a non-animated tile product layer with duration 1,
                        // built from the entry's product and variant.
                        options = new TileProductLayerOptions(entry.product, entry.variant, 1f).animated(false);
                        addLayer(map, TileProductLayer.class, options);
                        break;
                    }
                }
            }
        }
    }
    public boolean refreshDataIfStale() {

        Date now = new Date();

        // Elapsed milliseconds are divided by 1000 and truncated to int: 10.9 s gives 10 and keeps
        // the data, while 11.0 s gives 11 and reloads.
        int staleInSeconds = (int)((now.getTime() - lastRefreshDate.getTime()) / 1000.0);
        if(staleInSeconds > 10) {
            // The timestamp is reset before the reload. The new configuration replaces dataStore,
            // but the stored selection indices are left as they are.
            lastRefreshDate = new Date();

            ProductConfigParser configParser = new ProductConfigParser();

            this.dataStore = configParser.loadProductConfig(context);
            return true;
        }
        else return false;
    }

}
