package unnamed;

import java.util.List;

/**
 * Where the forecast SDK's map screens take their places from; without one they read the
 * location store, the repository and the selection manager.
 */
public interface LocationDirectory {
    MapOverlay getDeviceLocation();

    MapOverlay getSelectedLocation();

    MapOverlay getActiveLocation();

    /**
     * When gpsEnabled is true, the list includes the device's own location.
     */
    List<MapOverlay> getLocations(boolean gpsEnabled);

    void resetSelection();
}
