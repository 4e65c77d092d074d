package unnamed;

/**
 * A place the map shows: a saved location, or the device's own (temporary, it gets no saved pin).
 */
public class LocationEntry {
    public final MapOverlay pin;
    public final boolean temporary;

    public LocationEntry(MapOverlay pin, boolean temporary) {
        this.pin = pin;
        this.temporary = temporary;
    }

    /**
     * The pin must not be null. LayerManager.entry never builds an entry from null.
     */
    public String getId() {
        return pin.getId();
    }
}
