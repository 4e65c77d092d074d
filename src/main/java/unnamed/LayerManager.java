package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The places of the forecast SDK's map, from a {@link LocationDirectory} when the screen has one,
 * else from the location repository and store, and the place picked for the map to show once.
 */
public class LayerManager {
    public LocationDirectory source;
    public LocationEntry selected;

    /** Takes the places and the picked one from the source. */
    public void applySource(LocationDirectory source) {
        this.source = source;
        // A null selected location leaves no selection.
        selected = entry(source.getSelectedLocation());
    }

    /**
     * Also drops the source, so later reads go to the location repository.
     */
    public void clearSelection() {
        source = null;
        selected = null;
    }

    /**
     * Keeps the source and forgets only the picked place.
     */
    public void resetSelection() {
        selected = null;
    }

    public boolean hasSelection() {
        return selected != null;
    }

    public LocationEntry getSelected() {
        return selected;
    }

    /**
     * Returns the same field as getSelected; no earlier pick is kept.
     */
    public LocationEntry getLastSelected() {
        return selected;
    }

    /** The device's location, a temporary entry; null when it is not known or turned off. */
    public LocationEntry getActive() {
        MapOverlay device = source != null ? source.getDeviceLocation() : LocationRepository.getInstance().getLocation();
        // Makes a new entry on each call, so compare entries by pin, not by identity.
        return device != null ? new LocationEntry(device, true) : null;
    }

    public List<LocationEntry> getOverlays(boolean includeDevice) {
        List<MapOverlay> locations = source != null ? source.getLocations(includeDevice)
                                                    : LocationRepository.getInstance().getLocations(includeDevice);
        LocationEntry device = getActive();
        List<LocationEntry> overlays = new ArrayList<>();
        // An entry is marked temporary only when the list holds the very object the device entry
        // wraps; an equal copy is not marked.
        for (MapOverlay location : locations)
            overlays.add(new LocationEntry(location, device != null && device.pin == location));
        return overlays;
    }

    public LocationEntry findOverlay(String code) {
        for (LocationEntry overlay : getOverlays(true)) {
            // The first match wins; ids are compared exactly, case sensitive.
            if (overlay.getId().equals(code))
                return overlay;
        }
        return null;
    }

    public LocationEntry entry(MapOverlay location) {
        return location != null ? new LocationEntry(location, false) : null;
    }
}
