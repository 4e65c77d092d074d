/*
 * Singleton that wraps the platform LocationManager, tracks whether updates run, and passes
 * location events to registered listeners. startUpdatesWithPrecision quietly stops any request,
 * then starts a new one through startLocationUpdates. It also makes sure the LocationUpdateTimer
 * alarm is set. startLocationUpdates checks permission, builds a LocationRequest and registers
 * locationCallback. Fixes flow through onLocationChanged into lastLocation and out to listeners.
 * The active and precision fields are shared by every path: stopLocationUpdates clears both, and
 * the permission callbacks start or stop updates.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationRequest;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.sybemex.forecastsdk.controllers.LocationUpdateTimer;

import java.util.ArrayList;

public class GpsManager {
   /**
    * Volatile so the double-checked locking in getInstance never hands out a partly constructed
    * instance.
    */
   public static volatile GpsManager instance = null;

   /**
    * Null when the constructor found no context; startLocationUpdates and stopLocationUpdates
    * create it on demand.
    */
   public LocationManager fusedClient;
   /**
    * Registered in startLocationUpdates and removed in stopLocationUpdates; it forwards fixes only
    * while active is true.
    */
   public LocationListener locationCallback;

   /**
    * NONE whenever no updates are requested. It is set after registration and compared in
    * startUpdatesWithPrecision to skip needless restarts.
    */
   public GpsManager.Precision precision;
   /**
    * Fixed at LOW by the constructor and read only by createLocationRequest.
    */
   public final GpsManager.Accuracy accuracy;

   /**
    * Becomes true in startLocationUpdates before the request is made, or on any delivered fix;
    * only stopLocationUpdates sets it back to false.
    */
   public boolean active;

   public final ArrayList<LocationUpdateListener> listeners;
   public Location lastLocation;

   public static GpsManager getInstance() {
      if (instance == null) {
         synchronized(GpsManager.class) {
            if (instance == null) {
               instance = new GpsManager();
            }
         }
      }
      return instance;
   }

   public GpsManager() {
      precision = Precision.NONE;
      accuracy = Accuracy.LOW;
      active = false;
      listeners = new ArrayList<>();
      // With no context the constructor returns early and leaves fusedClient and locationCallback
      // null.
      Context applicationContext = AppComponentHolder.getInstance().getContext();
      if (applicationContext == null) {
         Logger2.logInfo("BaronForecast:GPSMgr", "GPS Manager initialized with a null context.", applicationContext);
         return;
      }

      fusedClient = (LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE);
      locationCallback = new LocationListener() {
         @Override
         public void onLocationChanged(Location location) {
            // Fixes that arrive after a stop, while active is false, are dropped here.
            if (isActive(GpsManager.this))
               GpsManager.this.onLocationChanged(location);
         }
      };
   }

   public static boolean isActive(GpsManager manager) {
      return manager.active;
   }

   /**
    * Stays true until the first getInstance call.
    */
   public static boolean isUninitialized() {
      return instance == null;
   }

   public enum LocationStatus {
      NO_PERMISSION,
      NO_SERVICES,
      NOT_ACTIVE,
      ACTIVE;

      LocationStatus() {
      }
   }

   public enum Accuracy {
      LOW,
      MEDIUM,
      HIGH;

      Accuracy() {
      }
   }

   public enum Precision {
      NONE,
      NETWORK,
      GPS;

      Precision() {
      }
   }

   /**
    * @return the status of the current location
    */
   public LocationStatus getLocationStatus() {
      Context applicationContext = AppComponentHolder.getInstance().getContext();
      LocationManager locationManager = (LocationManager) applicationContext.getSystemService(
         Context.LOCATION_SERVICE);

      boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

      boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

      // Providers are checked before permission, so with both providers off NO_SERVICES is
      // returned even when permission is missing.
      if (!gpsEnabled && !networkEnabled) {
         return LocationStatus.NO_SERVICES;
      } else if (!hasLocationPermission(applicationContext)) {
         return LocationStatus.NO_PERMISSION;
      } else {
         return active ? LocationStatus.ACTIVE : LocationStatus.NOT_ACTIVE;
      }
   }

   /**
    * Builds the location request for the given precision.
    */
   public final LocationRequest createLocationRequest(GpsManager.Precision locationUpdatePrecision) {
      int intervalMultiplier;
      int priority;
      // GPS precision wins over accuracy. Because accuracy is LOW, any other precision takes the
      // last branch.
      if (locationUpdatePrecision == GpsManager.Precision.GPS) {
         intervalMultiplier = 1;
         priority = LocationRequest.QUALITY_HIGH_ACCURACY;
      } else if (accuracy == GpsManager.Accuracy.HIGH) {
         intervalMultiplier = 3;
         priority = LocationRequest.QUALITY_LOW_POWER;
      } else {
         intervalMultiplier = 5;
         priority = LocationRequest.QUALITY_LOW_POWER;
      }

      // Base of 4 seconds times the multiplier: GPS gives 4000 ms, HIGH accuracy gives 12000 ms
      // and the rest give 20000 ms.
      int interval = (intervalMultiplier * 4) * 1000; //converting to milliseconds
      LocationRequest.Builder locationRequest = new LocationRequest.Builder(interval);
      // Caps delivery at one fix per 4000 ms, which equals the GPS interval.
      locationRequest.setMinUpdateIntervalMillis(4000L);

      locationRequest.setQuality(priority);
      return locationRequest.build();
   }

   /**
    * Requests the current location only
    */
   public void requestCurrentLocation() {
      Context applicationContext = AppComponentHolder.getInstance().getContext();
      if (!hasLocationPermission(applicationContext)) {
         return;
      }

      // Uses the precision field, not a parameter, so the provider is the one last requested; NONE
      // maps to the network provider. Only a cached fix is read, and null is ignored.
      Location req = fusedClient.getLastKnownLocation(providerFor(precision));
      if (req != null) {
         onLocationChanged(req);
      }
   }

    /*
    * Callback retrieving user's permission for access location.
    */

   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // Code 12 follows a request that should start updates, and code 13 one that only checks
      // permission.
      if (requestCode == 12) {
         if (grantResults.length <= 0) {
            // If user interaction was interrupted, the permission request is cancelled and you receive empty arrays.

            return;
         } else if (Build.VERSION.SDK_INT >= 29) {
            // On API 29 and later, the first two results must both be granted. For example,
            // {GRANTED, DENIED} falls through to notifyListenersDenied.
            if (grantResults.length >= 2
                   && grantResults[0] == PackageManager.PERMISSION_GRANTED
                   && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
               // Permission granted, both foreground and background location access are granted, launch location setup process

               this.startUpdates(true);
               notifyListenersStarted();
               return;
           }
         } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission granted, launch location setup process

            startUpdates(true);

            this.notifyListenersStarted();

            return;
         }

         // Permission denied
         notifyListenersDenied();

      } else if (requestCode == 13) {
         // If user interaction was interrupted, the permission request is cancelled and you receive empty arrays.
         if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                || hasLocationPermission(AppComponentHolder.getInstance().getContext())) {
            return;
         }
         notifyListenersDenied();
      }
   }

   /**
    * Enables location updates
    */
   public final void startLocationUpdates(Context context, Precision locationUpdatePrecision) {
      // A running request is never replaced here, so callers that change precision stop first, as
      // startUpdatesWithPrecision does.
      if (active) {
         return;
      }

      if (!hasLocationPermission(context)) {
         return;
      }

      // Set before registering, so locationCallback forwards the first fix, and fixes from
      // requestCurrentLocation count as updates rather than a first location.
      active = true;

      LocationRequest locationRequest = this.createLocationRequest(locationUpdatePrecision);

      if (fusedClient == null) {
         fusedClient = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
      }

      // This read runs before precision is updated, so it uses the provider of the previous
      // precision; the read after the assignment uses the new one.
      this.requestCurrentLocation();

      //requesting location updates
      fusedClient.requestLocationUpdates(providerFor(locationUpdatePrecision), locationRequest, ContextCompat.getMainExecutor(context), locationCallback);
      precision = locationUpdatePrecision;
       requestCurrentLocation();
   }

   /**
    * GPS precision asks the GPS provider, any other the network provider.
    */
   public static String providerFor(Precision locationUpdatePrecision) {
      return locationUpdatePrecision == Precision.GPS ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
   }

   public void onLocationChanged(Location location) {
      if (location == null) {
         return;
      }

      // A fix counts as first only if it arrives while inactive, which happens only when
      // requestCurrentLocation is called outside startLocationUpdates. First fixes reach
      // onLocationReady and later ones reach onLocationChanged.
      boolean firstLocation = !active;
      active = true;
      lastLocation = location;
      if (firstLocation) {
         notifyListenersFirstLocation();
      } else {
         notifyListenersLocationUpdated();
      }
   }

   public void addListener(LocationUpdateListener listener) {
      // Membership is tested with equals, so the same listener is never added twice.
      if (!listeners.contains(listener)) {
         listeners.add(listener);
      }
   }

   /**
    * Always asks for GPS precision.
    */
   public void startUpdates(Boolean forceStartUpdate) {
      startUpdatesWithPrecision(forceStartUpdate, Precision.GPS);
   }

   public void startUpdatesWithPrecision(Boolean forceStartUpdate, Precision priority) {
      Logger2.logInfo("LocationUpdateTimer - startRequestedLocationUpdates",
         "prec: " + priority + " currentLocationUpdatePrecision: "
            + precision, AppComponentHolder.getInstance().getContext());
      // Restarts only when forced or when precision changes. For example, with GPS running and GPS
      // requested unforced, nothing happens. A null context also skips the restart.
      if (forceStartUpdate || priority != precision) {
         Context context = AppComponentHolder.getInstance().getContext();
         if (context != null) {
            Logger2.logInfo("LocationUpdateTimer - startRequestedLocationUpdates",
               "startingLocationUpdates", AppComponentHolder.getInstance().getContext());
            // A quiet stop keeps listeners from getting onLocationPaused during a restart, and it
            // clears active so the guard in startLocationUpdates passes.
            this.stopLocationUpdatesQuietly();
            this.startLocationUpdates(context, priority);
            // The alarm is scheduled only when none is set, so repeated restarts never stack
            // alarms.
            if (!LocationUpdateTimer.isAlarmSet(context)) {
               LocationUpdateTimer.scheduleAlarm(context);
            }
         }
      }
   }

   public boolean isLocationAvailable() {
      LocationStatus access = this.getLocationStatus();
      // Both ACTIVE and NOT_ACTIVE count as available.
      if (access == LocationStatus.NO_PERMISSION
         || access == LocationStatus.NO_SERVICES) {
         return false;
      }
      return true;
   }

   public final boolean hasLocationPermission(Context context) {
      // Either fine or coarse location permission is enough.
      if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
         || ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
         return true;
      } else {
         return false;
      }
   }

   public void notifyListenersStarted() {
      // Iterating a copy lets a listener register another listener during its callback without a
      // ConcurrentModificationException.
      ArrayList<LocationUpdateListener> l = new ArrayList(listeners);
      for (LocationUpdateListener listener : l) {
         listener.onLocationRefresh();
      }
   }

   /**
    * Removes location update callback
    */
   public void stopLocationUpdates(Boolean forceStopUpdate) {
      // Returns early when inactive, so onLocationPaused fires only when a running request was
      // actually stopped.
      if (!active) {
         return;
      }

      if (fusedClient == null) {
         Context context = AppComponentHolder.getInstance().getContext();
         if (context != null) {
            fusedClient = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
         }
      }
      if (fusedClient != null) {
         fusedClient.removeUpdates(locationCallback);
      }
      // Resetting to NONE makes the next startUpdatesWithPrecision restart even when it is not
      // forced.
      precision = GpsManager.Precision.NONE;

      Logger2.logInfo("BaronForecast:GPSMgr", "Stopping location updates", AppComponentHolder.getInstance().getContext());
      active = false;

      if (forceStopUpdate) {
         notifyListenersStopped();
      }
   }

   public boolean isLocationActive() {
      if (!this.isLocationAvailable()) {
         return false;
      }

      return active;
   }

   public void notifyListenersDenied() {
      ArrayList<LocationUpdateListener> l = new ArrayList<>(listeners);
      for (LocationUpdateListener listener : l) {
         listener.onLocationUnavailable();
      }
   }

   public boolean checkLocationPermission() {
      return hasLocationPermission(AppComponentHolder.getInstance().getContext());
   }

   public void notifyListenersFirstLocation() {
      ArrayList<LocationUpdateListener> l = new ArrayList<>(listeners);
      for (LocationUpdateListener listener : l) {
         listener.onLocationReady();
      }
   }

   public void notifyListenersStopped() {
      ArrayList<LocationUpdateListener> l = new ArrayList<>(listeners);
      for (LocationUpdateListener listener : l) {
         listener.onLocationPaused();
      }
   }

   public final void notifyListenersLocationUpdated() {
      ArrayList<LocationUpdateListener> l = new ArrayList<>(listeners);
      for (LocationUpdateListener listener : l) {
         listener.onLocationChanged(lastLocation);
      }
   }

   public void onPermissionChanged() {
      boolean permissionEnabled = this.isLocationAvailable();
      Logger2.logInfo("GPSManager", "GPSManager: permission: " + permissionEnabled + " Active: " + active, AppComponentHolder.getInstance().getContext());
      // Stops with notification when location became unavailable while running. It starts GPS
      // updates only when location is available, nothing is running, and the repository's saved
      // city is enabled; otherwise it does nothing.
      if (!permissionEnabled && active) {
         Logger2.logInfo("GPSManager", "GPSManager: Stopping location updates for permission change", AppComponentHolder.getInstance().getContext());
         this.stopLocationUpdates(true);
      } else if (permissionEnabled && !active) {
         Logger2.logInfo("GPSManager", "GPSManager: Starting location updates for permission change", AppComponentHolder.getInstance().getContext());
         SavedCity enabledWpd = LocationRepository.getInstance().getLocationIfValid(false, false, false);
         if (enabledWpd != null && enabledWpd.isEnabled()) {
            this.startUpdates(true);
            return;
         }
      }
   }

   /**
    * Stops without calling onLocationPaused on listeners.
    */
   public void stopLocationUpdatesQuietly() {
      stopLocationUpdates(false);
   }
}
