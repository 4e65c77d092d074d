package unnamed;

/**
 * Hears changes to the saved locations of {@link LocationStore}.
 */
public interface LocationStoreListener {
    void onLocationSelected(MapOverlay location);
    /**
     * Removal passes only the id; the other two events pass the location.
     */
    void onLocationRemoved(String id);
    void onLocationAdded(MapOverlay location);
}
