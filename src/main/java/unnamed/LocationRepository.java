/*
 * Keeps a single shared record of the device's location. GPS callbacks update it, it is saved to
 * and loaded from shared preferences as JSON, and changes are broadcast to registered listeners.
 * Building the singleton registers it with GpsManager. Each onLocationChanged updates the
 * coordinates and may start a server initialize or update call. saveLocation does nothing until
 * loadLocation has set isReady. Notifications loop over a copy of the listener list, so listeners
 * may add or remove themselves during a callback.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.sybemex.forecastsdk.controllers.LocationUpdateTimer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LocationRepository implements LocationUpdateListener, LocationSource {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built repository to
     * other threads.
     */
    public static volatile LocationRepository instance = null;
    /**
     * isLoading and isSaving stop loadLocation and saveLocation from re-entering themselves;
     * isReady is set by loadLocation on every path that reaches its end.
     */
    public Boolean isLoading = false;
    public Boolean isSaving = false;
    public Boolean isReady = false;

    /**
     * Starts as an enabled placeholder at 0,0; loadLocation may replace it with the stored record.
     */
    public SavedCity currentLocation;
    public final ArrayList<LocationRepositoryListener> listeners;

    public LocationRepository() {
        listeners = new ArrayList<>();
        if (currentLocation == null) {
            currentLocation = new SavedCity(0.0, 0.0);
            currentLocation.setName("Current Location");
            currentLocation.setEnabled(true);
        }
        // Building an instance registers it for GPS callbacks, so creation should go through
        // getInstance.
        GpsManager.getInstance().addListener(this);
    }

    public static LocationRepository getInstance() {
        if (instance == null) {
            synchronized (LocationRepository.class) {
                if (instance == null) {
                    instance = new LocationRepository();
                }
            }
        }
        return instance;
    }

    public SavedCity getValidLocation() {
        return getLocationIfValid(true, true, true);
    }

    /**
     * Each flag that is true adds a check: coordinates, a valid location id, and the enabled flag.
     * For example, getLocation passes true, false, true, so an enabled city with coordinates is
     * returned even before it has a location id.
     */
    public SavedCity getLocationIfValid(Boolean requireLocation, Boolean requireInit, boolean requireEnabled) {
        boolean hasLocation = currentLocation.hasCoordinates();
        boolean init = currentLocation.hasValidLocationId();
        boolean isEnabled = currentLocation.isEnabled();
        if (requireLocation && !hasLocation) {
            return null;
        } else if (requireInit && !init) {
            return null;
        } else if (requireEnabled && !isEnabled) {
            return null;
        }
        return currentLocation;
    }

    @Override
    public void onLocationReady() {
    }

    @Override
    public void onLocationChanged(Location location) {
        Context appContext = AppComponentHolder.getInstance().getContext();
        if (currentLocation == null) {
            currentLocation = new SavedCity(0.0, 0.0);
            currentLocation.setName("Current Location");
            currentLocation.setEnabled(true);
        }
        // Read before the new fix is applied, so true means the record still held the 0,0
        // placeholder; later steps use this to detect the first real fix.
        boolean wasUnset = currentLocation.getLatitude() == 0.0 && currentLocation.getLongitude() == 0.0;
        // On the first fix with coordinates, the fix is copied in, listeners hear of the addition
        // if the record is enabled, and the record is saved and refreshed.
        if(!currentLocation.hasCoordinates()){
            currentLocation.set(location);
            currentLocation.setName("Current Location");
            if(this.currentLocation.isEnabled()){
                this.currentLocation.userCreated = false;
                this.notifyLocationAdded();
            }
            Logger2.logInfo("BSCombo!", "onLocationChanged device lat: " + this.currentLocation.getLatitude() + " lon: " + this.currentLocation.getLongitude(), appContext);
            this.currentLocation.save();
            this.currentLocation.notifyUpdated();
            SelectionManager.getInstance().refresh();
        }

        if(this.currentLocation.userCreated){
            this.currentLocation.userCreated = false;
            this.notifyLocationAdded();
        }

        // The distance is taken before set(location) overwrites the stored coordinates. With
        // thresholds of 15000 and 500, a move of 20000 triggers refreshLocation and, given a valid
        // id, updateLocation; a move of 600 triggers only updateLocation.
        double changeDistance = ConfigReader.distanceBetween(location.getLatitude(), location.getLongitude(), this.currentLocation.getLatitude(), this.currentLocation.getLongitude());
        this.currentLocation.set(location);
        if(changeDistance > 15000.0){
           this.currentLocation.refreshLocation(appContext);
        }

        Logger2.logInfo("BSCombo!", "gps location update - location lat: " + this.currentLocation.getLatitude() + " uninit location long: " + this.currentLocation.getLongitude(), appContext);
        Logger2.logInfo("BSCombo!", "changeDistance: " + changeDistance, appContext);
        // The server record is initialized only when there is no location id yet, the user is
        // logged in, this is the first fix after the placeholder, and enabledDefault is set. On
        // success the repository is saved and the alarm is scheduled if none is set.
        if (!this.currentLocation.hasValidLocationId() && ServerApiManager.getInstance().isLoggedIn() && wasUnset) {
            if(this.currentLocation.enabledDefault) {
                this.currentLocation.initializeLocation(new ServerApiManager.ServerCallback() {
                    @Override
                    public void onSuccess() {
                        LocationRepository.this.saveLocation();
                        if (!LocationUpdateTimer.isAlarmSet(appContext)) {
                            LocationUpdateTimer.scheduleAlarm(appContext);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Logger2.error("BSCombo! BSDeviceMgr", "An exception occurred while initializing the device's location.", appContext);
                        t.printStackTrace();
                    }
                });
            }
        }

        // A record that already has an id is pushed to the server on the first fix or after a move
        // of 500 or more.
        if (this.currentLocation.hasValidLocationId()) {
            if (wasUnset || changeDistance >= 500.0) {
                this.currentLocation.updateLocation(new ServerApiManager.ServerCallback() {
                    @Override
                    public void onSuccess() {
                        if (!LocationUpdateTimer.isAlarmSet(appContext)) {
                            LocationUpdateTimer.scheduleAlarm(appContext);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Logger2.error("BSCombo! BSDeviceMgr", "An exception occurred while updating the device's location.", appContext);
                        t.printStackTrace();
                    }
                });
            }
        }
        // Listeners get the distance on every fix, including small moves that trigger no server
        // call.
        this.notifyDistanceChanged(changeDistance);
    }

    /**
     * A listener that is already registered is not added again, so each listener gets one callback
     * per event.
     */
    public void addListener(LocationRepositoryListener listener){
        if(!listeners.contains(listener)){
                listeners.add(listener);
        }
    }

    public boolean isReady(){
        return isReady;
    }

    public SavedCity getLocation(){
        return getLocationIfValid(true, false, true);
    }

    /**
     * The forecast screens' places: the device's location first when asked for and valid, then
     * the saved locations of {@link LocationStore}.
     */
    @Override
    public List<MapOverlay> getLocations(boolean includeCurrent) {
        // Because getLocation does not require a location id, the device location appears here
        // once it has coordinates and is enabled, even before server initialization.
        List<MapOverlay> locations = new ArrayList<>();
        SavedCity current = getLocation();
        if (includeCurrent && current != null) {
            locations.add(current);
        }
        locations.addAll(LocationStore.getInstance().copyLocations());
        return locations;
    }

    @Override
    public void onLocationUnavailable() {
        if(currentLocation != null) {
            // After this, getLocation and getLocationIfValid with requireEnabled return null until
            // the record is enabled again.
            currentLocation.setEnabled(false);
        }
        notifyLocationRemoved();
    }

    public void removeListener(LocationRepositoryListener listener){
        listeners.remove(listener);
    }

    @Override
    public void onLocationRefresh() {
        notifyLocationRemoved();
    }

    @Override
    public void onLocationPaused() {
        notifyLocationAdded();
    }

    public final void notifyDistanceChanged(double changeDistance){
        if(currentLocation != null) {
            // The copy keeps the loop safe from listeners that add or remove themselves; when
            // currentLocation is null, no listener is called.
            List<LocationRepositoryListener> copy = new ArrayList<>(listeners);
            for(int i = 0, len = copy.size(); i < len; i++){
                if(i < copy.size()){
                    copy.get(i).onDistanceChanged(currentLocation, changeDistance);
                }
            }
        }
    }

    public void notifyLocationRemoved() {
        if(currentLocation != null) {
            List<LocationRepositoryListener> copy = new ArrayList<>(listeners);
            for(int i = 0, len = copy.size(); i < len; i++){
                if(i < copy.size()){
                    copy.get(i).onLocationRemoved(currentLocation);
                }
            }
        }
    }

    public void notifyLocationAdded() {
        if(currentLocation != null) {
            List<LocationRepositoryListener> copy = new ArrayList<>(listeners);
            for(int i = 0, len = copy.size(); i < len; i++){
                if(i < copy.size()){
                    copy.get(i).onLocationAdded(currentLocation);
                }
            }
        }
    }

    /**
     * The stored preference is this wrapper serialized with Gson, and its json field holds the
     * SavedCity JSON as a string, so loading needs two parse steps.
     */
    public static class LocationJson implements Serializable {
        public String json;
    }

    /**
     * Reads the stored record from the preferences file. If nothing is stored, it marks the
     * repository ready and saves the current placeholder. If parsing throws, it still marks it
     * ready but keeps the existing record. Exceptions are caught, so isLoading is always cleared
     * at the end.
     */
    public void loadLocation() {
        if (isLoading) {
            return;
        }
        Context appContext = AppComponentHolder.getInstance().getContext();
        if(appContext == null){
            return;
        }
        isLoading = true;

        try {
            Logger2.debug("LOADING", "Begin Loading", appContext);

            SharedPreferences settings = appContext.getSharedPreferences("BaronDeviceLocation", 0);
            String jsonValue = settings.getString("location", null);

            if (jsonValue != null) {
                // The custom deserializer builds the SavedCity from the JSON object and Gson's
                // context, instead of using Gson's reflective defaults.
                JsonDeserializer<SavedCity> savedCityJsonDeserializer = (json, typeOfT, context) -> {
                    JsonObject jsonObject = json.getAsJsonObject();

                    return new SavedCity(jsonObject, context);
                };
                GsonBuilder jsonBuilder = new GsonBuilder();
                jsonBuilder.registerTypeAdapter(SavedCity.class, savedCityJsonDeserializer);
                Gson gson = jsonBuilder.create();
                LocationJson json = gson.fromJson(jsonValue, LocationJson.class);
                Type type = new TypeToken<SavedCity>() {
                }.getType();
                // The inner string is parsed with the same Gson; if it decodes to null, a disabled
                // placeholder takes its place so currentLocation stays non-null.
                currentLocation = gson.fromJson(json.json, type);
                if (currentLocation == null) {
                    currentLocation = new SavedCity(0.0, 0.0);
                    currentLocation.setName("Current Location");
                    currentLocation.setEnabled(false);
                }
                Logger2.debug("LOADING", "Done Loading", appContext);
                isReady = true;
            } else {
                isReady = true;
                saveLocation();
            }
        } catch (Exception e) {
            isReady = true;
            Logger2.debug("LOADING EXCEPTION", "Done Loading - " + e.toString(), appContext);
        }
        isLoading = false;
    }

    /**
     * Serializes currentLocation with SavedCityJsonSerializer, wraps the result in LocationJson
     * and serializes again. It writes to the same file and key that loadLocation reads, and apply
     * makes the disk write asynchronous. Nothing is written before loadLocation has set isReady or
     * while another save is running.
     */
    public void saveLocation(){
        if(isSaving || !isReady){
            return;
        }
        isSaving = true;
        try {
            Logger2.debug("DeviceMgr SAVING", "Starting Save", AppComponentHolder.getInstance().getContext());
            GsonBuilder jsonBuilder = new GsonBuilder();
            jsonBuilder.setPrettyPrinting();
            Type type = new TypeToken<SavedCity>(){}.getType();
            SavedCity.SavedCityJsonSerializer savedCityJsonSerializer = new SavedCity.SavedCityJsonSerializer();
            jsonBuilder.registerTypeAdapter(SavedCity.class, savedCityJsonSerializer);
            Gson gson = jsonBuilder.create();
            String jsonValue = gson.toJson(currentLocation, type);
            LocationJson json = new LocationJson();
            json.json = jsonValue;
            Type jsonType = new TypeToken<LocationJson>(){}.getType();
            jsonValue = gson.toJson(json, jsonType);
            SharedPreferences settings = AppComponentHolder.getInstance().getContext().getSharedPreferences("BaronDeviceLocation", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("location", jsonValue);
            editor.apply();
        }catch (Exception e){
            e.printStackTrace();
        }
        isSaving = false;
    }
}
