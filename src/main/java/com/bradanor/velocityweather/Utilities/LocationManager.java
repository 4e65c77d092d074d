package com.bradanor.velocityweather.Utilities;

/**
 * The process-wide source of the device's location and heading for the map.
 */
public final class LocationManager {
    private static volatile LocationManager instance;

    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null)
                    instance = new LocationManager();
            }
        }
        return instance;
    }
}
