/*
 * Answers location queries by delegating to three singletons: LocationRepository for the device
 * location, SelectionManager for the selected one, and LocationStore for the saved list. Selected
 * and active location both return SelectionManager's current selection cast to MapOverlay.
 */
package unnamed;

import java.util.List;

public class DefaultLocationDirectory implements LocationDirectory
{
    @Override
    public MapOverlay getDeviceLocation ()
    {
        return LocationRepository.getInstance ().getLocation ();
    }

    @Override
    public MapOverlay getSelectedLocation ()
    {
        return (MapOverlay) SelectionManager.getInstance ().getSelected ();
    }

    @Override
    public MapOverlay getActiveLocation ()
    {
        return (MapOverlay) SelectionManager.getInstance ().getSelected ();
    }

    @Override
    public List<MapOverlay> getLocations (final boolean gpsEnabled)
    {
        final List<MapOverlay> locations = LocationStore.getInstance ().copyLocations ();

        final SavedCity deviceLocation = LocationRepository.getInstance ().getLocation ();
        // The device location goes first, and only when it exists and gpsEnabled is true; saved
        // [A, B] with GPS on gives [device, A, B].
        if (deviceLocation != null && gpsEnabled)
            locations.add (0, deviceLocation);

        // SelectionManager receives the same list that is returned, device entry included when it
        // was added.
        SelectionManager.getInstance ().updateLocations (locations);

        return locations;
    }

    @Override
    public void resetSelection ()
    {
        SelectionManager.getInstance ().reset ();
    }
}
