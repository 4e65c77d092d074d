/*
 * Keeps one shared instance that filters the saved locations from SavedLocationsManager, tracks
 * which one is current, and tells registered listeners when it changes or when a location's alerts
 * are to be shown. Callers reach it through getInstance. setCurrentLocation and showAlerts notify
 * a copy of the listener list, so a listener may add or remove itself during a callback. Once fine
 * or coarse location is granted, locateDevice takes the newest last-known fix across the enabled
 * providers and writes it into each saved entry whose id matches the device id.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The forecast screens' view of the saved locations: which are shown, which one is current, and
 * the device's own position once location permission is granted.
 */
public class ForecastLocationManager {
    /**
     * Volatile so that a thread doing the unlocked read in getInstance sees a fully built object.
     */
    public static volatile ForecastLocationManager instance = null;

    public final List<LocationSelectionListener> listeners = new ArrayList<>();
    public SunMoonData currentLocation;

    /**
     * The first check skips the lock once the instance exists; the second check, inside the lock,
     * stops two threads that both saw null from making two instances.
     */
    public static ForecastLocationManager getInstance() {
        if (instance == null) {
            synchronized (ForecastLocationManager.class) {
                if (instance == null) {
                    instance = new ForecastLocationManager();
                }
            }
        }
        return instance;
    }

    /** The saved locations in their order, only the switched-on ones when enabledOnly. */
    public List<SunMoonData> getLocations(boolean enabledOnly) {
        // A new list on each call, so callers may change it without touching the saved list; the
        // order follows SavedLocationsManager.
        List<SunMoonData> locations = new ArrayList<>();
        for (SunMoonData location : SavedLocationsManager.getInstance().getLocations()) {
            if (!enabledOnly || location.enabled) {
                locations.add(location);
            }
        }
        return locations;
    }

    public int getLocationCount() {
        return getLocations(true).size();
    }

    public SunMoonData getCurrentLocation() {
        return currentLocation;
    }

    /** Listeners hear of a change only. */
    public void setCurrentLocation(SunMoonData location) {
        // Compares by identity: passing the same object again returns without notifying, while a
        // different but equal object still notifies listeners.
        if (location == currentLocation) {
            return;
        }
        currentLocation = location;
        // Iterates over a copy so that a listener which adds or removes listeners in its callback
        // causes no ConcurrentModificationException.
        for (LocationSelectionListener listener : new ArrayList<>(listeners)) {
            listener.onCurrentLocationChanged(location);
        }
    }

    /** The location becomes the current one and the listeners are asked to show its alerts. */
    public void showAlerts(SunMoonData location) {
        // Runs first, so listeners hear onCurrentLocationChanged (only if the location differs)
        // before onShowAlerts, which is sent even when the location was already current.
        setCurrentLocation(location);
        for (LocationSelectionListener listener : new ArrayList<>(listeners)) {
            listener.onShowAlerts(location);
        }
    }

    public void addListener(LocationSelectionListener listener) {
        // Duplicates are ignored, so each listener hears an event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LocationSelectionListener listener) {
        listeners.remove(listener);
    }

    /** A location permission granted gives the device's entry the newest position known. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Walks both arrays only as far as the shorter one and ignores the request code; the first
        // grant of fine or coarse location triggers one lookup and ends the loop.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if ((permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION) || permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION))
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                locateDevice();
                return;
            }
        }
    }

    public final void locateDevice() {
        // Without a context from SavedLocationsManager there is nothing to ask for locations, so
        // the call does nothing.
        Context context = SavedLocationsManager.getInstance().context;
        if (context == null) {
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        // getProviders(true) lists only enabled providers; the fix with the greatest time wins,
        // e.g. gps at 1000 ms and network at 1500 ms picks network.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        // No provider had a cached fix, so the device entry keeps its old coordinate.
        if (newest == null) {
            return;
        }
        // Every saved entry whose id matches DEVICE, ignoring case, gets the coordinate, not just
        // the first one.
        for (SunMoonData location : SavedLocationsManager.getInstance().getLocations()) {
            if (location.id.equalsIgnoreCase(SavedLocationsManager.DEVICE)) {
                location.setCoordinate(new LatLng(newest.getLatitude(), newest.getLongitude()));
            }
        }
    }
}
