/*
 * Keeps two separate collections of saved places and exchanges data with the server about them.
 * Favourite places (FavoriteLocation) live in favorites. They are read from a private preferences
 * file in the Context constructor and rewritten there as Gson JSON after each add or remove. Map
 * locations (MapOverlay) live in locations, which addLocation and deleteLocation change;
 * SaveThread writes them to another preferences file, and registered LocationStoreListener objects
 * are told about them. Server work is chained through callbacks: registerSequentially initialises
 * one snapshot at a time, and fetchWeather runs one refresh at a time through a SerialExecutor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class LocationStore {
    /**
     * The MapOverlay list. Most lookups scan a copy of it, while containsLocation and the listener
     * notifications read it or the listener list directly.
     */
    public List<MapOverlay> locations;
    public final ArrayList<LocationStoreListener> listeners;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built store to
     * other threads.
     */
    public static volatile LocationStore instance = null;
    /**
     * Changed only by addLocation (up by one) and by deleteLocation when removeLocally is set
     * (down by one); it is not derived from locations.size().
     */
    public int locationCount = 0;
    /**
     * When true, a successful deleteLocation skips both saveLocations and the removed
     * notification, but still calls the caller's callback.
     */
    public Boolean dirty = false;
    /**
     * Id of the selected MapOverlay, or null when nothing is selected.
     */
    public String selectedKey;
    /**
     * The most recent save thread; saveLocations interrupts it if it is still alive before
     * starting a new one.
     */
    public SaveThread saveThread;

    /**
     * Used by getInstance; it leaves context null, and favorites is filled only by the Context
     * constructor.
     */
    public LocationStore() {
        this.locations = new ArrayList();
        Boolean.valueOf(false);
        Boolean.valueOf(false);
        this.listeners = new ArrayList();
        new ArrayList();
    }

    /**
     * The app's store: the user's favourite places, read back from their preferences.
     */
    public LocationStore(Context context) {
        // this() runs the no-arg constructor and the field initialisers first, so favorites
        // already exists when the saved entries are added to it.
        this();
        this.context = context;
        // A missing "locations" entry gives null, and the list then stays empty.
        String json = context.getSharedPreferences("FavoriteLocations", Context.MODE_PRIVATE).getString("locations", null);
        if (json != null) {
            // The anonymous TypeToken keeps the generic element type, so Gson builds
            // FavoriteLocation objects rather than plain maps.
            List<FavoriteLocation> saved = new Gson().fromJson(json, new TypeToken<List<FavoriteLocation>>() {
            }.getType());
            this.favorites.addAll(saved);
        }
    }

    public Context context;
    public final List<FavoriteLocation> favorites = new ArrayList<>();

    /**
     * A copy of the favourite places, in the order they were added.
     */
    public List<FavoriteLocation> getLocations() {
        return new ArrayList<>(this.favorites);
    }

    public void add(LatLng coordinate, String cityName) {
        // Each added place gets a fresh random UUID as its id. The whole list is saved again after
        // every add.
        this.favorites.add(new FavoriteLocation(UUID.randomUUID().toString(), cityName, coordinate));
        saveFavorites();
    }

    public void remove(FavoriteLocation location) {
        // Removes the first element that equals location. If there is none, the list is unchanged
        // but is still saved.
        this.favorites.remove(location);
        saveFavorites();
    }

    public final void saveFavorites() {
        // The whole list is serialised on each call. apply() commits to memory at once and writes
        // to disk in the background.
        this.context.getSharedPreferences("FavoriteLocations", Context.MODE_PRIVATE).edit()
                .putString("locations", new Gson().toJson(this.favorites)).apply();
    }

    /**
     * Selects the favourite place with the given id.
     */
    public void setSelectedLocation(String locationId) {
        this.selectedKey = locationId;
    }

    public static LocationStore getInstance() {
        // Double-checked locking: the lock is taken only while the instance is still null. The
        // second check stops two threads from both creating a store.
        if (instance == null) {
            synchronized(LocationStore.class) {
                if (instance == null) {
                    instance = new LocationStore();
                }
            }
        }

        return instance;
    }

    public int getLocationCount() {
        return this.locationCount;
    }

    /**
     * Ids are matched ignoring case, and the position in the current order is returned. For
     * example, for ids ["a1", "B2"], key "b2" gives 1 and key "c3" gives -1.
     */
    public int indexOfLocation(String key) {
        List locationsCopy = this.copyLocations();

        for(int i = 0; i < locationsCopy.size(); ++i) {
            if (((MapOverlay)locationsCopy.get(i)).getId().equalsIgnoreCase(key)) {
                return i;
            }
        }

        return -1;
    }

    public MapOverlay getSelectedLocation() {
        return this.selectedKey == null ? null : this.findLocationById(this.selectedKey);
    }

    /**
     * The lookup here uses findLocationById, which matches case exactly, while addLocation skips
     * any id that matches ignoring case.
     */
    public MapOverlay getOrCreateLocation(Double latitude, Double longitude, String locationId, String name) {
        MapOverlay l = this.findLocationById(locationId);
        if (l != null) {
            return l;
        } else {
            l = new MapOverlay(latitude, longitude, locationId, name);
            this.addLocation(l);
            return l;
        }
    }

    public MapOverlay findLocationById(String key) {
        List locationsCopy = this.copyLocations();
        Iterator locationIterator = locationsCopy.iterator();

        while(locationIterator.hasNext()) {
            MapOverlay l = (MapOverlay)locationIterator.next();
            // compareTo returning 0 means the two ids are exactly equal, with case counted.
            if (l.getId().compareTo(key) == 0) {
                return l;
            }
        }

        return null;
    }

    /**
     * Walks the live list rather than a copy. The first id that matches ignoring case ends the
     * search.
     */
    public Boolean containsLocation(String key) {
        boolean match = false;
        Iterator locationIterator = this.locations.iterator();

        while(locationIterator.hasNext()) {
            MapOverlay l = (MapOverlay)locationIterator.next();
            if (l.getId().equalsIgnoreCase(key)) {
                match = true;
                break;
            }
        }

        return match;
    }

    public List<MapOverlay> copyLocations() {
        return new ArrayList(this.locations);
    }

    public void saveLocations() {
        // Without an application context nothing is saved and no thread is started.
        final Context context = AppComponentHolder.getInstance().getContext();
        if (context == null) {
            return;
        }
        if (this.saveThread != null && this.saveThread.isAlive()) {
            Logger2.logInfo("FavMgr SAVING", "Interrupting current save for new request.", context);
            this.saveThread.interrupt();
        }

        // Each new thread serialises a copy of locations taken when it runs, so the latest request
        // writes the latest list.
        this.saveThread = new LocationStore.SaveThread(context);
        this.saveThread.start();
    }

    public void addLocation(MapOverlay newloc) {
        // Adds only when no stored id matches ignoring case. The steps that follow are reset
        // selection, save, log and notify listeners, and all of them happen only for a new
        // location.
        if (!this.containsLocation(newloc.getId())) {
            this.locations.add(newloc);
            ++this.locationCount;
            SelectionManager.getInstance().reset();
            this.saveLocations();
            Logger2.logInfo("BSFavLocManager", "addLocation. loc: " + newloc.getName(), AppComponentHolder.getInstance().getContext());
            this.notifyListenersAdded(newloc);
        }
    }

    public void sendLocation(MapOverlay location, final ServerApiManager.ServerCallback callback) {
        // Adapts the JSON response callback to a ServerCallback; the response body is ignored, and
        // any response counts as success.
        ServerApiManager.getInstance().updateLocation(location, new JsonResponseCallback() {
            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }

            @Override
            public void onResponse(JSONObject response) {
                callback.onSuccess();
            }
        });
    }

    public void deleteLocation(final MapOverlay location, final boolean removeLocally, final ServerApiManager.ServerCallback callback) {
        Logger2.logInfo("BSFavLocManager - deleteLocation called for loc: " + location.getName(), "Before delete, locations count:  " + this.locations.size(), AppComponentHolder.getInstance().getContext());
        // The id is captured before the server delete and read again after it succeeds. The
        // selection check uses the old id, and the listener notification uses the id read
        // afterwards.
        final String originalKey = location.getId();
        location.deleteOnServer(false, new ServerApiManager.ServerCallback() {
            @Override
            public void onSuccess() {
                String newKey = location.getId();
                if (removeLocally) {
                    // Local removal and the count change happen only after the server confirms the
                    // delete, and only when removeLocally is set.
                    LocationStore.this.locations.remove(location);
                    --LocationStore.this.locationCount;
                }

                if (SelectionManager.getInstance().isSelected(originalKey)) {
                    SelectionManager.getInstance().reset();
                }

                if (!LocationStore.this.dirty) {
                    LocationStore.this.saveLocations();
                    LocationStore.this.notifyLocationRemoved(newKey);
                }

                Logger2.logInfo("BSFavLocManager - deleteLocation onSuccess", "After delete, locations count:  " + LocationStore.this.locations.size(), AppComponentHolder.getInstance().getContext());
                callback.onSuccess();
            }

            @Override
            public void onFailure(Throwable error) {
                // On failure the local list, the count and the selection are left unchanged.
                Logger2.logInfo("BSFavLocManager - deleteLocation onFailure", error.getMessage(), AppComponentHolder.getInstance().getContext());
                callback.onFailure(error);
            }
        });
    }

    public final void notifyLocationRemoved(String newKey) {
        // Listeners are called from a copy, so one may add or remove listeners during the callback
        // without disturbing this loop.
        List<LocationStoreListener> listenersCopy = new ArrayList(this.listeners);
        int listenersCount = listenersCopy.size();

        for(int i = 0; i < listenersCount; ++i) {
            if (i < listenersCopy.size()) {
                listenersCopy.get(i).onLocationRemoved(newKey);
            }
        }

    }

    public void deleteLocationByKey(final String key, final boolean removeLocally, final ServerApiManager.ServerCallback callback) {
        final MapOverlay location = this.findLocationById(key);
        // An unknown key returns at once, and the callback is never called.
        if (location == null) {
            return;
        }
        this.deleteLocation(location, removeLocally, callback);
    }

    public final void registerSequentially(List<RadarSnapshot> locationsList, final ServerApiManager.ServerCallback callback) {
        // Works on a fresh copy, so the caller's list is not changed. An empty list reports
        // success. Otherwise the head is removed and only an entry without a valid id is
        // initialised; then the rest is handled by recursion, one entry at a time. For example,
        // with [a (valid id), b (no id)], a is passed over, b is initialised, and onSuccess
        // follows. The first failure stops the chain and goes to the callback.
        final List<RadarSnapshot> locationsListCopy = new ArrayList(locationsList);
        if (locationsListCopy.size() == 0) {
            callback.onSuccess();
        } else {
            final RadarSnapshot loc = locationsListCopy.remove(0);
            if (!loc.hasValidLocationId()) {
                loc.initializeLocation(new ServerApiManager.ServerCallback() {
                    @Override
                    public void onSuccess() {
                        LocationStore.this.registerSequentially(locationsListCopy, callback);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        callback.onFailure(error);
                    }
                });
            } else {
                this.registerSequentially(locationsListCopy, callback);
            }
        }

    }

    public void addListener(LocationStoreListener listener) {
        // The same listener is never added twice.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }

    }

    public void fetchWeather(final ServerApiManager.ServerCallback callback) {
        // The stored locations come first, then the current device location if there is one.
        List<WeatherModel> locationsList = this.getWeatherLocations();
        SavedCity current = LocationRepository.getInstance().getLocation();
        if (current != null) {
            locationsList.add(current);
        }

        // With nothing to refresh, success is reported at once.
        if (locationsList.size() == 0) {
            callback.onSuccess();
        } else {
            new ArrayList();
            // The pool makes threads as needed and lets idle ones end, and SerialExecutor hands it
            // only one task at a time.
            ExecutorService service = Executors.newCachedThreadPool();
            // With completeOnCount 1, the callback fires once, when the first task succeeds, while
            // the rest keep running one after another. A failure passed to this callback is also
            // reported to the caller as success.
            LocationStore.SerialExecutor executor = new LocationStore.SerialExecutor(service, 1, new ServerApiManager.ServerCallback() {
                @Override
                public void onSuccess() {
                    Logger2.logInfo("SeqTest", "fetchWeatherForLocations SerialExecutor onSuccess", AppComponentHolder.getInstance().getContext());
                    callback.onSuccess();
                }

                @Override
                public void onFailure(Throwable error) {
                    callback.onSuccess();
                }
            });
            List<Runnable> taskList = new ArrayList();

            for(int i = 0; i < locationsList.size(); ++i) {
                WeatherModel loc = locationsList.get(i);
                // Each location gets its own task; SerialExecutor sets the task's callback just
                // before running it.
                LocationStore.LocationFetchTask task = new LocationStore.LocationFetchTask(loc);
                taskList.add(task);
            }

            executor.executeAll(taskList);
        }
    }

    public MapOverlay findLocationByCode(String code) {
        List locationsCopy = this.copyLocations();
        Iterator locationIterator = locationsCopy.iterator();

        while(locationIterator.hasNext()) {
            MapOverlay l = (MapOverlay)locationIterator.next();
            // Matches getActualName exactly, with case counted.
            if (l.getActualName().compareTo(code) == 0) {
                return l;
            }
        }

        return null;
    }

    public List<WeatherModel> getWeatherLocations() {
        // A copy of locations, typed as WeatherModel.
        return new ArrayList(this.locations);
    }

    public void notifyListenersUpdated(MapOverlay loc) {
        // Iterates the live listener list, so a listener must not add or remove listeners during
        // this callback.
        Iterator listenerIterator = this.listeners.iterator();

        while(listenerIterator.hasNext()) {
            LocationStoreListener l = (LocationStoreListener)listenerIterator.next();
            l.onLocationSelected(loc);
        }

    }

    public void removeListener(LocationStoreListener listener) {
        this.listeners.remove(listener);
    }

    public void registerLocationsOnServer(final ServerApiManager.ServerCallback callback) {
        // The current device location, if any, goes first, followed by every stored location.
        List<RadarSnapshot> locationsList = new ArrayList();
        SavedCity current = LocationRepository.getInstance().getLocation();
        if (current != null) {
            Logger2.logInfo("BSCombo! BSFavLocMgr", "registerLocationsOnServer, device.enabled == true", AppComponentHolder.getInstance().getContext());
            locationsList.add(current);
        }

        locationsList.addAll(this.locations);
        Logger2.logInfo("BSCombo! BSFavLocMgr", "registerLocationsOnServer locations.size: " + this.locations.size(), AppComponentHolder.getInstance().getContext());
        this.registerSequentially(locationsList, new ServerApiManager.ServerCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailure(Throwable error) {
                Logger2.logInfo("BSCombo! BSFavLocMgr", "registerLocationsOnServer failure with error: " + error.getLocalizedMessage() + error.getMessage(), AppComponentHolder.getInstance().getContext());
                callback.onFailure(error);
            }
        });
    }

    public final void notifyListenersAdded(MapOverlay loc) {
        List<LocationStoreListener> listenersCopy = new ArrayList(this.listeners);
        int listenersCount = listenersCopy.size();

        for(int i = 0; i < listenersCount; ++i) {
            if (i < listenersCopy.size()) {
                listenersCopy.get(i).onLocationAdded(loc);
            }
        }

    }

    public void setSelectedLocation(MapOverlay location) {
        // A null location is ignored, and the previous selection stays.
        if (location != null) {
            this.selectedKey = location.getId();
        }
    }

    /**
     * Snapshot writer: it reads the outer store's list when it runs, on its own thread.
     */
    public class SaveThread extends Thread {
        public Context context;

        public SaveThread(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            try {
                Logger2.logInfo("FavMgr SAVING", "Starting Save - list is " + LocationStore.this.locations.size() + " with a count of " + LocationStore.this.locationCount, this.context);
                GsonBuilder builder = new GsonBuilder();
                // Pretty printing is on, and MapOverlay entries go through their own type adapter.
                builder.setPrettyPrinting();
                builder.registerTypeAdapter(MapOverlay.class, new MapOverlay.Adapter());
                Gson gson = builder.create();
                LocationStore.SerializableState fields = new LocationStore.SerializableState();
                fields.locations = LocationStore.this.copyLocations();
                String result = gson.toJson(fields, new TypeToken<LocationStore.SerializableState>() {
                }.getType());
                // Written to a different preferences file and key than favorites. Any exception is
                // printed and dropped, so the caller never learns that a save failed.
                SharedPreferences sp = this.context.getSharedPreferences("BaronFavLocations_v2", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("locations_v2", result);
                edit.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Runs queued tasks one at a time on the delegate executor. The next task starts only when a
     * LocationFetchTask reports success through taskCompleteListener. Other kinds of runnable
     * never call runNext, so any tasks queued after them stay waiting.
     */
    public static class SerialExecutor implements Executor {
        public final Queue<Runnable> tasks = new ArrayDeque();
        public final Executor delegate;
        public ServerApiManager.ServerCallback completionCallback;
        public Runnable activeTask;
        /**
         * Number of tasks that have reported success so far.
         */
        public int numCompleted;
        /**
         * Count of successes at which completionCallback fires; -1 means it fires only once the
         * queue is empty.
         */
        public int completeOnCount;
        public ServerApiManager.ServerCallback taskCompleteListener = new ServerApiManager.ServerCallback() {
            @Override
            public void onSuccess() {
                SerialExecutor.this.numCompleted++;
                Logger2.logInfo("SeqTest", "Fetch for location complete.", AppComponentHolder.getInstance().getContext());
                Logger2.logInfo("SeqTest", "tasks size: " + SerialExecutor.this.tasks.size() + ", completeOnCount: " + SerialExecutor.this.completeOnCount + ", numCompleted: " + SerialExecutor.this.numCompleted, AppComponentHolder.getInstance().getContext());
                // Example with completeOnCount 1 and three tasks. The first success gives
                // numCompleted 1 and two tasks queued, so the second branch reports completion and
                // starts the next task. Later successes go to the last branch, which only starts
                // the next task.
                if (SerialExecutor.this.tasks.size() == 0 && (SerialExecutor.this.completeOnCount == -1 || SerialExecutor.this.numCompleted == SerialExecutor.this.completeOnCount)) {
                    SerialExecutor.this.completionCallback.onSuccess();
                } else if (SerialExecutor.this.numCompleted == SerialExecutor.this.completeOnCount) {
                    Logger2.logInfo("SeqTest", "numCompleted == completeOnCount", AppComponentHolder.getInstance().getContext());
                    SerialExecutor.this.completionCallback.onSuccess();
                    SerialExecutor.this.runNext();
                } else {
                    SerialExecutor.this.runNext();
                }

            }

            @Override
            public void onFailure(Throwable error) {
            }
        };

        public SerialExecutor(Executor executor, int completeOnCount, ServerApiManager.ServerCallback callback) {
            this.delegate = executor;
            this.completionCallback = callback;
            this.completeOnCount = completeOnCount;
            this.numCompleted = 0;
        }

        public synchronized void runNext() {
            // activeTask becomes null once the queue is empty, which lets a later executeAll or
            // execute start a new run.
            this.activeTask = this.tasks.poll();
            if (this.activeTask != null) {
                this.delegate.execute(this.activeTask);
            }

        }

        /**
         * Queues every task before starting any. A run starts only if none is already active.
         */
        public synchronized void executeAll(List<Runnable> tasks) {
            for(int i = 0; i < tasks.size(); ++i) {
                final Runnable r = tasks.get(i);
                // The wrapper sets the completion listener on a LocationFetchTask right before
                // running it, so the listener is in place when the refresh finishes.
                this.tasks.add(() -> {
                    if (r instanceof LocationFetchTask) {
                        ((LocationFetchTask)r).callback = this.taskCompleteListener;
                    }
                    r.run();
                });
            }
            if (this.activeTask == null) {
                this.runNext();
            }
        }

        @Override
        public synchronized void execute(final Runnable runnable) {
            this.tasks.add(() -> {
                if (runnable instanceof LocationFetchTask) {
                    ((LocationFetchTask)runnable).callback = this.taskCompleteListener;
                }

                runnable.run();
            });
            if (this.activeTask == null) {
                this.runNext();
            }

        }
    }

    /**
     * Refreshes one location and reports the result to callback. The callback must be set before
     * run is called, as SerialExecutor does.
     */
    public static class LocationFetchTask implements Runnable {
        public WeatherModel location;
        public ServerApiManager.ServerCallback callback;

        public LocationFetchTask(WeatherModel loc) {
            this.location = loc;
        }

        @Override
        public void run() {
            Logger2.logInfo("SeqTest", "Starting " + this.location.getActualName(), AppComponentHolder.getInstance().getContext());
            this.location.refreshWithCallback(true, new ServerApiManager.ServerCallback() {
                @Override
                public void onSuccess() {
                    Logger2.logInfo("SeqTest", "Ending " + LocationFetchTask.this.location.getActualName(), AppComponentHolder.getInstance().getContext());
                    LocationFetchTask.this.callback.onSuccess();
                }

                @Override
                public void onFailure(Throwable error) {
                    Logger2.logInfo("SeqTest", "Ending " + LocationFetchTask.this.location.getActualName(), AppComponentHolder.getInstance().getContext());
                    LocationFetchTask.this.callback.onFailure(error);
                }
            });
        }
    }

    /**
     * The object Gson serialises in SaveThread, holding a copy of the locations list.
     */
    public static class SerializableState implements Serializable {
        public List<MapOverlay> locations;

        public SerializableState() {
        }
    }
}
