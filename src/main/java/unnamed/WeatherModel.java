/*
 * Adds a weather cache, built from the location's coordinates, to a location record and relays
 * load progress to registered listeners. Every refresh entry point funnels into
 * refreshTypesWithCallback, which for each requested type posts a loading notice, asks the cache
 * to load that data, and on each result posts a loaded notice and counts the completion. Once the
 * count reaches the number of requested types, the optional callback's onSuccess runs; without
 * coordinates it runs at once. Coordinate changes are pushed into the cache so later loads use the
 * new position.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bradanor.velocityweather.Core.Models.Astronomy.SunEvents;
import com.bradanor.velocityweather.Core.Models.Forecasts.DailyForecast;
import com.bradanor.velocityweather.Core.Models.Forecasts.HourlyForecast;
import com.bradanor.velocityweather.Core.Models.NWS.Alert;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class WeatherModel extends LocationWeatherBase {

    /**
     * Kinds of data a refresh can request; refreshTypesWithCallback has one case for each of the
     * seven constants, and refreshWithCallback requests all of them.
     */
    public enum ForecastType {
        DAILY_FORECAST,
        HOURLY_FORECAST,
        SUN_EVENTS,
        CURRENT_CONDITIONS,
        TODAYS_FORECAST,
        MOON_PHASE,
        ALERTS
    }

    /**
     * Created in each constructor from the coordinates known at that moment; setCoordinate and set
     * later move it with setLocation.
     */
    public final WeatherCache dataSource;
    /**
     * Public and reassignable, so addListener recreates it when null and removeListener ignores a
     * null list.
     */
    public List<InfoWindowListener> listeners = new ArrayList<>();
    /**
     * Bound to the main looper, so every listener callback runs on the main thread, whichever
     * thread the load result arrives on.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    public WeatherModel(LatLng latlon, String dma, String zip, String city, String state) {
        // The super constructor must run first so getCoordinates already holds the location when
        // the cache is created.
        super(latlon, dma, zip, city, state);
        this.dataSource = new WeatherCache(this.getCoordinates());
    }

    public WeatherModel(JsonObject jObject, JsonDeserializationContext parent) {
        // Deserialisation path: the base class reads its fields from the JSON object, then the
        // cache is built from the parsed coordinates.
        super(jObject, parent);
        this.dataSource = new WeatherCache(this.getCoordinates());
    }

    public final void notifyDailyLoading() {
        mainHandler.post(() -> {
            // Iterating over a copy lets a listener add or remove listeners inside its callback
            // without a ConcurrentModificationException; the copy is taken when the posted task
            // runs, not when notify is called.
            List<InfoWindowListener> copy = new ArrayList<>(listeners);
            for (InfoWindowListener listener : copy) {
                listener.onDailyForecastLoading();
            }
        });
    }

    /**
     * Same copy-then-iterate pattern; refreshTypesWithCallback calls this from the daily forecast
     * result handler.
     */
    public final void notifyDailyLoaded() {
        mainHandler.post(() -> {
            List<InfoWindowListener> copy = new ArrayList<>(listeners);
            for (InfoWindowListener listener : copy) {
                listener.onDailyForecastLoaded();
            }
        });
    }

    public final void notifyHourlyLoading() {
        mainHandler.post(() -> {
            List<InfoWindowListener> copy = new ArrayList<>(listeners);
            for (InfoWindowListener listener : copy) {
                listener.onHourlyForecastLoading();
            }
        });
    }

    public final void notifyHourlyLoaded() {
        mainHandler.post(() -> {
            List<InfoWindowListener> copy = new ArrayList<>(listeners);
            for (InfoWindowListener listener : copy) {
                listener.onHourlyForecastLoaded();
            }
        });
    }

    public final void notifySunLoading() {
        mainHandler.post(() -> {
            List<InfoWindowListener> copy = new ArrayList<>(listeners);
            for (InfoWindowListener listener : copy) {
                listener.onSunEventsLoading();
            }
        });
    }

    /**
     * Paired with notifySunLoading; listeners see the loading notice before this one because both
     * are posted to the same main-thread queue in order.
     */
    public final void notifySunLoaded() {
        mainHandler.post(() -> {
            List<InfoWindowListener> copy = new ArrayList<>(listeners);
            for (InfoWindowListener listener : copy) {
                listener.onSunEventsLoaded();
            }
        });
    }

    public final void notifyMoonLoading() {
        mainHandler.post(() -> {
            List<InfoWindowListener> copy = new ArrayList<>(listeners);
            for (InfoWindowListener listener : copy) {
                listener.onMoonPhaseLoading();
            }
        });
    }

    public final void notifyMoonLoaded() {
        mainHandler.post(() -> {
            List<InfoWindowListener> copy = new ArrayList<>(listeners);
            for (InfoWindowListener listener : copy) {
                listener.onMoonPhaseLoaded();
            }
        });
    }

    public final void notifyTodayLoading() {
        mainHandler.post(() -> {
            List<InfoWindowListener> copy = new ArrayList<>(listeners);
            for (InfoWindowListener listener : copy) {
                listener.onTodaysForecastLoading();
            }
        });
    }

    public final void notifyTodayLoaded() {
        mainHandler.post(() -> {
            List<InfoWindowListener> copy = new ArrayList<>(listeners);
            for (InfoWindowListener listener : copy) {
                listener.onTodaysForecastLoaded();
            }
        });
    }

    public final void notifyConditionsLoading() {
        mainHandler.post(() -> {
            List<InfoWindowListener> copy = new ArrayList<>(listeners);
            for (InfoWindowListener listener : copy) {
                listener.onCurrentConditionsLoading();
            }
        });
    }

    /**
     * Sent only when the cache holds a condition after loading, so a listener may see a loading
     * notice with no matching loaded notice.
     */
    public final void notifyConditionsLoaded() {
        mainHandler.post(() -> {
            List<InfoWindowListener> copy = new ArrayList<>(listeners);
            for (InfoWindowListener listener : copy) {
                listener.onCurrentConditionsLoaded();
            }
        });
    }

    public final void notifyAlertsLoading() {
        mainHandler.post(() -> {
            List<InfoWindowListener> copy = new ArrayList<>(listeners);
            for (InfoWindowListener listener : copy) {
                listener.onAlertsLoading();
            }
        });
    }

    /**
     * Alerts have no separate loaded notice; this one passes the given model to each listener, and
     * refreshTypesWithCallback passes this.
     */
    public final void notifyAlertsUpdated(final WeatherModel weatherModel) {
        mainHandler.post(() -> {
            List<InfoWindowListener> copy = new ArrayList<>(listeners);
            for (InfoWindowListener listener : copy) {
                listener.onAlertsUpdated(weatherModel);
            }
        });
    }

    public void refreshData() {
        // Refreshes all seven types with force false and no callback.
        refreshWithCallback(false, null);
    }

    public SunEvents getSunEvents() {
        // Reads the cache's current value without starting a load, and returns null only when
        // there is no cache.
        if (this.dataSource != null)
            return this.dataSource.getSunEvents();
        return null;
    }


    public DailyForecast getDailyForecast() {
        if (this.dataSource != null)
            return this.dataSource.getDailyForecast();
        return null;
    }

    public Condition getCurrentConditions() {
        if (this.dataSource != null)
            return this.dataSource.getCondition();
        return null;
    }

    public List<Alert> getAlerts() {
        if (this.dataSource != null)
            return this.dataSource.getAlerts();
        return null;
    }


    @Override
    public void refreshLocation(Context context) {
        // Once the base class has refreshed the location, reloads all seven types with force true.
        super.refreshLocation(context);
        this.refresh(true);
    }


    @Override
    public void setCoordinate(LatLng latlon) {
        // The base update comes first; a null coordinate is not passed to the cache, which then
        // keeps its previous position.
        super.setCoordinate(latlon);
        if (this.dataSource != null && latlon != null) {
            this.dataSource.setLocation(latlon.latitude, latlon.longitude);
        }
    }

    public void addListener(InfoWindowListener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }
        // The contains check uses equals, so a listener added twice is still notified once per
        // event.
        if (!this.listeners.contains(listener))
            this.listeners.add(listener);
    }

    public void removeListener(InfoWindowListener listener) {
        if (this.listeners != null) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Same as refreshWithCallback with no callback; force is passed through as given.
     */
    public void refresh(Boolean force) {
        refreshWithCallback(force, null);
    }

    public void refreshWithCallback(Boolean force, final ServerApiManager.ServerCallback callback) {
        List<ForecastType> types = new ArrayList<>();
        // All seven types are requested in enum order, and force and the callback pass through
        // unchanged.
        types.add(ForecastType.DAILY_FORECAST);
        types.add(ForecastType.HOURLY_FORECAST);

        types.add(ForecastType.SUN_EVENTS);
        types.add(ForecastType.CURRENT_CONDITIONS);
        types.add(ForecastType.TODAYS_FORECAST);
        types.add(ForecastType.MOON_PHASE);
        types.add(ForecastType.ALERTS);

        refreshTypesWithCallback(types, force, callback);
    }

    public void refreshTypes(List<ForecastType> types, Boolean force) {
        refreshTypesWithCallback(types, force, null);
    }

    public void refreshTypesWithCallback(List<ForecastType> types, Boolean force, final ServerApiManager.ServerCallback callback) {
        Log.d("TAG", "refreshing weather data");

        // Without coordinates nothing loads and no notices are sent, but a given callback still
        // gets onSuccess at once on the calling thread.
        if (this.hasCoordinates()) {
            Logger2.logInfo("BSCombo!", "refreshing weather data lat: " + getLatitude() + " lon: " + getLongitude(), AppComponentHolder.getInstance().getContext());

            // Each refresh counts its own requests, so one started before another ends neither ends
            // it early nor runs its callback again.
            final int pendingCount = types.size();
            // A one-element array because a lambda can capture only effectively final locals.
            // Example: with three types, the third result to arrive raises it to 3, which reaches
            // pendingCount and triggers onSuccess; an empty types list starts no loads and never
            // calls onSuccess.
            final int[] completedCount = {0};

            // Each type starts its own load, and results may arrive in any order; only the number
            // of results matters for completion.
            for (ForecastType type : types) {
                switch (type) {
                    case DAILY_FORECAST:
                        notifyDailyLoading();
                        // The only load here given region arguments; the other loads take just
                        // force and the result handler.
                        this.dataSource.loadDailyForecastByRegion(this.getCountry(), this.getState(), force, result -> {
                            notifyDailyLoaded();
                            completedCount[0]++;
                            // onSuccess runs only when this result brings the count to
                            // pendingCount and a callback was given; the result value itself is
                            // ignored.
                            if (completedCount[0] >= pendingCount && callback != null) {
                                callback.onSuccess();
                            }
                        });
                        break;

                    case HOURLY_FORECAST:
                        notifyHourlyLoading();
                        this.dataSource.loadHourlyForecastNow(force, result -> {
                            notifyHourlyLoaded();
                            completedCount[0]++;
                            if (completedCount[0] >= pendingCount && callback != null) {
                                callback.onSuccess();
                            }
                        });
                        break;

                    case SUN_EVENTS:
                        notifySunLoading();
                        this.dataSource.loadSunEvents(force, result -> {
                            notifySunLoaded();
                            completedCount[0]++;
                            if (completedCount[0] >= pendingCount && callback != null) {
                                callback.onSuccess();
                            }
                        });
                        break;

                    case CURRENT_CONDITIONS:
                        notifyConditionsLoading();
                        this.dataSource.loadCurrentCondition(force, result -> {
                            // The loaded notice depends on the cache holding a condition, but the
                            // request counts toward completion either way, so the callback is not
                            // held back by an empty result.
                            if (this.dataSource.getCondition() != null) {
                                notifyConditionsLoaded();
                            }
                            completedCount[0]++;
                            if (completedCount[0] >= pendingCount && callback != null) {
                                callback.onSuccess();
                            }
                        });
                        break;

                    case TODAYS_FORECAST:
                        notifyTodayLoading();
                        this.dataSource.loadBasicForecast(force, result -> {
                            notifyTodayLoaded();
                            completedCount[0]++;
                            if (completedCount[0] >= pendingCount && callback != null) {
                                callback.onSuccess();
                            }
                        });
                        break;

                    case MOON_PHASE:
                        notifyMoonLoading();
                        this.dataSource.loadMoonPhase(force, result -> {
                            notifyMoonLoaded();
                            completedCount[0]++;
                            if (completedCount[0] >= pendingCount && callback != null) {
                                callback.onSuccess();
                            }
                        });
                        break;

                    case ALERTS:
                        notifyAlertsLoading();
                        this.dataSource.loadAlerts(force, result -> {
                            // Passes this model to listeners instead of sending a plain loaded
                            // notice, then counts like the other types.
                            notifyAlertsUpdated(this);
                            completedCount[0]++;
                            if (completedCount[0] >= pendingCount && callback != null) {
                                callback.onSuccess();
                            }
                        });
                        break;
                }
            }
        } else {
            // Reports success even though nothing was loaded, so callers waiting on the callback
            // are not left hanging.
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    public List<DailyForecast> getDailyForecasts() {
        // Returns null when there is no cache; otherwise whatever list the cache currently holds,
        // with no load started.
        if (this.dataSource != null)
            return this.dataSource.getDailyForecasts();
        return null;
    }

    public List<HourlyForecast> getHourlyForecasts() {
        if (this.dataSource != null)
            return this.dataSource.getHourlyForecasts();
        return null;
    }

    @Override
    public void set(Location location) {
        // Same order as setCoordinate: the base class updates first, then the cache moves, but
        // only for a non-null location.
        super.set(location);
        if (this.dataSource != null && location != null) {
            this.dataSource.setLocation(location.getLatitude(), location.getLongitude());
        }
    }
}
