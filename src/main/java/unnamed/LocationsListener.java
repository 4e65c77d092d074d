package unnamed;

/**
 * What a row or the header of {@link LocationsAdapter} asks its screen to do, by location id.
 */
public interface LocationsListener {
    void onAlertsChanged(String locationId, boolean enabled);

    /**
     * The device's alerts switch carries no location id, unlike onAlertsChanged.
     */
    void onDeviceAlertsChanged(boolean enabled);

    void onSetDefaultLocation(String locationId);

    void onEditLocation(String locationId);

    void onDeleteLocation(String locationId);

    void onGpsToggle(String locationId);
}
