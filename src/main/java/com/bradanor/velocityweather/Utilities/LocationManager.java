/*
 * Keeps one shared instance that hands device location fixes and compass headings to registered
 * listeners. Each kind has its own listener list: the first listener added registers the single
 * platform listener (with the location providers or the rotation-vector sensor), and removing the
 * last one unregisters it. Fixes are turned into LatLng, and sensor events into degrees, before
 * listeners get them.
 */
package com.bradanor.velocityweather.Utilities;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The process-wide source of the device's location and heading for the map.
 */
public final class LocationManager {
    /**
     * Volatile so that the double-checked locking in getInstance sees a fully constructed instance
     * from any thread.
     */
    private static volatile LocationManager instance;

    /** The providers asked for fixes, the most precise first. */
    private static final String[] PROVIDERS = {android.location.LocationManager.GPS_PROVIDER,
            android.location.LocationManager.NETWORK_PROVIDER};

    private final List<OnLocationUpdateListener> locationListeners = new ArrayList<>();
    private final List<OnHeadingUpdateListener> headingListeners = new ArrayList<>();

    private final LocationListener locationListener = location -> {
        LatLng coordinate = new LatLng(location.getLatitude(), location.getLongitude());
        // Iterates over a copy so a listener can remove itself, or add another, inside its
        // callback without a ConcurrentModificationException.
        for (OnLocationUpdateListener listener : new ArrayList<>(locationListeners)) {
            listener.onLocationUpdate(coordinate);
        }
    };

    private final SensorEventListener headingListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] rotation = new float[9];
            float[] orientation = new float[3];
            // orientation[0] is the azimuth in radians from -π to π, so for example -π/2 becomes
            // -90 degrees, and then (-90 + 360) % 360 = 270.
            SensorManager.getRotationMatrixFromVector(rotation, event.values);
            SensorManager.getOrientation(rotation, orientation);
            // Azimuth in degrees clockwise from north, from 0 to 360.
            float heading = ((float) Math.toDegrees(orientation[0]) + 360) % 360;
            for (OnHeadingUpdateListener listener : new ArrayList<>(headingListeners)) {
                listener.onHeadingUpdate(heading);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * The lock is taken only while no instance exists, and the second null check stops two threads
     * that both saw null from each creating one.
     */
    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null)
                    instance = new LocationManager();
            }
        }
        return instance;
    }

    /**
     * @return the newest fix any provider holds, or null when none has one
     */
    public LatLng getLastKnownLocation(Context context) {
        Location newest = null;
        for (String provider : PROVIDERS) {
            Location location = locationManager(context).getLastKnownLocation(provider);
            // Keeps the fix with the later timestamp: GPS at time 1000 and network at 2000 gives
            // the network fix, and on equal times the GPS fix, checked first, stays.
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest == null ? null : new LatLng(newest.getLatitude(), newest.getLongitude());
    }

    /**
     * Passes each new fix to the listener, on the main thread, until it is removed; a listener is
     * told at once when GPS is off (fixes then come from the network only).
     */
    public void addLocationListener(Context context, OnLocationUpdateListener listener) {
        android.location.LocationManager manager = locationManager(context);
        // Checked on every call, so gpsNotEnabled reaches even a listener that is already
        // registered.
        if (!manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            listener.gpsNotEnabled();
        }
        if (locationListeners.contains(listener)) {
            return;
        }
        locationListeners.add(listener);
        // Only the first listener registers with the providers, at most every 1000 ms with no
        // minimum distance. A provider that is disabled at that moment is asked only after the
        // list empties and a listener is added again.
        if (locationListeners.size() == 1) {
            for (String provider : PROVIDERS) {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, 1000, 0, locationListener, Looper.getMainLooper());
                }
            }
        }
    }

    public void removeLocationListener(Context context, OnLocationUpdateListener listener) {
        // Removing a listener that is not registered does nothing; only the last removal stops
        // provider updates.
        if (locationListeners.remove(listener) && locationListeners.isEmpty()) {
            locationManager(context).removeUpdates(locationListener);
        }
    }

    /**
     * Passes the device's heading to the listener until it is removed; nothing comes on a device
     * without a rotation sensor.
     */
    public void addHeadingListener(Context context, OnHeadingUpdateListener listener) {
        if (headingListeners.contains(listener)) {
            return;
        }
        headingListeners.add(listener);
        // The same first-in registration as for locations. Without a rotation-vector sensor, the
        // listener is kept but gets no events.
        if (headingListeners.size() == 1) {
            SensorManager manager = sensorManager(context);
            Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (sensor != null) {
                manager.registerListener(headingListener, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    public void removeHeadingListener(Context context, OnHeadingUpdateListener listener) {
        if (headingListeners.remove(listener) && headingListeners.isEmpty()) {
            sensorManager(context).unregisterListener(headingListener);
        }
    }

    private static android.location.LocationManager locationManager(Context context) {
        return (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private static SensorManager sensorManager(Context context) {
        return (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public interface OnLocationUpdateListener {
        void onLocationUpdate(LatLng coordinate);

        void gpsNotEnabled();
    }

    public interface OnHeadingUpdateListener {
        void onHeadingUpdate(float heading);
    }
}
