/*
 * Runs a weather map screen. It restores and saves the camera position in SharedPreferences. It
 * centres the map on alert points, on an alert overlay pin or on the selected location. It keeps
 * pins and the legend bar in step with changes to the selection and to stored locations. onCreate
 * builds the pin controller, the layer manager and the preferences. onResume reapplies the
 * selection, rebuilds pins, restores the camera, registers three cached listeners with singleton
 * stores and then centres on content. onPause removes those listeners and writes the camera back.
 * Subclasses supply map setup, forecast display and overlay state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bradanor.velocityweather.Core.Models.NWS.Alert;
import com.bradanor.velocityweather.Map.WeatherMap;
import com.bradanor.velocityweather.Map.WeatherMapFragment;
import com.bradanor.velocityweather.UI.LegendsBar.LegendsBar;
import com.bradanor.velocityweather.UI.LegendsBar.LegendsBarView;
import com.sybemex.forecastsdk.ui.maps.MapLayerSelectionV2;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * Base Map Fragment class
 */
public abstract class BaseMapFragment extends SimpleMapFragment2 implements MapController4 {
    /**
     * Built lazily by the matching get...Listener methods, so onResume and onPause add and remove
     * the same instance from each singleton store.
     */
    public ActionListener mapListener;
    public LocationRepositoryListener cameraListener;
    public LocationStoreListener weatherListener;

    public LegendsBarView legendsBarView;
    public LegendsBar legendsBar;

    /**
     * Created in onCreate; null before that, so methods that use it must run after onCreate.
     */
    public MapPinController mapHelper = null;
    public ZoomRadarConfig locationObserver;
    /**
     * Read by setBottomPadding; while bottomPadding is zero that method leaves the map padding
     * untouched.
     */
    public int topPadding, bottomPadding, mapPadding;
    public boolean bottomPaddingSet;
    public LayerManager layerManager = null;   // handles selections

    public SharedPreferences preferences;
    /**
     * Read once in onResume, which selects a pin and then sets this back to false.
     */
    public boolean needsRecenter = false;
    /**
     * Set when centerOnContent zooms to alert points; while true, restoreCamera keeps the saved
     * camera from overriding that zoom. Cleared in onPause and onDestroyView.
     */
    public boolean alertsZoomed = false;

    public BaseMapFragment () {
        new SimpleDateFormat ("h:mm aa", Locale.US);
    }

    /**
     * When visible is true the bottom padding becomes mapPadding, otherwise bottomPadding. For
     * example, with bottomPadding 120 and mapPadding 40, true gives setPadding(0, topPadding, 0,
     * 40).
     */
    public final void setBottomPadding (boolean bIsVisible) {
        if (bottomPadding != 0) {
            bottomPaddingSet = bIsVisible;
            int padding = bottomPaddingSet ? mapPadding : bottomPadding;
            mapController.setPadding(0, topPadding, 0, padding);
        }
    }

    @Override
    public void onViewLoaded() {
        super.onViewLoaded();
        // Setup and padding run only when the child fragment is a WeatherMapFragment, but the
        // camera is restored in either case.
        Object map = getChildFragmentManager().findFragmentById(ResourceIds.weather_map_fragment);
        if (map instanceof WeatherMapFragment) {
            setupMap();
            setBottomPadding(false);
        }

        restoreCamera();
    }

    /**
     * Picks one target in priority order: the bounds of pending alert points, then a pending alert
     * overlay pin, then the last selected location's pin. Does nothing until the map is ready.
     */
    public final void centerOnContent(boolean animated) {
        if (!mapController.isMapReady()) {
            return;
        }

        // Read before the branches but used only by the final selected-location branch.
        final LocationEntry location = layerManager.getLastSelected();
        if (ZoomRadarConfig.getInstance().getPoints() != null && ZoomRadarConfig.getInstance().getPoints().length > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng ll:ZoomRadarConfig.getInstance().getPoints()) {
                builder.include(ll);
            }
            // The camera moves to the centre of the bounds at a fixed zoom of 9. For example,
            // points (40, -100) and (42, -96) give a centre of (41, -98).
            LatLngBounds bounds = builder.build();

            mapController.moveTo(bounds.getCenter().latitude, bounds.getCenter().longitude, 9);

            alertsZoomed = true;

            // refreshContent adds alert pins only while isLoading reports true, and the loading
            // state is cleared here after the zoom.
            ZoomRadarConfig.getInstance().clearLoading();
        } else if (ZoomRadarConfig.getInstance().overlay != null) {
            PinData pin = ZoomRadarConfig.getInstance().overlay;
            if (pin == null || pin.getId().length() == 0) {
                return;
            }

            String key = pin.getId();
            PinItem marker = mapHelper.getPinByKey(key);
            if (marker != null && marker.marker != null) {
                MapOverlay mlocation = marker.overlay;
                if (mlocation != null) {
                    // A latitude and longitude of exactly 0,0 count as no position, so no move
                    // happens for such a pin.
                    if (mlocation != null && (mlocation.getLatitude() != 0 || mlocation.getLongitude() != 0)) {
                        mapController.moveTo(mlocation.getLatitude(), mlocation.getLongitude(), 9);

                        // The pin is selected only for animated calls; a non-animated call just
                        // moves the camera.
                        if (animated) {
                            marker.select();
                        }
                    }
                }
            }

            // The pending overlay is consumed here even when no matching pin was found.
            ZoomRadarConfig.getInstance().overlay = null;
        } else {
            if (location == null) {
                return;
            }

            final PinData pin = location.pin;
            if (pin == null || pin.getId().length() == 0) {
                return;
            }

            String key = pin.getId();
            PinItem marker = mapHelper.getPinByKey(key);
            if (marker != null && marker.marker != null) {
                MapOverlay mlocation = marker.overlay;
                if (mlocation != null) {
                    if (mlocation != null && (mlocation.getLatitude() != 0 || mlocation.getLongitude() != 0)) {
                        mapController.moveTo(mlocation.getLatitude(), mlocation.getLongitude(), 9);

                        if (animated) {
                            marker.select();
                        }
                    }
                }
            }

            // After centring, the selection is reset in the layer manager and also in the location
            // provider, or in the SelectionManager singleton when there is no provider.
            layerManager.resetSelection();

            if (locationProvider != null)
                locationProvider.resetSelection();
            else
                SelectionManager.getInstance().reset();
        }
    }

    /**
     * With no saved latitude this centres on the current location instead. While alertsZoomed is
     * set it returns early, so an alert zoom is not overwritten.
     */
    public final void restoreCamera () {
        if (!preferences.contains("latitude")) {
            centerOnCurrentLocation();
            return;
        }

        if (alertsZoomed) {
            return;
        }

        // coordinates are stored as integer micro-degrees
        double lat = (double)preferences.getInt("latitude", 40000000) * 0.000001;
        // Coordinates are stored as micro-degrees, so 40712776 becomes 40.712776. The defaults
        // apply only to a key missing beside a saved latitude; zoom defaults to 3.
        double lon = (double)preferences.getInt("longitude", -95000000) * 0.000001;
        float zoom = preferences.getFloat("zoom", 3);

        // If the map is not ready nothing moves; onResume calls this again when the map is ready.
        if (mapController.isMapReady()) {
            mapController.getMap().moveCamera(new LatLng(lat, lon), zoom);
        }
    }

    /**
     * Marks the last selected pin as active, places pending alert pins, and then refreshes saved
     * pins and their visibility.
     */
    public void refreshContent() {
        LocationEntry selected = layerManager.getLastSelected();
        if (selected != null) {
            PinData pin = selected.pin;
            if (pin != null) {
                mapHelper.changeActiveKey(pin.getId());
            }
        }

        // Several alert points become temporary pins. A single alert becomes one pin at the max
        // latitude and longitude, and the camera moves there. If the map is not ready the loading
        // state is left for a later call.
        if (ZoomRadarConfig.getInstance().isLoading() && mapController.isMapReady()) {
            if (ZoomRadarConfig.getInstance().getPoints() != null) {
                mapHelper.addTempPins(ZoomRadarConfig.getInstance().getPoints(), "Alerted location", true, false);
            } else {
                LatLng select = new LatLng(ZoomRadarConfig.getInstance().getMaxLatitude(), ZoomRadarConfig.getInstance().getMaxLongitude());
                mapHelper.addTempPin(select, "Alerted location", false, false);

                mapController.moveTo(ZoomRadarConfig.getInstance().getMaxLatitude(), ZoomRadarConfig.getInstance().getMaxLongitude());
            }

            ZoomRadarConfig.getInstance().clearLoading();
        }

        if (mapController.isMapReady()) {
            mapHelper.refreshSavedPins();
            // Saved pins are refreshed first and then removed when location pins are hidden.
            if (!mapController.isShowingLocationPins()) {
                mapHelper.removeSavedPins();
            }

            mapHelper.updateVisibilityFlags();
        }
    }

    public abstract void setupMap ();

    public void startLocationUpdates ()
    {
        locationObserver.startLocationUpdatesIfEnabled();
    }

    public PinItem findPin (Marker marker) {
        return mapHelper.findPin(marker);
    }

    @Override
    public Projection getProjection ()
    {
        return new DefaultProjection();
    }

    @Override
    public MapStyle getStyle () {
        return new DefaultStyle();
    }

    @Override
    public WeatherMap getWeatherMap ()
    {
        return mapController.map;
    }

    @Override
    public List<LocationEntry> getOverlays () { return layerManager.getOverlays(true); }

    @Override
    public LocationEntry getActiveOverlay () { return layerManager.getActive(); }

    @Override
    public LocationEntry findOverlay (String code) { return layerManager.findOverlay(code); }

    /**
     * Its finished callback calls refreshContent, so each finished selection action redraws the
     * pins.
     */
    public final ActionListener getRefreshListener()
    {
        if (mapListener == null) {
            mapListener = new ActionListener()
            {
                @Override
                public void onActionStarted (MapOverlay overlay) {

                }

                @Override
                public void onActionFinished (MapOverlay overlay) {
                    refreshContent();
                }
            };
        }
        return mapListener;
    }

    public final LocationRepositoryListener getCameraListener ()
    {
        if (cameraListener == null) {
            cameraListener = new LocationRepositoryListener()
            {
                @Override
                public void onLocationAdded (SavedCity city) {
                }

                @Override
                public void onLocationRemoved (SavedCity city) {
                }

                @Override
                public void onDistanceChanged (SavedCity city, double distanceInMeters) {
                    // Re-places the device pin when none exists or when the device has moved more
                    // than 500 metres. A 300 metre move with a pin already shown changes nothing.
                    if (!mapHelper.hasDevicePin() || distanceInMeters > 500) {
                        if (mapController.isShowingLocationPins()) {
                            mapHelper.placeCurrentLocationPin();
                        }
                    }
                }
            };
        }

        return cameraListener;
    }

    public final LocationStoreListener getWeatherListener () {
        if (weatherListener == null) {
            weatherListener = new LocationStoreListener()
            {
                @Override
                public void onLocationSelected (MapOverlay overlay) {

                }

                @Override
                public void onLocationRemoved (String query) {
                    // Removing a stored location reruns onResume, which rebuilds the pins,
                    // restores the camera and recentres.
                    onResume();
                }

                @Override
                public void onLocationAdded (MapOverlay overlay) {

                }
            };
        }

        return weatherListener;
    }

    /**
     * Attaches this fragment as the pin layer, rebuilds pins if they are shown, then refreshes the
     * legend and centres on content.
     */
    @Override
    public void onMapShown () {
        mapHelper.attachLayer(this);
        if (mapController.isShowingLocationPins()) {
            mapHelper.rebuildAllPins();
        }

        refreshLegend();
        centerOnContent(true);
    }

    @Override
    public void setCenter (double lat, double lon) {
        // Uses a fixed zoom of 4; setCenterZoom takes a caller-chosen zoom.
        mapController.moveTo(lat, lon, 4.0F);
    }

    @Override
    public void setCenterZoom (double lat, double lon, float zoom) {
        mapController.moveTo(lat, lon, zoom);
    }

    /**
     * Builds the conditions dialog entries for a pin: one action, one entry per alert type, and a
     * current-weather description.
     */
    @Override
    public void showPinConditions (PinItem pin) {
        String title = pin.overlay.getName();
        String description = null;

        List<MapOverlay> locations;

        // The location list is used only to cap saving at fewer than 16 locations.
        if (locationProvider != null)
            locations = locationProvider.getLocations(true);
        else {
            locations = LocationStore.getInstance().copyLocations();
            SavedCity deviceLoc = LocationRepository.getInstance().getLocation();
            if (deviceLoc != null)
            {
                locations.add(deviceLoc);
            }
        }

        ArrayList<ConditionsDialog.Entry> items = new ArrayList<>();

        // Pins whose id contains "tempDevice" get a Save action with code 0, and only if fewer
        // than 16 locations exist. Other pins get More Conditions with code 1.
        if (!pin.overlay.getId().contains("tempDevice")) {
            items.add(new ConditionsDialog.ActionEntry(
                    "More Conditions",
                    pin.overlay.getId(),
                    pin.overlay.getName(),
                    pin.overlay.getLatitude(),
                    pin.overlay.getLongitude(),
                    1));
        }

        if (pin.overlay.getId().contains("tempDevice") && locations.size() < 16) {
            items.add (new ConditionsDialog.ActionEntry(
                    "Save location",
                    pin.overlay.getId(),
                    pin.overlay.getName(),
                    pin.overlay.getLatitude(),
                    pin.overlay.getLongitude(),
                    0));
        }

        applyTimeZone(dateCalendar, pin.overlay.getTimeZone(), locationName);

        if (pin.overlay.getAlerts() != null) {
            // Only the first alert of each type produces an entry; later alerts of the same type
            // are skipped.
            Set<String> uniqueActions = new HashSet<>();
            for (Alert alert : pin.overlay.getAlerts()) {
                if (!uniqueActions.contains(alert.type)) {
                    String subTitle = null;
                    if (alert.validEnd != null) {
                        Date date = new Date();
                        // validEnd is parsed as a UTC timestamp. If parsing fails, dateCalendar
                        // keeps whatever time it held before, and that time is used in the
                        // subtitle.
                        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                        f.setTimeZone(TimeZone.getTimeZone("GMT"));
                        try {
                            date = f.parse(alert.validEnd);
                            dateCalendar.setTime(date);
                        } catch (ParseException e) {

                        }

                        subTitle = String.format("Until %1$s %2$s", DateFormatter.format(dateCalendar), DateFormatter.format(dateCalendar, true, true));
                    }

                    items.add (new ConditionsDialog.TextEntry(alert.type, subTitle, alert.text));
                    uniqueActions.add(alert.type);
                }
            }
        }

        if (pin.overlay.getCurrentConditions() != null) {
            String weatherCode = pin.overlay.getCurrentConditions().weatherCodeText;
            if (weatherCode != null) {
                description = "Current weather: " + weatherCode;
            }
        }

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        ConditionsDialog newFragment = ConditionsDialog.newInstance(title, description, items);
        // When the dialog's listener fires, the selection is reapplied or cleared and the pins are
        // refreshed.
        newFragment.addListener(() -> {
            if (locationProvider != null) {
                layerManager.applySource(locationProvider);
            } else {
                layerManager.clearSelection();
            }
            refreshContent();
        });

        newFragment.show(fragmentManager, "fragment_location_conditions_popup");
    }

    public abstract void showForecast(String title, int templateId, int scrollEntry);

    public void openLayerSelection(Bundle args) {
        Intent intent = new Intent(getActivity(), MapLayerSelectionV2.class);
        intent.putExtra("args", args);

        // Request code 101 is handled in onActivityResult, which loads the chosen layers into the
        // map controller.
        startActivityForResult(intent, 101);
    }

    @Override
    public LocationEntry getSelectedOverlay () {
        return layerManager.getSelected();
    }

    @Override
    public void centerOnPin(PinItem pin) {
        mapController.moveTo(pin.overlay.getLatitude(), pin.overlay.getLongitude(), 4.0F);
    }

    @Override
    public boolean isInteractive() {
        return mapController.isMapReady();
    }

    /**
     * Clears the legends, then adds one for the current product if the legend is enabled and the
     * product code is not in the skip list. For example, "alert-all" hides the legend.
     */
    public void updateLegend (String code) {
        legendsBar.removeLegends();

        if (mapController.isLegendShown()) {
            showLegendBar();
            ProductEntry product = mapController.getOverlay();
            List<String> skipProducts = Arrays.asList("alert-all", "alert-marine", "alert-poly", "alert-all-poly", "SA3-0x0301-0", "C09-0x0316-0", "C39-0x0304-0");
            if (product != null && !skipProducts.contains(product.code)) {
                legendsBar.addLegend(product.name, product.code, product.legendUrl);
                return;
            }
        }

        hideLegend();
    }

    /**
     * Passes the saved map state along with the requested tab index to the layer selection screen.
     */
    public void openTab(int index) {
        Bundle info = mapController.saveState();
        info.putInt("requestedTab", index);
        openLayerSelection(info);
    }

    @Override
    public boolean isAnimating() {
        return hasOverlay();
    }

    /**
     * Hides both the legend view and the controller's legend; does nothing without a legend view.
     */
    public void hideLegend()
    {
        if (legendsBarView == null)
            return;

        legendsBarView.setVisibility(View.INVISIBLE);
        mapController.hideLegend();
    }

    @Override
    public boolean isReady () {
        return mapController.isViewCentering();
    }

    @Override
    public boolean isLongPressQuery () {
        return mapController.isLongPressQuery();
    }

    public boolean supportsSearch () {
        return false;
    }

    public abstract boolean hasOverlay ();

    /**
     * After the superclass refresh, updates the legend and shows the forecast for the current
     * product; does nothing when there is no product.
     */
    @Override
    public void refreshLegend ()
    {
        super.refreshLegend();

        ProductEntry product = mapController.getOverlay();
        if (product != null) {
            updateLegend(product.code);
            showForecast(product.name, product.templateId, product.scrollEntry);
        }
    }

    public boolean isLegendShowing ()
    {
        if (legendsBarView == null)
            return false;

        return legendsBarView.getVisibility() == View.VISIBLE;
    }

    /**
     * Code 101 loads the selected layers. Code 102 marks the chosen location's pin active,
     * rebuilds the pins if they are shown and centres on it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && resultCode == Activity.RESULT_OK){
            if (data != null) {
                mapController.loadFromIntent(data);
            }
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            PinData active = null;
            if (locationProvider != null)
                active = locationProvider.getSelectedLocation();
            else
                active = SelectionManager.getInstance().getSelected();

            if (active != null) {
                mapHelper.setActiveKey(active.getId());
            }

            if (mapController.isShowingLocationPins()) {
                mapHelper.rebuildPins(true);
            }
            centerOnContent(true);
        }
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pin controller's delegate is this fragment, and the preferences file opened below is
        // the one read by restoreCamera and written by onPause.
        mapHelper = new MapPinController(getContext());
        mapHelper.delegate = this;
        locationObserver = ZoomRadarConfig.getInstance();
        layerManager = new LayerManager();
        preferences = getActivity().getSharedPreferences("MapsConfiguration", Context.MODE_PRIVATE);
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cleared so that restoreCamera works again when the view is recreated.
        alertsZoomed = false;
    }

    @Override
    public void onPause () {
        super.onPause();

        // Listeners are removed on pause so that store events don't reach a paused fragment.
        LocationStore.getInstance().removeListener(getWeatherListener());
        LocationRepository.getInstance().removeListener(getCameraListener());
        SelectionManager.getInstance().removeListener(getRefreshListener());

        if (mapController.getMap() != null) {
            CameraPosition position = mapController.getMap().getCameraPosition();
            if (position != null && position.target != null) {
                Logger2.logInfo("BaronWx:Map", String.format(Locale.US,
                        "Camera position %1$.6f %2$.6f (%3$.1f)",
                        position.target.latitude,
                        position.target.longitude,
                        position.zoom), getContext());

                // store position
                SharedPreferences.Editor editor = preferences.edit();
                // Truncates to micro-degrees: 40.7127768 is stored as 40712776. ±180 degrees is
                // ±180000000, which fits in an int.
                editor.putInt("latitude", (int)(position.target.latitude * 1000000));
                editor.putInt("longitude", (int)(position.target.longitude * 1000000));
                editor.putFloat("zoom", position.zoom);
                editor.apply();
            }
        }

        mapHelper.updateVisibilityFlags();
        locationObserver.stopLocationUpdatesIfInvalid();
        alertsZoomed = false;
        // Pending alert points are cleared on pause, together with alertsZoomed.
        ZoomRadarConfig.getInstance().clearPoints();
    }

    @Override
    public void onResume () {
        super.onResume();

        // The selection comes from the location provider when one exists, otherwise it is cleared.
        if (locationProvider != null) {
            layerManager.applySource(locationProvider);
        } else {
            layerManager.clearSelection();
        }

        if (mapController.mapReady) {
            if (mapController.isShowingLocationPins()) {
                mapHelper.rebuildPins(false);
                mapHelper.refreshSelectedPin();
            } else {
                mapHelper.removeSavedPins();
            }

            // The camera is restored before the final centerOnContent, so pending content centring
            // wins over the saved position.
            restoreCamera();
        }

        LocationStore.getInstance().addListener(getWeatherListener());
        LocationRepository.getInstance().addListener(getCameraListener());
        SelectionManager.getInstance().addListener(getRefreshListener());

        startLocationUpdates();
        locationObserver.startLocationUpdatesIfEnabled();

        // One-shot recentre: selects the active pin if there is a selection, otherwise the
        // current-location pin.
        if (needsRecenter) {
            if (layerManager.hasSelection()) {
                mapHelper.selectActivePin(true);
            } else {
                mapHelper.selectCurrentLocationPin(true);
            }

            needsRecenter = false;
        }

        centerOnContent(true);
    }

    /**
     * Prefers the active layer entry's pin, then the device location if it is valid and enabled.
     * It moves to zoom 9 when the pin has coordinates, otherwise to 39.82, -98.57 at zoom 3.
     * Without a ready map or a pin, nothing happens.
     */
    @Override
    public void centerOnCurrentLocation () {
        FragmentActivity activity = getActivity();
        Logger2.debug("BaronWx:Map", "Attempting center map on current location", getContext());

        if (activity != null) {
            LocationEntry lastSelect = layerManager.getActive();
            MapOverlay pin = lastSelect != null ? lastSelect.pin : null;
            if (pin == null) {
                SavedCity lastLocation = LocationRepository.getInstance().getLocationIfValid(true, false, true);
                pin = lastLocation;

                if (pin != null && !lastLocation.isEnabled())
                    pin = null;
            }

            if (mapController.isMapReady() && pin != null) {
                if (pin != null && pin.hasCoordinates()) {
                    mapController.moveTo(pin.getLatitude(), pin.getLongitude(), 9f);
                } else {
                    mapController.moveTo(39.82, -98.57, 3);
                }
            }
        }
    }

    @Override
    public void refresh() {
        mapController.applyCameraSettings();
    }

    /**
     * The view becomes visible only if it is hidden and the controller reports the legend shown;
     * showLegend is still called whenever the view exists.
     */
    public void showLegendBar()
    {
        if (legendsBarView == null)
            return;

        if (!isLegendShowing() && mapController.isLegendShown()) {
            legendsBarView.setVisibility(View.VISIBLE);
        }

        mapController.showLegend();
    }
}
