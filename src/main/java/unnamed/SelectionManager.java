package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Which location the forecast screens show: the id of a saved location of {@link LocationStore},
 * or of the device's current location.
 */
public class SelectionManager {
    public static volatile SelectionManager instance;
    public String selectedLocationId;
    public final List<Runnable> listeners = new ArrayList<>();

    public static SelectionManager getInstance() {
        if (instance == null) {
            synchronized (SelectionManager.class) {
                if (instance == null) {
                    instance = new SelectionManager();
                }
            }
        }
        return instance;
    }

    public String getSelectedLocationId() {
        return selectedLocationId;
    }

    public void setSelectedLocationId(String id) {
        this.selectedLocationId = id;
        // Every set runs the listeners, even when the id is unchanged.
        refresh();
    }

    public boolean isSelected(String id) {
        // A null selection never counts as selected, even for a null id.
        return selectedLocationId != null && selectedLocationId.equals(id);
    }

    public void reset() {
        setSelectedLocationId(null);
    }

    /**
     * The selected place, or null when nothing is selected or the place is gone.
     */
    public PinData getSelected() {
        if (selectedLocationId == null)
            return null;
        // The device's current place is checked before the saved places.
        SavedCity current = LocationRepository.getInstance().getLocation();
        if (current != null && selectedLocationId.equals(current.getId()))
            return current;
        return LocationStore.getInstance().findLocationById(selectedLocationId);
    }

    /**
     * Keeps the selection among the places now listed: a selected place that is gone is unselected.
     */
    public void updateLocations(List<? extends PinData> locations) {
        // An empty list unselects. Unlike setSelectedLocationId, this runs no listener.
        for (PinData place : locations)
            if (isSelected(place.getId()))
                return;
        selectedLocationId = null;
    }

    public void addListener(Runnable listener) {
        // A listener added twice still runs only once.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    /**
     * Tells the listeners to show the selection again, as after the current location moved.
     */
    public void refresh() {
        // Runs over a copy, so a listener may add or remove listeners while it runs.
        for (Runnable listener : new ArrayList<>(listeners))
            listener.run();
    }
}
