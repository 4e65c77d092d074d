/*
 * Process-wide radar map settings held in one shared instance: colour strings, map and radar
 * product names, visibility and animation flags, the unit system, bounding coordinates and the
 * current point set. The unit system drives every unit and label getter, and setUnits also writes
 * the choice to SDKConfiguration and to the UnitsPrefDialog shared preferences before calling each
 * registered RadarListener. Feature checks for alerts, radar and storms are answered by
 * ServerApiManager. Two methods start or stop GPS updates according to the cached location from
 * LocationRepository.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradanor.velocityweather.Core.SDKConfiguration;
import com.bradanor.velocityweather.Core.Units;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class ZoomRadarConfig {

    // ===================================================================
    // Singleton
    // ===================================================================
    public static final ZoomRadarConfig instance = new ZoomRadarConfig();

    public Context context;
    public String alertColor = "#A82D30";
    public String defaultColor = "#407EC9";
    public String stormColor = "#407EC9";
    public String radarColor = "#407EC9";
    public String lineColor = "#407EC9";
    public String textColor = "#000000";
    public String outlineColor = "#000000";
    public String highlightColor = "#407EC9";
    public String mapsApiKey = "YOUR_MAPS_API_KEY";
    public String mapType = "normal";
    public String radarProduct = "north-american-radar";
    public String layerName = "MobileMet";
    /**
     * Static, so the alert list and the selected and hovered alerts below are shared by every
     * instance rather than held per object.
     */
    public static java.util.ArrayList<Alert2> alerts;

    /**
     * Called in insertion order by setUnits; an object added twice is called twice.
     */
    public List<RadarListener> listeners = new ArrayList<>();
    public boolean gridEnabled = false;
    public boolean radarVisible = false;
    public boolean stormVisible = false;
    public boolean animating = false;
    /**
     * Standard selects miles, Fahrenheit, inches of mercury and mph in the getters, and Metric
     * selects kilometres, Celsius, hectopascals and m/s.
     */
    public UnitSystem units = UnitSystem.Standard;
    /**
     * One-shot flag that consumePendingRefresh reads and resets.
     */
    public boolean pendingRefresh = false;

    public MapOverlay overlay;
    public static boolean isLoaded = false;
    public static Alert2 selectedAlert;
    public static Alert2 hoveredAlert;

    public boolean loading = false;
    public LatLng[] points = null;

    public static ZoomRadarConfig getInstance() {
        return instance;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnPointsListener {
        void onPointsChanged(LatLng[] points);
    }

    public interface OnChangeListener {
        void onChanged();
    }

    public double getMaxLatitude() {
        return maxLatitude;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    /**
     * Asks AppComponentHolder instead of reading the context field, so setUnits does not depend on
     * that field being assigned.
     */
    public Context getContext() {
        return AppComponentHolder.getInstance().getContext();
    }

    public Units getDistanceUnits(){
        return (units == UnitSystem.Standard ? Units.Mile : Units.Kilometer);
    }


    /**
     * Units
     */
    public enum UnitSystem {
        Standard,
        Metric
    }

    public static boolean isRefreshing = false;

    /**
     * Alert availability follows the login state reported by ServerApiManager.
     */
    public Boolean hasAlerts() {
        return ServerApiManager.getInstance().isLoggedIn();
    }

    /**
     * Each static slot holds at most one listener for the whole process, and assigning a new one
     * replaces the previous one.
     */
    public static OnPointsListener pointsListener = null;
    public static OnRefreshListener refreshListener = null;
    public static OnChangeListener changeListener = null;

    public String getDefaultColor() {
        return defaultColor;
    }

    /**
     * Only exactly 1 takes the singular in Standard units, so 1.0 gives "mile" and 1.5 gives
     * "miles"; Metric returns "km" for every value.
     */
    public String getDistanceLabel(double dist) {
        if (units == UnitSystem.Standard) {
            return (dist == 1) ? "mile" : "miles";
        } else {
            return "km";
        }
    }

    public UnitSystem getUnits() {
        return units;
    }

    public void clearLoading() {
        loading = false;
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    /**
     * Defaults to 0 until setZoomLevel runs; declaring it after its accessors makes no difference
     * in Java.
     */
    public int zoomLevel;

    public void addListener(RadarListener listener) {
        listeners.add(listener);
    }

    /**
     * The field is set first, so listeners that call getUnits inside onUnitsChanged already see
     * the new value. Metric stores "metric" and any other value stores "standard" under the key
     * "units" in private-mode preferences; apply updates the in-memory preferences at once and
     * writes to disk in the background.
     */
    public void setUnits(UnitSystem value) {
        this.units = value;
        if (value == UnitSystem.Metric) {
            SDKConfiguration.measurementSystem = SDKConfiguration.Measurement.Metric;
            SharedPreferences prefs = getContext().getSharedPreferences("UnitsPrefDialog", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("units", "metric");
            editor.apply();
        } else {
            SDKConfiguration.measurementSystem = SDKConfiguration.Measurement.Imperial;
            SharedPreferences prefs = getContext().getSharedPreferences("UnitsPrefDialog", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("units", "standard");
            editor.apply();
        }
        // Runs only after the SDK setting and the preference are both updated; a listener that
        // adds to this list during the loop makes the for-each throw
        // ConcurrentModificationException.
        for (RadarListener l : listeners) {
            l.onUnitsChanged();
        }

    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public boolean isAnimating() {
        return animating;
    }

    public LatLng[] getPoints() {
        return points;
    }

    public double getMaxLongitude() {
        return maxLongitude;
    }

    public Units getPressureUnits(){
        return (units == UnitSystem.Standard ? Units.InchMercury : Units.Hectopascal);
    }

    /**
     * Radar availability depends on ServerApiManager holding a shared secret.
     */
    public Boolean hasRadar() {
        return ServerApiManager.getInstance().hasSharedSecret();
    }

    public String getStormColor() {
        return stormColor;
    }

    /**
     * As with distance, only exactly 1 takes the singular in Standard, and Metric always gives
     * "hPa".
     */
    public String getPressureLabel(double pressure) {
        if (units == UnitSystem.Standard) {
            return (pressure == 1) ? "inch" : "inches";
        } else {
            return "hPa";
        }
    }

    /**
     * All four bounds default to 0.0 and have only getters here, so callers assign the public
     * fields directly.
     */
    public double minLatitude;

    /**
     * Returns points to its initial null state, so callers of getPoints must handle null.
     */
    public void clearPoints() {
        points = null;
    }

    public void setStormVisible(boolean value) {
        this.stormVisible = value;
    }

    public boolean isStormVisible() {
        return stormVisible;
    }

    public double getMinLatitude() {
        return minLatitude;
    }

    public Units getTemperatureUnits() {
        return (units == UnitSystem.Standard ? Units.Fahrenheit : Units.Celsius);
    }

    /**
     * Storm availability follows ServerApiManager.hasAccessKeys.
     */
    public Boolean hasStorms() {
        return ServerApiManager.getInstance().hasAccessKeys();
    }

    public String getOutlineColor() {
        return outlineColor;
    }

    /**
     * Starts location updates when the saved current-location entry is enabled
     * and location is available.
     */
    public void startLocationUpdatesIfEnabled() {
        LocationRepository repo = LocationRepository.getInstance();
        // A null result means no usable cached location, and then nothing is started.
        SavedCity cached = repo.getLocationIfValid(false, false, false);

        // The null check comes first so isEnabled is never called on null, and GPS availability is
        // checked only for an enabled entry.
        if (cached != null && cached.isEnabled()
                && GpsManager.getInstance().isLocationAvailable()) {
            GpsManager.getInstance().startUpdates(false);
        }
    }

    public void setRadarVisible(boolean value) {
        this.radarVisible = value;
    }

    public boolean isGridEnabled() {
        return gridEnabled;
    }

    public double getMinLongitude() {
        return minLongitude;
    }

    public double minLongitude;
    public double maxLatitude;
    public double maxLongitude;

    public Units getSpeedUnits() {
        return (units == UnitSystem.Standard ? Units.MilePerHour : Units.MeterPerSecond);
    }

    public String getAlertColor() {
        return alertColor;
    }

    /**
     * Stops location updates when the cached entry is missing or not valid.
     */
    public void stopLocationUpdatesIfInvalid() {
        LocationRepository repo = LocationRepository.getInstance();
        RadarSnapshot cached = repo.getLocationIfValid(false, false, false);

        // Updates stop when there is no cached entry or the entry has no valid location id; the
        // null check must come first, or hasValidLocationId would be called on null.
        if (cached == null || !cached.hasValidLocationId()) {
            GpsManager.getInstance().stopLocationUpdatesQuietly();
        }
    }

    public boolean isRadarVisible() {
        return radarVisible;
    }

    public String getRadarProduct() {
        return radarProduct;
    }

    public boolean isLoading() {
        return loading;
    }

    public String getMapType() {
        return mapType;
    }

    /**
     * Returns the flag and clears it, so of two calls in a row only the first can return true.
     */
    public boolean consumePendingRefresh() {
        boolean value = pendingRefresh;
        pendingRefresh = false;
        return value;
    }

    public String getHighlightColor() {
        return highlightColor;
    }

    public String getMapsApiKey() {
        return mapsApiKey;
    }

    public String getLineColor() {
        return lineColor;
    }

    public String getRadarColor() {
        return radarColor;
    }

    public String getTextColor() {
        return textColor;
    }

    /**
     * Matches getSpeedUnits and has no singular form, unlike the distance and pressure labels.
     */
    public String getSpeedLabel() {
        return (units == UnitSystem.Standard ? "mph" : "m/s");
    }
}
