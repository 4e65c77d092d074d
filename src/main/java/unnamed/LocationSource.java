package unnamed;

import java.util.List;

/**
 * The places the forecast screens list.
 */
public interface LocationSource {
    /**
     * includeCurrent decides whether the device's current location is in the list.
     */
    List<MapOverlay> getLocations(boolean includeCurrent);
}
