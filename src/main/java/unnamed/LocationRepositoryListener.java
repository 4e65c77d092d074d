package unnamed;

/**
 * Hears the device's current location of {@link LocationRepository} become usable, go away or move.
 */
public interface LocationRepositoryListener {
    void onLocationAdded(SavedCity city);
    void onLocationRemoved(SavedCity city);
    /**
     * Optional: this event has an empty default, unlike added and removed.
     */
    default void onDistanceChanged(SavedCity city, double distance) {
    }
}
