package unnamed;

import java.util.List;

public class DefaultLocationDirectory implements LocationDirectory
{
    @Override
    public MapOverlay getDeviceLocation ()
    {
        return LocationRepository.getInstance ().getDeviceLocation ();
    }

    @Override
    public MapOverlay getSelectedLocation ()
    {
        return SelectionManager.getInstance ().getSelectedLocation ();
    }

    @Override
    public MapOverlay getActiveLocation ()
    {
        return SelectionManager.getInstance ().getActiveLocation ();
    }

    @Override
    public List<MapOverlay> getLocations (final boolean gpsEnabled)
    {
        final List<MapOverlay> locations = LocationPrefs.getInstance ().getSavedLocations ();

        final SavedCity deviceLocation = LocationRepository.getInstance ().getDeviceLocation ();
        if (deviceLocation != null && gpsEnabled)
            locations.add (0, deviceLocation);

        SelectionManager.getInstance ().updateLocations (locations);

        return locations;
    }

    @Override
    public void resetSelection ()
    {
        SelectionManager.getInstance ().reset ();
    }
}
