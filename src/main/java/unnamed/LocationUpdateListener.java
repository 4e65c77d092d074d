package unnamed;

import android.location.Location;

/**
 * Hears the device location from {@link GpsManager}.
 */
public interface LocationUpdateListener {
    /**
     * These methods have no defaults, so every implementer must write all five.
     */
    void onLocationReady();
    void onLocationChanged(Location location);
    void onLocationUnavailable();
    void onLocationRefresh();
    void onLocationPaused();
}
