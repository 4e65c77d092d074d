package unnamed;

/**
 * Hears that a saved location's alerts changed: the store reports a location whose data was
 * updated or that was added.
 */
public interface AlertListener extends LocationStoreListener {
    void onAlertsChanged(MapOverlay overlay);

    /**
     * Selecting a location counts as its alerts changing, so listeners refresh for it.
     */
    @Override
    default void onLocationSelected(MapOverlay location) {
        onAlertsChanged(location);
    }

    @Override
    default void onLocationAdded(MapOverlay location) {
        onAlertsChanged(location);
    }

    /**
     * Removal is not reported as an alerts change.
     */
    @Override
    default void onLocationRemoved(String id) {
    }
}
