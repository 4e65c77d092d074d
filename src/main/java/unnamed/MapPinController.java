package unnamed;

import android.content.Context;
import android.location.Location;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.bradanor.velocityweather.Map.WeatherMap;
import com.bradanor.velocityweather.Utilities.Geocoder;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/***
 * Handles pin interaction with a supplied overlay
 */
public class MapPinController implements PinEventListener
{
    /**
     * Handle to controller supplying map data
     */
    public MapController4 delegate;

    /**
     * Keys to pins currently being managed and those to be added
     */
    public HashMap<String, PinItem> pinsByKey = new HashMap<>();

    /**
     * Layer containing all active location pins
     */
    public MarkerLayer pinLayer = null;

    /**
     * Any temporary pin
     */
    public Marker tempPin = null;

    /**
     * Current selected pin
     */
    public PinItem selectedPin = null;

    /**
     * Listens for changes of the selected pin's overlay
     */
    public InfoWindowListener markerListener;

    public Context context;

    /**
     * Key that represents active location pin
     */
    public String activeKey = "";

    /**
     * Disables pin selection while true
     */
    public boolean selectionDisabled = false;

    /**
     * All markers of displayed pins
     */
    public final HashMap<Marker, PinItem> pinsByMarker = new HashMap<>();

    /**
     * Constructor
     */
    public MapPinController(Context context)
    {
        this.context = context;
    }

    /**
     * Queries pin for marker
     */
    public PinItem findPin(Marker marker)
    {
        return pinsByMarker.get(marker);
    }

    /**
     * Queries for pin by key
     */
    public PinItem getPinByKey(String key)
    {
        return pinsByKey.get(key);
    }

    /**
     * Adds a pin to the map
     */
    public final PinItem addPlacePin(final LocationEntry overlay, boolean virtual)
    {
        if (delegate == null)
        {
            Logger2.logInfo("BaronWx:Pins", "Please connect PinControllerDelegate to controller before attempting" +
                    " to add a place pin.", context);
            return null;
        }

        boolean visible = false;
        PinItem pin;

        // If pin exists
        if ((pinsByKey.get(overlay.getId()) != null) && (pinsByKey.get(overlay.getId()).marker != null))
        {
            pin = pinsByKey.get(overlay.getId());

            // Check for visible (selected) state
            visible = pin.marker.isInfoWindowShown();

            // Remove
            pinsByMarker.remove(pin.marker);
            pinsByKey.remove(overlay.getId());

            // Remove display
            pinLayer.removeMarker(pin.marker);
        }

        // Create for style
        pin = delegate.getStyle().createPin(overlay, PinItem.Kind.STANDARD, !virtual);
        // Passes false so updatePin does not restore the selection itself. The old marker is
        // already gone, so only the flag captured above decides this.
        updatePin(pin, false);

        // If selected, then set selected
        if (visible)
        {
            pin.marker.showInfoWindow();

            // Track selection
            selectPin(pin);
        }

        return pin;
    }

    /**
     * Gets pin listener
     */
    public final InfoWindowListener getPinListener()
    {
        // Created lazily and reused, so the same instance is added in selectPin and removed in
        // clearSelection. A new listener each time would never match for removal.
        if (markerListener == null)
        {
            markerListener = new InfoWindowListener()
            {
                /**
                 * The selected pin's window shows its place's conditions and alerts; when these
                 * load anew, it is hidden and shown again to redraw with them.
                 */
                public void onOverlayChanged()
                {
                    // If map selection for this control
                    if (selectedPin != null)
                    {
                        // Refresh
                        if ((selectedPin.marker != null) && (selectedPin.marker.isInfoWindowShown()))
                        {
                            // Hiding and then showing again is how the shown marker is redrawn
                            // with the changed overlay data. Only overlay changes trigger it;
                            // every other event is ignored.
                            selectedPin.marker.hideInfoWindow();
                            selectedPin.marker.showInfoWindow();
                        }
                    }
                }

                @Override
                public void onCurrentConditionsLoaded()
                {
                    onOverlayChanged();
                }
                @Override
                public void onAlertsUpdated(WeatherModel weatherModel)
                {
                    onOverlayChanged();
                }
                @Override public void onDailyForecastLoading() { }
                @Override public void onDailyForecastLoaded() { }
                @Override public void onHourlyForecastLoading() { }
                @Override public void onHourlyForecastLoaded() { }
                @Override public void onSunEventsLoading() { }
                @Override public void onSunEventsLoaded() { }
                @Override public void onMoonPhaseLoading() { }
                @Override public void onMoonPhaseLoaded() { }
                @Override public void onTodaysForecastLoading() { }
                @Override public void onTodaysForecastLoaded() { }
                @Override public void onCurrentConditionsLoading() { }
                @Override public void onAlertsLoading() { }
            };
        }

        return markerListener;
    }

    /**
     * Clears current selection
     */
    public final void clearSelection()
    {
        // Remove listener and clear
        if(selectedPin != null)
        {
            // Detaches before dropping the reference, so the old overlay stops refreshing a pin
            // that is no longer selected.
            selectedPin.overlay.removeListener(getPinListener());
            selectedPin = null;
        }
    }

    /**
     * Marker was selected on the map such as through an on-click
     */
    @Override
    public void onMarkerClick(Marker marker)
    {
        handlePinTap(marker);
    }

    /**
     * Shows an info window for this marker
     */
    public final void selectPin(PinItem pin)
    {
        // Clear any selection
        if(selectedPin != null)
        {
            clearSelection();
        }

        // Set selection and select
        selectedPin = pin;
        pin.overlay.addListener(getPinListener());
    }

    /**
     * Rebuild pins then perform a refresh
     */
    public void rebuildAllPins()
    {
        rebuildPinsWith(true, true, true, true, true);
    }

    /**
     * Remove all pins from the map and from memory
     */
    public void removeSavedPins()
    {
        // Remove all pins
        Iterator<Map.Entry<Marker, PinItem>> iterator = this.pinsByMarker.entrySet().iterator();
        PinItem pin;

        while (iterator.hasNext())
        {
            pin = iterator.next().getValue();

            // Remove selection
            if(pin == selectedPin){
                clearSelection();
            }

            pinLayer.removeMarker(pin.marker);
            pinsByKey.remove(pin.overlay.getId());
            iterator.remove();
        }
    }

    /**
     * Rebuild the marker of a pin, optionally keeping its selection
     */
    public void updatePin(PinItem pin, boolean toggled)
    {
        if (delegate == null)
        {
            Logger2.logInfo("BaronWx:Pins", "Please connect PinControllerDelegate to controller before attempting" +
                    " to update markers.", context);
            return;
        }

        // Check if active
        pin.active = pin.overlay.getId().equals(activeKey);

        boolean visible = false;

        if (pin.marker != null)
        {
            // Check for visible (selected) state
            visible = pin.marker.isInfoWindowShown();

            // Remove
            pinsByMarker.remove(pin.marker);

            // Remove display
            pinLayer.removeMarker(pin.marker);
        }

        // Update marker
        pin.marker = delegate.getProjection().createMarker(context, pinLayer, pin);
        if (pin.marker != null)
        {
            // Add back
            pinsByMarker.put(pin.marker, pin);

            // If visible and toggled to show
            if (visible && toggled)
            {
                pin.marker.showInfoWindow();

                // Track selection
                selectPin(pin);
            }
        }
    }

    /**
     * Long tap on the map
     */
    @Override
    public void onMapLongPress(LatLng location)
    {
        handleMapLongClick(location);
    }

    /**
     * Add a temporary pin to the map, typically visible (selected)
     */
    public void addTempPin(LatLng location, String label, boolean toggle, boolean follow)
    {
        if (delegate == null)
        {
            Logger2.logInfo("BaronWx:Pins", "Please connect PinControllerDelegate to controller before attempting" +
                    " to update temp markers.", context);
            return;
        }

        // Remove any existing temp pins
        removeTempPins();
        tempPin = null;

        // Clear any selection
        clearSelection();

        // If no label, then build one later
        boolean user = false;
        if (label == null)
        {
            user = true;
            label = String.format("");
        }

        // Create location pin
        if (location != null)
        {
            PinItem pin = delegate.getStyle().createPin("tempDevice", label,
                    PinItem.Kind.TEMPORARY, location);

            // Update and add to overlay
            updatePin(pin, false);

            // Use geocode to get label
            final MapOverlay overlay = pin.overlay;
            if (user)
            {
                Geocoder.reverseGeocodeCoordinate(location, new Geocoder.OnGeocodeCompletionCallback()
                {
                    @Override
                    public void onComplete(PlacemarkArray placemarks)
                    {
                        // First
                        Placemark placemark = placemarks.get(0);

                        // Try to use state code
                        String label;
                        // Prefers the short state name, for example a city plus the state code
                        // separated by a comma. With no state, only the city is used. If the state
                        // has no short name, the state object's own string form is appended
                        // instead.
                        if ((placemark.state != null) && (placemark.state.getShortName() != null))
                        {
                            label = placemark.city + ", " + placemark.state.getShortName();
                        }
                        else
                        {
                            if (placemark.state == null)
                            {
                                label = placemark.city;
                            }
                            else
                            {
                                label = placemark.city + ", " + placemark.state;
                            }
                        }

                        // Update marker and label
                        overlay.setDisplayName(label);

                        // If exists, then ensure visible
                        if (selectedPin != null && (selectedPin.marker != null) && (selectedPin.marker.isInfoWindowShown()))
                        {
                            selectedPin.marker.hideInfoWindow();
                            selectedPin.marker.showInfoWindow();
                        }
                    }

                    @Override
                    public void onDataNotAvailable()
                    {
                    }
                });
            }

            // Set to temporary pin
            tempPin = pin.marker;

            // Toggle selection
            if (toggle)
            {
                // Track selection
                selectPin(pin);
                pin.marker.showInfoWindow();

                // Move to location
                if (follow)
                {
                    delegate.setCenter(location.latitude, location.longitude);
                }
            }
        }
    }

    /**
     * Attach pin layer to a @BaseMapFragment
     */
    public void attachLayer(BaseMapFragment fragment)
    {
        if (delegate == null)
        {
            return;
        }

        pinLayer = delegate.getWeatherMap().addLayer(MarkerLayer.class, new MarkerLayerFactory());
        pinLayer.attach(fragment);
        pinLayer.setEventListener(this);
    }

    /**
     * Sets active pin key
     */
    public void setActiveKey(String key)
    {
        this.activeKey = key;
    }

    /**
     * Build and place marker with supplied overlay for device pin. All other previous device pins
     * are removed to ensure no duplicates
     */
    public final void updateDevicePin(LocationEntry overlay)
    {
        // Ensure map is available
        if (delegate == null || delegate.getWeatherMap() == null || pinLayer == null)
        {
            return;
        }

        // Find existing device pin
        PinItem pin = pinsByKey.get("device");
        boolean visible = false;

        if (pin != null && pin.marker != null)
        {
            // Check for visible (selected) state
            visible = pin.marker.isInfoWindowShown();

            // Remove
            pinsByMarker.remove(pin.marker);
            pinsByKey.remove("device");

            // Remove display
            pinLayer.removeMarker(pin.marker);
        }

        // Create
        if (overlay != null)
        {
            pin = delegate.getStyle().createPin(overlay, PinItem.Kind.DEVICE_LOC, true);
            // Registered by key before updatePin, so the new marker is reachable through both maps
            // once it is created.
            pinsByKey.put("device", pin);
            updatePin(pin, false);

            // If device pin was selected earlier, show. Otherwise, hide. This is to ensure that
            // a device is not selected initially even if the location is found later
            if (visible)
            {
                pin.marker.showInfoWindow();

                // Track selection
                selectPin(pin);
            }
        }
    }

    /**
     * Rebuild pins then refresh map overlays
     */
    public void rebuildPins(boolean lockState)
    {
        rebuildPinsWith(true, true, true, true, lockState);
    }

    /***
     * Use to refresh pins held in memory to that in the controller's overlays. The ability
     * to select active location pin is also supplied
     */
    public void rebuildPinsWith(boolean clearSavedPins,
                                boolean addMyLocation,
                                boolean updateSetLocations,
                                boolean zoomPoints,
                                boolean lockState)
    {
        if (delegate == null || !delegate.isInteractive())
        {
            Logger2.logInfo("BaronWx:Pins", "Please connect PinControllerDelegate to controller before " +
                    "attempting to rebuildPins.", context);
            return;
        }

        // If the weather map is null then do nothing
        WeatherMap weatherMap = delegate.getWeatherMap();
        if (weatherMap == null)
        {
            return;
        }

        // If clearing existing pins
        if (clearSavedPins)
        {
            removeSavedPins();
        }

        // Add device location pin
        if (addMyLocation)
        {
            placeCurrentLocationPin();
        }

        // Position to active location if exists
        if (lockState)
        {
            // Recentres the map on the active entry's location.
            LocationEntry entry = delegate.findOverlay(activeKey);
            if (entry != null)
            {
                LatLng centre = entry.pin.getCoordinates();
                delegate.setCenter(centre.latitude, centre.longitude);
            }
        }

        // Recheck overlays and set
        if (updateSetLocations)
        {
            refreshSavedPins();
        }

        // Determine zoom to radar or placemark points dependent upon showing data
        if (zoomPoints)
        {
            // The loading flag is cleared after the first zoom check, so a pending zoom happens
            // once. The camera moves only when no point set is available.
            if (ZoomRadarConfig.getInstance().isLoading() && delegate.isInteractive())
            {
                if (ZoomRadarConfig.getInstance().getPoints() == null)
                {
                    // Zoom to location
                    weatherMap.animateCamera(new LatLng(ZoomRadarConfig.getInstance().getMaxLatitude(),
                                                        ZoomRadarConfig.getInstance().getMaxLongitude()),
                                             weatherMap.getCameraPosition().zoom);
                }
                ZoomRadarConfig.getInstance().clearLoading();
            }
        }

        // Show all pins again
        refreshAllMarkers();

        // Check for points
        if (pinsByKey.get("tempDevice1") != null)
        {
            // Zoom to location
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // getPoints() is expected to be non-null here. The zoom block above treats null as a
            // normal case.
            for (LatLng point : ZoomRadarConfig.getInstance().getPoints())
            {
                builder.include(point);
            }

            // Zoom to show
            weatherMap.moveCamera(builder.build().getCenter(), 7f);

            // Keep track of running boundary
            PinItem pin = pinsByKey.get("tempDevice1");
            if (pin.marker != null)
            {
                // Track selection
                selectPin(pin);
            }
        }
        else
        {
            // Refresh
            delegate.refresh();
        }
    }

    /**
     * Add a set of temporary pins to the map, typically visible (selected)
     */
    public void addTempPins(LatLng[] locations, String label, boolean selected, boolean follow)
    {
        if (delegate == null)
        {
            Logger2.logInfo("BaronWx:Pins", "Please connect PinControllerDelegate to controller before attempting to " +
                                            "update temp markers.", context);
            return;
        }

        // Remove any existing temp pins
        removeTempPins();
        tempPin = null;

        // Clear any selection
        clearSelection();

        // Create and add pins
        if (locations != null)
        {
            for (int i = 0; i < locations.length; i++)
            {
                LatLng location = locations[i];

                // If no label, then build one later
                boolean user = false;
                String pinLabel = label;
                if (label == null)
                {
                    user = true;
                    pinLabel = String.format("");
                }

                // Create location pin
                PinItem pin = delegate.getStyle().createPin("tempDevice" + (1 - i), pinLabel,
                                                            PinItem.Kind.TEMPORARY, location);

                // Update and add to overlay
                updatePin(pin, false);

                // Use geocode to get label
                final MapOverlay overlay = pin.overlay;
                if (user)
                {
                            Geocoder.reverseGeocodeCoordinate(location, new Geocoder.OnGeocodeCompletionCallback()
                            {
                                @Override
                                public void onComplete(PlacemarkArray placemarks)
                                {
                                    // First
                                    Placemark placemark = placemarks.get(0);

                                    // Try to use state code
                                    String label;
                                    if ((placemark.state != null) && (placemark.state.getShortName() != null))
                                    {
                                        label = placemark.city + ", " + placemark.state.getShortName();
                                    }
                                    else
                                    {
                                        if (placemark.state == null)
                                        {
                                            label = placemark.city;
                                        }
                                        else
                                        {
                                            label = placemark.city + ", " + placemark.state;
                                        }
                                    }

                                    // Update marker and label
                                    overlay.setDisplayName(label);

                                    // If exists, then ensure visible
                                    if (selectedPin != null && (selectedPin.marker != null) && (selectedPin.marker.isInfoWindowShown()))
                                    {
                                        selectedPin.marker.hideInfoWindow();
                                        selectedPin.marker.showInfoWindow();
                                    }
                                }

                                @Override
                                public void onDataNotAvailable()
                                {
                                }
                            });
                }

                // Set to temporary pin
                tempPin = pin.marker;

                // Toggle selection
                if (selected)
                {
                    // Track selection
                    selectPin(pin);

                    // Move to location
                    if (follow)
                    {
                        delegate.setCenter(location.latitude, location.longitude);
                    }
                }
            }
        }
    }

    /**
     * Determines if device pin is present
     */
    public boolean hasDevicePin()
    {
        PinItem pin = pinsByKey.get("device");
        return pin != null;
    }

    /**
     * Check if marker position within bounds of map
     */
    public boolean isPinInView(Marker marker)
    {
        if (delegate == null || delegate.getWeatherMap() == null)
        {
            return false;
        }

        LatLng location = marker.getPosition();

        // True when the marker's position lies inside the bounds currently visible in the map's
        // projection. Returns false without a map.
        return delegate.getWeatherMap().getProjection().getVisibleRegion().latLngBounds.contains(location);
    }

    /**
     * Remove the selected pin and clear from temp pin collection
     */
    public void removeSelectedPin()
    {
        // Hide
        selectedPin.marker.hideInfoWindow();

        if (selectedPin.isVisible())
        {
            // Remove physically from map
            pinLayer.removeMarker(selectedPin.marker);
        }

        // Clear
        clearSelection();

        tempPin = null;
    }

    /**
     * Marker was toggled on the map; shows or hides it and optionally centers on it
     */
    @Override
    public void onMarkerSelected(Marker marker)
    {
        // Clear existing selection
        if ((selectedPin != null) && (selectedPin.marker != null))
        {
            removeSelectedPin();
        }

        // Track selection
        PinItem pin = pinsByMarker.get(marker);
        if (pin != null)
        {
            selectPin(pin);
        }

        if (marker.isInfoWindowShown())
        {
            marker.hideInfoWindow();
        }
        else
        {
            marker.showInfoWindow();

            // Move to marker
            if ((delegate != null) && delegate.isReady())
            {
                delegate.setCenterZoom(marker.getPosition().latitude, marker.getPosition().longitude, -1f);
            }
        }
    }

    /**
     * Handle map clicks
     */
    @Override
    public void onMapClick(LatLng location)
    {
        handleMapClick(location);
    }

    /**
     * Change the pin that represents active/current location from one to another
     */
    public void changeActiveKey(final String key)
    {
        if (!key.equalsIgnoreCase(activeKey))
        {
            PinItem pin;

            // Update located place
            String oldKey = activeKey;
            activeKey = key;

            // Update old location marker
            pin = pinsByKey.get(oldKey);
            if (pin != null)
            {
                updatePin(pin, true);
            }

            // Update new location marker
            pin = pinsByKey.get(key);
            if (pin != null)
            {
                updatePin(pin, true);
            }
        }
    }

    /**
     * Select active pin or the location marker representing the active location.
     */
    public void selectActivePin(boolean follow)
    {
        if (delegate == null)
        {
            Logger2.logInfo("BaronWx:Pins", "Please connect PinControllerDelegate to controller before " +
                    "attempting" +
                    " to select active location pin.", context);
            return;
        }

        if (!selectionDisabled)
        {
            // Get active pin
            LocationEntry overlay = delegate.getSelectedOverlay();
            if (overlay == null)
            {
                return;
            }

            // Find matching
            PinItem pin = pinsByKey.get(overlay.getId());

            // Select
            if (pin != null && pin.marker != null)
            {
                // Track selection
                selectPin(pin);
                pin.marker.showInfoWindow();

                // Centre the controller on it
                if (follow)
                {
                    delegate.centerOnPin(pin);
                }
            }
        }
    }

    /**
     * Adds device pin to controller from device location
     */
    public void placeCurrentLocationPin()
    {
        if ((delegate == null))
        {
            Logger2.logInfo("BaronWx:Pins", "Please connect PinControllerDelegate to controller before attempting" +
                    " to place current location.", context);
            return;
        }

        LocationEntry overlay = delegate.getActiveOverlay();
        // A latitude or longitude of exactly 0 is treated as no fix, and no pin is placed while
        // the delegate is animating.
        if (overlay != null && overlay.pin != null && overlay.pin.getLatitude() != 0 &&
                overlay.pin.getLongitude() != 0 && !delegate.isAnimating())
        {
            updateDevicePin(overlay);
        }
    }

    /**
     * Pin was tapped
     */
    public final void handlePinTap(Marker marker)
    {
        PinItem pin = pinsByMarker.get(marker);
        if (pin != null)
        {
            selectPin(pin);

            // If selected, update controller or do not update for devices
            if (pin.overlay.getAlerts() != null &&
                    (pin.overlay.getId().contains("tempDevice") || pin.overlay.getAlerts().size() > 0))
            {
                // DO show conditions for temp pins or those not on device
                if (delegate != null)
                {
                    delegate.showPinConditions(pin);
                }
            }
        }
    }

    /**
     * Handles co-ordinate click for touch
     */
    public void handleMapClick(LatLng location)
    {
        if ((delegate != null) && delegate.isReady())
        {
            // Without selection, do nothing
            if ((selectedPin == null) || (selectedPin.marker == null))
            {
                return;
            }
        }
        else
        {
            if ((selectedPin == null) || (selectedPin.marker == null))
            {
                // Set temp pin without creating popup
                addTempPinAt((tempPin != null && isPinInView(tempPin)) ? null : location);
                return;
            }
        }

        removeSelectedPin();
    }

    /**
     * Select the current location pin
     */
    public void selectCurrentLocationPin(boolean follow)
    {
        if (delegate == null)
        {
            Logger2.logInfo("BaronWx:Pins", "Please connect PinControllerDelegate to controller before " +
                    "attempting" +
                    " to select current location pin.", context);
            return;
        }

        if (!selectionDisabled)
        {
            // Get current location overlay
            LocationEntry overlay = delegate.getActiveOverlay();
            if (overlay == null)
            {
                return;
            }

            // Find matching
            PinItem pin = pinsByKey.get(overlay.getId());

            // Select
            if (pin != null && pin.marker != null)
            {
                selectPin(pin);
                pin.marker.showInfoWindow();

                // Centre the controller on it
                if (follow)
                {
                    delegate.centerOnPin(pin);
                }
            }
        }
    }

    /**
     * Makes sure all of the saved pins are represented on the map - overlays may have changed
     */
    public void refreshSavedPins()
    {
        if (delegate == null)
        {
            Logger2.logInfo("BaronWx:Pins", "Please connect PinControllerDelegate to controller before " +
                    "attempting to update saved pins.", context);
            return;
        }

        // Remove temp pin and rebuild
        tempPin = null;

        // A live view of pinsByMarker, not a copy. The removal loop below changes the map through
        // this view's iterator.
        Set<Map.Entry<Marker, PinItem>> capture = pinsByMarker.entrySet();

        // Set all non-temp pins as not listed
        for (Map.Entry<Marker, PinItem> next : capture)
        {
            PinItem pin = next.getValue();
            // Temp pins and pins with empty keys are never unlisted, so the sweep below keeps
            // them.
            if (pin.overlay.getId() != null && pin.overlay.getId().length() > 0 &&
                    !pin.overlay.getId().contains("tempDevice"))
            {
                next.getValue().listed = false;
            }
        }

        // Check all overlays for list status
        List<LocationEntry> overlays = delegate.getOverlays();
        for (int i = 0; i < overlays.size(); i++)
        {
            LocationEntry overlay = overlays.get(i);
            if (!overlay.temporary)
            {
                PinItem pin = pinsByKey.get(overlay.getId());
                if (pin == null)
                {
                    // Create new
                    pin = addPlacePin(overlay, true);
                    pinsByKey.put(overlay.getId(), pin);
                }

                pin.listed = true;
            }
        }

        // Remove all non-temp markers that haven't been listed back in the active list
        Iterator<Map.Entry<Marker, PinItem>> iterator = capture.iterator();
        PinItem pin;

        while (iterator.hasNext())
        {
            pin = iterator.next().getValue();

            // Skips pins with no key, the device-location pin, and pins whose overlay is still
            // listed. Only stale saved pins fall through to removal.
            if (!(pin.overlay != null && pin.overlay.getId() != null && pin.overlay.getId().length() > 0 &&
                    !pin.kind.name().equals("DEVICE_LOC")) || pin.listed)
            {
                continue;
            }

            // Remove selection
            if(pin == selectedPin){
                clearSelection();
            }

            pinLayer.removeMarker(pin.marker);
            pinsByKey.remove(pin.overlay.getId());
            iterator.remove();
        }
    }

    /**
     * Handles coordinate long click for touch
     */
    public void handleMapLongClick(LatLng location)
    {
        if (delegate == null)
        {
            Logger2.logInfo("BaronWx:Pins", "Please connect PinControllerDelegate to controller before " +
                    "attempting" +
                    " handleMapLongClick.", context);
            return;
        }

        if (!delegate.isReady())
        {
            return;
        }

        if ((selectedPin != null) && (selectedPin.marker != null))
        {
            // Remove selected pin
            removeSelectedPin();
        }
        else
        {
            // Set temp pin
            addTempPinAt((tempPin != null && isPinInView(tempPin)) ? null : location);
        }
    }

    /**
     * Refreshes all markers to apply any visibility toggle changes
     */
    public void refreshAllMarkers()
    {
        // The index is emptied first and refilled as updatePin creates each new marker. Pins whose
        // marker cannot be created are left out of it.
        pinsByMarker.clear();;

        for (PinItem pin : pinsByKey.values())
        {
            updatePin(pin, false);

            // Reselect previously visible pin
            if (pin.visible)
            {
                selectPin(pin);
                pin.marker.showInfoWindow();
            }
        }
    }

    /**
     * Add temporary pin at given location and select it
     */
    public void addTempPinAt(LatLng location)
    {
        addTempPin(location, null, true, false);
    }

    /**
     * Removes all existing location based pins
     */
    public final void removeTempPins()
    {
        // Remove other pins
        for (Iterator<String> it = pinsByKey.keySet().iterator(); it.hasNext(); )
        {
            String key = it.next();
            if (key.contains("tempDevice"))
            {
                PinItem pin = pinsByKey.get(key);
                pinsByMarker.remove(pin.marker);
                pinLayer.removeMarker(pin.marker);
                // Removal goes through the iterator, so every temporary pin goes.
                it.remove();
            }
        }
    }

    /**
     * Refresh selected pin marker to pick up latest visibility flags
     */
    public void refreshSelectedPin()
    {
        if ((selectedPin != null) && (selectedPin.marker != null) && (selectedPin.marker.isInfoWindowShown()))
        {
            selectedPin.marker.hideInfoWindow();
            selectedPin.marker.showInfoWindow();
        }
    }

    /**
     * Update visibility flag dependent upon marker status
     */
    public void updateVisibilityFlags()
    {
        // Update pins visible state
        for (PinItem pin : pinsByKey.values())
        {
            // Snapshot of what is on screen, so refreshAllMarkers can restore it after markers are
            // rebuilt. A pin without a marker counts as not visible.
            pin.visible = (pin.marker != null) ? pin.marker.isInfoWindowShown() : false;
        }
    }
}
