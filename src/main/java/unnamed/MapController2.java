package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.bradanor.velocityweather.Map.WeatherMap;
import com.bradanor.velocityweather.UI.Animation.AnimationBar;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds the map's display settings and moves them to and from the "MapsConfiguration" preferences,
 * an Intent or the map state. It is an inner class because it reads the outer controller's
 * context, overlay manager and map.
 */
public class MapController2 implements WeatherMap.AnimationListener {

    public class MapSettings {
        public double latitude  = 39.8283;
        public double longitude = -98.5795;
        public float  zoom = 3.0F;

        public int mapType        = GoogleMap.MAP_TYPE_NORMAL;
        public int transparencyBias  = 50;
        public int resolutionBias2 = -1;
        public int resolutionBias = 50;

        public int   primaryProduct    = -1;
        public int[] secondaryProducts = new int[0];
        public boolean longPressQuery = false;
        public boolean viewCentering  = false;
        public boolean showLegend        = true;
        public boolean showLocationPins  = true;

        /**
         * Returns false only when the center equals exactly (-40.0, -95.0). Any other pair,
         * including the stored defaults, counts as valid.
         */
        public boolean hasValidCenter() {
            return latitude  != -40.0 &&
                   longitude != -95.0;
        }

        /**
         * Convert an {@link android.content.Intent} containing various parameters
         * to a valid configuration.
         *
         * @param intent     The intent to parse parameters from.
         * @param saveToPrefs Determines if the parameters should be used as the new defaults.
         */
        public void readIntent(Intent intent, boolean saveToPrefs) {
            // Every extra falls back to its default when absent, so a bare Intent resets the
            // legend, pins, centering and long-press flags to true and clears the primary
            // selection to -1.
            primaryProduct    = intent.getIntExtra("selectedOverlay", -1);
            // getIntArrayExtra returns null when the extra is missing, so secondaryProducts may be
            // null after this call. Readers must allow both null and empty.
            secondaryProducts = intent.getIntArrayExtra("selectedSevereArray");
            transparencyBias     = intent.getIntExtra("transparencyBias", 50);
            showLegend           = intent.getBooleanExtra("showLegend", true);
            showLocationPins     = intent.getBooleanExtra("showLocationPins", true);
            viewCentering        = intent.getBooleanExtra("viewCentering", true);
            longPressQuery       = intent.getBooleanExtra("longPressQuery", true);

            // A mapType of -1 means "not given", and the current map type is kept.
            final int type = intent.getIntExtra("mapType", -1);

            if(type != -1) {
                mapType = type;
            }

            // Persisting here also writes the current camera position, read from the outer map.
            if(saveToPrefs) {
                saveToPrefs();
            }
        }

        public MapSettings() {}

        /**
         * Apply the given display settings. The product selection is only reset when the
         * given values are invalid.
         */
        public void applyState(
                final int primaryProduct,
                final int[] secondaryProducts,
                final int mapType,
                final int transparencyBias,
                final boolean showLegend,
                final boolean showLocationPins,
                final boolean viewCentering,
                final boolean longPressQuery,
                boolean saveToPrefs
        ) {
            this.showLegend        = showLegend;
            this.showLocationPins  = showLocationPins;
            this.viewCentering     = viewCentering;
            this.longPressQuery    = longPressQuery;

            this.mapType         = mapType;
            this.transparencyBias   = transparencyBias;

            if(primaryProduct < 0) {
                this.primaryProduct = -1;
            } else {
                this.primaryProduct = primaryProduct;
            }

            if(secondaryProducts == null || secondaryProducts.length == 0) {
                this.secondaryProducts = null;
            } else {
                this.secondaryProducts = secondaryProducts;
            }

            if(saveToPrefs) {
                saveToPrefs();
            }
        }

        /**
         * Rebuilds every field from preferences. Product names are turned back into indices
         * through the overlay manager, so it must be able to resolve them at this point.
         */
        public void loadFromPrefs() {
            SharedPreferences prefs = getContext(MapController2.this)
                                       .getSharedPreferences("MapsConfiguration", Context.MODE_PRIVATE);

            String primaryName = prefs.getString("primaryProduct", "");

            final Set<String> secondaryNames = prefs.getStringSet("secondaryProducts", null);

            showLegend       = prefs.getBoolean("showLegend", true);
            showLocationPins = prefs.getBoolean("showLocationPins", true);

            mapType          = prefs.getInt("mapType", GoogleMap.MAP_TYPE_NORMAL);
            // Coordinates are stored as integer micro-degrees. For example, 40000000 * 0.000001
            // gives 40.0 and -95000000 gives -95.0.
            latitude         = prefs.getInt("latitude", 40000000) * 0.000001;
            longitude        = prefs.getInt("longitude", -95000000) * 0.000001;
            zoom             = prefs.getFloat("zoom",3f);
            transparencyBias    = prefs.getInt("transparencyBias", 50);
            // -1 means no override, and callers then fall back to resolutionBias.
            resolutionBias2    = prefs.getInt("resolutionBias2", -1);
            resolutionBias   = prefs.getInt("resolutionBias", 50);

            longPressQuery   = prefs.getBoolean("longPressQuery", false);
            viewCentering    = prefs.getBoolean("viewCentering", true);
            primaryProduct     = getOverlayManager(MapController2.this).indexOfPrimary(primaryName);

            // A null set means the key is missing or was written as a single string. In that case
            // one index is resolved from the plain string form, with "" when it is absent.
            if(secondaryNames == null) {
                // Single secondary product
                secondaryProducts = new int[1];

                secondaryProducts[0] = getOverlayManager(MapController2.this).indexOfSecondary(
                        prefs.getString("secondaryProducts", ""));
            } else {
                // The array length matches the set size. Set iteration order is not defined, so
                // the order of the secondary indices can differ between loads.
                secondaryProducts = new int[secondaryNames.size()];

                int i = 0;
                for(String s : secondaryNames) {
                    secondaryProducts[i++] = getOverlayManager(MapController2.this).indexOfSecondary(s);
                }
            }
        }

        /**
         * Writes all settings in one batch, with the camera position taken live from the map. The
         * map must be attached before this is called, because map is dereferenced without a null
         * check.
         */
        public void saveToPrefs() {
            SharedPreferences prefs = getContext(MapController2.this).getSharedPreferences(
                    "MapsConfiguration", Context.MODE_PRIVATE);

            SharedPreferences.Editor edit = prefs.edit();

            // The camera position is only stored when the map reports a target, so the previous
            // coordinates survive otherwise.
            CameraPosition pos = map.getCameraPosition();

            if(pos != null && pos.target != null) {
                // Stores the value in micro-degrees, truncated toward zero. For example, 39.8283
                // becomes 39828300. The full range of ±180 degrees (±180000000) fits in an int.
                edit.putInt("latitude",  (int) (pos.target.latitude * 1000000));
                edit.putInt("longitude", (int) (pos.target.longitude * 1000000));
                edit.putFloat("zoom",    pos.zoom);
            }

            edit.putInt("mapType", mapType);

            edit.putBoolean("showLegend", showLegend);
            edit.putBoolean("showLocationPins", showLocationPins);
            edit.putBoolean("viewCentering", viewCentering);
            edit.putBoolean("longPressQuery", longPressQuery);
            edit.putInt("transparencyBias", transparencyBias);
            edit.putInt("resolutionBias2", resolutionBias2);
            edit.putInt("resolutionBias", resolutionBias);

            // The primary product is saved as a name, which loadFromPrefs resolves, and as a code.
            // Removing the key on a negative index makes the next load resolve "".
            if(primaryProduct < 0) {
                edit.remove("primaryProduct");
            } else {
                edit.putString("primaryProduct", getOverlayManager(MapController2.this).productName(primaryProduct));
                edit.putString("primaryProductCode", getOverlayManager(MapController2.this).productCode(primaryProduct));
            }

            // Names and codes go into separate HashSets. Duplicate products collapse, and the two
            // sets are not aligned by position.
            if(secondaryProducts == null || secondaryProducts.length == 0) {
                edit.remove("secondaryProducts");
            } else {
                Set<String> names = new HashSet<String>();

                for(int i = 0; i < secondaryProducts.length; ++i) {
                    names.add(getOverlayManager(MapController2.this).productName(secondaryProducts[i]));
                }

                edit.putStringSet("secondaryProducts", names);

                names = new HashSet<String>();

                for(int i = 0; i < secondaryProducts.length; ++i) {
                    names.add(getOverlayManager(MapController2.this).productCode(secondaryProducts[i]));
                }

                edit.putStringSet("secondaryProductCodes", names);
            }

            // apply() writes asynchronously, so a read right after this may still see the old file
            // contents on disk, although in-memory reads see the new values.
            edit.apply();
        }

    }

    public final Context context;
    public final OverlayManager overlayManager;
    public final MapSettings settings;


    public WeatherMap map;

    public boolean mapReady;
    public boolean animationRunning = false;

    public MapOverlayListener overlayListener;

    /**
     * With restoring set to true, the settings keep their field defaults until the caller applies
     * saved state. Passing a null Boolean throws on unboxing.
     */
    public MapController2(Context context, Boolean restoring) {
        this.settings = new MapSettings();
        this.context = context;
        this.overlayManager = new OverlayManager(this.context);

        if(!restoring) {
            this.loadSettings();
        }

        int severeType = settings.primaryProduct;
    }

    /**
     * Access to the context for the settings holder.
     */
    public static Context getContext(MapController2 controller) {
        return controller.context;
    }

    /**
     * Access to the overlay manager for the settings holder.
     */
    public static OverlayManager getOverlayManager(MapController2 controller) {
        return controller.overlayManager;
    }

    /**
     * Retrieve the type of map being displayed. This value has the following possible values:<ul>
     *
     * <li>{@link GoogleMap#MAP_TYPE_NORMAL} <br /> Default map type.</li>
     * <li>{@link GoogleMap#MAP_TYPE_SATELLITE} <br /> Basic satellite imagery map type.</li>
     * <li>{@link GoogleMap#MAP_TYPE_HYBRID} <br /> Map type that shows transparent tiles of major road
     * on top of satellite imagery.</li>
     * <li>{@link GoogleMap#MAP_TYPE_TERRAIN} <br /> Map type that shows physical feature such as terrain,
     * vegetation and water.</li>
     * <li>{@link GoogleMap#MAP_TYPE_NONE} <br /> Basic map type without any imagery.</li>
     * </ul>
     *
     * @return Current {@link GoogleMap} map type or -1 if no map is currently available.
     */
    public int getMapType() {
        // Returns -1 before attachMap or after releaseMap.
        return map == null ? -1 :
               map.getMapType();
    }

    /**
     * Create a Bundle containing the current map state. Mostly used for re-creating a map between
     * configuration changes or activity destruction.
     *
     * @return A newly created {@link android.os.Bundle} containing map state stored as key-value pairs.
     */
    public Bundle saveState() {
        // The overlay manager's bundle is extended here, so these keys share its key space.
        Bundle b = overlayManager.saveState();

        // Reads the type from the live map, which gives -1 when no map is attached.
        b.putInt("mapType", getMapType());
        b.putInt("transparencyBias", settings.transparencyBias);
        b.putBoolean("showLegend", settings.showLegend);
        b.putBoolean("showLocationPins", settings.showLocationPins);
        b.putBoolean("viewCentering", settings.viewCentering);
        b.putBoolean("longPressQuery", settings.longPressQuery);

        return b;
    }

    /**
     * Retrieve the {@link com.bradanor.velocityweather.Map.WeatherMap} instance hosted by the MapController2.
     * NB: Can return null.
     *
     * @return A {@link com.bradanor.velocityweather.Map.WeatherMap} instance or null if not currently set.
     */
    public WeatherMap getMap() {
        return map;
    }

    /**
     * Retrieve the overlay that is currently selected.
     *
     * @return the selected overlay.
     */
    public ProductEntry getOverlay() {
        return overlayManager.getSelectedProduct();
    }

    /**
     * Apply default camera position settings.
     */
    public void applyCameraSettings() {
        // If the camera settings are not valid to begin with, move the map to the default position
        if(!settings.hasValidCenter() && overlayListener != null) {
            overlayListener.centerOnCurrentLocation();
        }

        // Move the camera to the stored position.
        map.moveCamera(new LatLng(settings.latitude, settings.longitude), settings.zoom);
    }

    /**
     * Move the map camera to a new center and retain the old zoom level.
     *
     * @param lat The latitude to move towards.
     * @param lng The longitude to move towards.
     */
    public void moveTo(double lat, double lng) {
        // Reads the current zoom, so the map must be attached even though the four-argument
        // overload checks readiness.
        moveTo(lat, lng, map.getCameraPosition().zoom, true);
    }

    /**
     * Move the map camera to a new center and zoom level.
     *
     * @param lat The latitude to move towards.
     * @param lng The longitude to move towards.
     */
    public void moveTo(double lat, double lng, float zoom) {
        moveTo(lat, lng, zoom, true);
    }

    /**
     * Move the map camera to a new location and zoom level. The camera is always stored and
     * animated.
     *
     * @param lat     The latitude to move towards.
     * @param lng     The longitude to move towards.
     * @param zoom    The zoom level to use (can be -1, which will keep the existing zoom level).
     * @param animate Unused.
     */
    public void moveTo(double lat, double lng, float zoom, boolean animate) {
        // Both the animate argument and the defaults are ignored here. Every call through this
        // overload persists the camera and animates.
        moveTo(lat, lng, zoom, true, true);
    }

    /**
     * Move the map camera to a new location and zoom level with optional animation. The new camera
     * location can also optionally be persisted to {@link android.content.SharedPreferences}.
     *
     * @param lat           The latitude to move towards.
     * @param lng           The longitude to move towards.
     * @param zoom          The zoom level to use (can be -1, which will keep the existing zoom level).
     * @param storeCamera   true to store the camera lat/lng/zoom into SharedPreferences, or false.
     * @param animateCamera true to animate the transition to the new location, or false to immediately
     *                      move the camera to the new location.
     */
    public void moveTo(
            double lat, double lng, float zoom, boolean storeCamera, boolean animateCamera) {
        // Coordinates outside ±90 latitude or ±180 longitude are dropped silently, with nothing
        // stored and no move.
        if(lat < -90 || lat > 90 || lng < -180 || lng > 180) {
            return;
        }

        if(!isMapReady())
            return;

        // The value -1 is a sentinel meaning "keep the current zoom". Any other value, including
        // other negatives, is passed through.
        if(zoom == -1) {
            zoom = map.getCameraPosition().zoom;
        }

        // Should we persist the new position to shared preferences?
        if(storeCamera) {
            // The fields are updated before saveToPrefs. That call writes the live camera position
            // as well, which is still the old position, so the new position is written after it.
            settings.latitude  = lat;
            settings.longitude = lng;
            settings.zoom      = zoom;
            settings.saveToPrefs();
            getContext(this).getSharedPreferences("MapsConfiguration", Context.MODE_PRIVATE).edit()
                    .putInt("latitude",  (int) (lat * 1000000))
                    .putInt("longitude", (int) (lng * 1000000))
                    .putFloat("zoom",    zoom)
                    .apply();
        }

        // Should we animate the camera position?
        if(animateCamera) {
            map.animateCamera(new LatLng(lat, lng), zoom);
        } else {
            map.moveCamera(new LatLng(lat, lng), zoom);
        }
    }

    /**
     * Sets the progress of the animation to a specific frame.
     *
     * @param frame The frame to animate (must be within the number of frames already loaded).
     */
    public void setAnimationFrame(int frame) {
        // Calls map without a null check. The frame must lie within the loaded frames.
        map.setAnimationProgress(frame);
    }

    /**
     * Set padding on the map.
     *
     * @param left   Minimum left padding value in pixels.
     * @param top    Minimum top padding value in pixels.
     * @param right  Minimum right padding value in pixels.
     * @param bottom Minimum bottom padding value in pixels.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        if(isMapReady()) {
            map.setPadding(left, top, right, bottom);
        }
    }

    /**
     * Applies overlays, then the map type, then the settings. Listeners see onOverlaysUpdating
     * before the settings change and onOverlaysUpdated after it. Requires an attached map, because
     * this.map is dereferenced.
     */
    public void updateOverlays(
            final int primaryIndex,
            final int[] secondaryIndicies,
            final int mapType,
            final int transparencyBias,
            final boolean legendVisible,
            final boolean locationPinsVisible,
            final boolean viewCenteringEnabled,
            final boolean longPressQueryEnabled,
            final boolean reloadPrimary,
            final boolean reloadSecondaries) {
        // Only the flag is cleared here, and the map's animation is not stopped by this method.
        animationRunning = false;

        // The override wins unless it is -1. A resulting value of 50 is then sent as 100. For
        // example, resolutionBias2 = -1 with resolutionBias = 50 gives 100, and resolutionBias2 =
        // 30 gives 30.
        int resolutionBias = settings.resolutionBias2;

        if(resolutionBias == -1) {
            resolutionBias = settings.resolutionBias;
        }

        if(resolutionBias == 50) {
            resolutionBias = 100;
        }

        overlayManager.applyOverlays(this, primaryIndex, secondaryIndicies, transparencyBias,
                                     resolutionBias, reloadPrimary, reloadSecondaries);
        if(overlayListener != null) {
            overlayListener.updateProductIndicators();
        }

        if(mapType != this.map.getMapType()) {
            this.map.setMapType(mapType);
        }

        // The final argument false means the settings are not persisted here.
        settings.applyState(primaryIndex, secondaryIndicies, mapType, transparencyBias,
                            legendVisible, locationPinsVisible, viewCenteringEnabled,
                            longPressQueryEnabled, false);

        if(overlayListener != null) {
            overlayListener.refreshLegend();
        }
    }

    /**
     * Apply a configuration to this instance using parameters in an Intent.
     *
     * @param intent The {@link android.content.Intent} to create a configuration from.
     */
    public void loadFromIntent(Intent intent) {
        settings.readIntent(intent, true);
    }

    /**
     * The type from preferences, or the app-configured default, is applied first. The settings'
     * own type is applied afterwards and takes effect last. mapReady must be set before
     * refreshOverlays and before any moveTo from the listener.
     */
    public void attachMap(WeatherMap newMap) {
        map = newMap;

        String mapTypeStr = ZoomRadarConfig.getInstance().getMapType();
        int defaultMapType = GoogleMap.MAP_TYPE_NORMAL;

        // Unrecognised strings keep MAP_TYPE_NORMAL.
        if (mapTypeStr.equalsIgnoreCase("normal")) { defaultMapType = GoogleMap.MAP_TYPE_NORMAL; }
        else if (mapTypeStr.equalsIgnoreCase("hybrid")) { defaultMapType = GoogleMap.MAP_TYPE_HYBRID; }

        int mapType = getContext(this).getSharedPreferences("MapsConfiguration", Context.MODE_PRIVATE).getInt("mapType", defaultMapType);

        map.setMapType(mapType);
        applyCameraSettings();

        map.setAnimationListener(this);
        // Sets the animation step to 75, passed as is to the map.
        map.setAnimationStep(75);

        mapReady = true;

        map.setMapType(settings.mapType);
        applyCameraSettings();
        refreshOverlays(false);

        if(overlayListener != null) {
            overlayListener.onMapShown();
        }
    }

    /**
     * Enable or disable the overlays currently hosted by the MapController2.
     */
    public void setOverlaysEnabled(boolean enabled) {
        overlayManager.setEnabled(this, enabled);
    }

    /**
     * @return true when both the {@link com.bradanor.velocityweather.Map.WeatherMap}
     * and MapController2 have been fully initialized.
     */
    public boolean isMapReady() {
        return map != null && mapReady;
    }

    /**
     * Detach from the currently referenced map and remove any related callbacks.
     */
    public void releaseMap() {
        // Stops any animation before the reference is dropped, so no callbacks reach a detached
        // controller. Calling this twice is harmless.
        if(map != null) {
            map.stopAnimation();
            map.invalidate();
            map = null;
            mapReady = false;
        }
    }

    /**
     * Re-apply the currently set overlay configuration.
     * @param force Unused.
     */
    public void refreshOverlays(boolean force) {
        // This local value is not used further, because updateOverlays resolves the resolution
        // itself.
        int resolution = settings.resolutionBias2;

        if(resolution == -1) {
            resolution = settings.resolutionBias;
        }

        updateOverlays(settings.primaryProduct, settings.secondaryProducts, settings.mapType, settings.transparencyBias,
                       settings.showLegend, settings.showLocationPins, settings.viewCentering,
                       settings.longPressQuery, false, true);
    }

    /**
     * Reset all overlays currently displaying in the map to default values.
     */
    public boolean resetOverlays() {
        // Returns false without a map, because refreshOverlays needs an attached map.
        if(map == null)
            return false;

        overlayManager.reset();
        refreshOverlays(false);

        return true;
    }

    /**
     * Hide the WeatherMap instance's legend and persist to SharedPrefs.
     */
    public void hideLegend() {
        // Persisting also stores the live camera, so a map must be attached.
        settings.showLegend = false;
        settings.saveToPrefs();
    }

    /**
     * @return true if the WeatherMap instance displays a legend, or false.
     */
    public boolean isLegendShown() {
        return settings.showLegend;
    }

    /**
     * Load the map settings from the local preferences storage.
     */
    public final void loadSettings() {
        settings.loadFromPrefs();
    }

    /**
     * @return true if a marker will be placed on the map when a location is queried.
     */
    public boolean isShowingLocationPins() {
        return settings.showLocationPins;
    }

    /**
     * If the map is animating, stop the animation.
     */
    public void stopIfRunning() {
        // Only stops an animation that this controller recorded as running.
        if(map == null) {
            return;
        }

        if(animationRunning) {
            map.stopAnimation();
            animationRunning = false;
        }
    }

    /**
     * @return true if long-press setting for location querying is enabled.
     */
    public boolean isLongPressQuery() {
        return settings.longPressQuery;
    }

    /**
     * Pause any map animations currently running.
     */
    public void pauseAnimation() {
        // These animation calls require an attached map, because map is not checked.
        map.pauseAnimation();
    }

    /**
     * @return true if map centering (via the touch) is enabled.
     */
    public boolean isViewCentering() {
        return settings.viewCentering;
    }

    /**
     * Show the map legend and persist the new setting to SharedPrefs.
     */
    public void showLegend() {
        settings.showLegend = true;
        settings.saveToPrefs();
    }

    /**
     * Start animating the current weather layers.
     */
    public void startAnimation() {
        map.startAnimation();
    }

    /**
     * Stop any animations currently playing.
     */
    public void stopAnimation() {
        map.stopAnimation();
    }

    /**
     * The callbacks only forward to the listener. They are ignored when no listener is set.
     */
    @Override
    public void onAnimationStart(WeatherMap map) {
        if(overlayListener != null) {
            overlayListener.setAnimationBarState(AnimationBar.AnimationBarState.PLAYING);
            Log.e("weatherMapExt Animation", "Animation STARTED");
        }

    }

    @Override
    public void onAnimationStop(WeatherMap map) {
        if(overlayListener != null) {
            overlayListener.setAnimationBarState(AnimationBar.AnimationBarState.STOPPED);
            Log.e("weatherMapExt Animation", "Animation STOPPED");
        }
    }

    @Override
    public void onAnimationProgressChanged(WeatherMap map, Date theDate, int progress) {
        if(overlayListener != null) {
            overlayListener.updateAnimationFrame(theDate, progress);
            Log.e("weatherMapExt Animation", "Animation progress = " + progress);
        }
    }

    @Override
    public void onAnimationLoadingStart(WeatherMap mapbox) {

    }

    @Override
    public void onAnimationLoadingFinish(WeatherMap mapbox) {

    }

    @Override
    public void onAnimationLoadingProgressChanged(WeatherMap mapbox, int progress, int total) {

    }
}
