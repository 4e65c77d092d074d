/*
 * Requests pass through three steps. requestData parks types until the location's UTC offset has
 * answered, zoneAnswered releases them, and request starts one asynchronous SDK call per type;
 * that call's Answer stores the result and calls answered. The state shared by these steps
 * (loadedAt, loading, waiting, the zone flags and generation) is read and written under this
 * object's own lock, and the listener list has a lock of its own. Calls and listener notifications
 * are started outside those locks. setCoordinate raises generation, so answers still in flight for
 * the old position are dropped and not stored.
 */
package unnamed;

import android.content.Context;

import com.bradanor.velocityweather.Core.Models.Astronomy.MoonPhase;
import com.bradanor.velocityweather.Core.Models.Astronomy.SunEvents;
import com.bradanor.velocityweather.Core.Models.Forecasts.DailyForecast;
import com.bradanor.velocityweather.Core.Models.Forecasts.DailyForecastArray;
import com.bradanor.velocityweather.Core.Models.Forecasts.HourlyForecast;
import com.bradanor.velocityweather.Core.Models.Forecasts.HourlyForecastArray;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.UTCOffset;
import com.bradanor.velocityweather.Core.Models.NWS.Alert;
import com.bradanor.velocityweather.Core.Models.NWS.AlertArray;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * One forecast location of the forecast SDK and the weather data loaded for it through the SDK's
 * APIs: current conditions, today's and the daily forecasts, hourly forecasts, sun events, moon
 * phase and alerts. The location's time zone is asked first, so times are shown in it. Listeners
 * hear each kind of data arrive on the main thread.
 */
public class SunMoonData {
    /**
     * Each constant is one request kind. loadedAt, loading and waiting are keyed by it, and
     * notifyListeners maps it to a listener callback; TODAYS_FORECAST and DAILY_FORECAST both map
     * to onDailyForecastUpdated.
     */
    public enum DataType {
        CURRENT_CONDITIONS,
        TODAYS_FORECAST,
        DAILY_FORECAST,
        HOURLY_FORECAST,
        SUN_EVENTS,
        MOON_PHASE,
        ALERTS
    }

    /** Data younger than this is not asked again unless the request is forced. */
    public static final long MAX_AGE = 15 * 60 * 1000;
    /**
     * The count of days asked by the DAILY_FORECAST request; HOURS is the count of hours asked by
     * HOURLY_FORECAST.
     */
    public static final int DAYS = 7;
    public static final int HOURS = 24;
    /** The request's error when the answer's data list holds no item. */
    static final String NO_DATA = "parser has returned null";

    /**
     * A random UUID string made in the constructor, so two locations with the same name and
     * position still get different ids.
     */
    public String id;
    public String name;
    public String displayName;
    public String state = "";
    public String country = "";
    public boolean enabled = true;
    public LatLng coordinate;
    /**
     * Starts as the device's zone and is replaced only when the UTC-offset request succeeds. After
     * setCoordinate the old zone stays until the new answer arrives.
     */
    public TimeZone timeZone = TimeZone.getDefault();
    public Context context;

    /**
     * The latest stored answers, written by Answer.take and read through the getters below. Each
     * is null until its first answer, and a no-data error sets it back to null (alerts to an empty
     * list).
     */
    public Condition condition;
    public DailyForecast dailyForecast;
    public List<DailyForecast> dailyForecasts;
    public List<HourlyForecast> hourlyForecasts;
    public SunEvents sunEvents;
    public MoonPhase moonPhase;
    public List<Alert> alerts;

    /**
     * Notifications iterate over a snapshot from copyListeners, so a listener may add or remove
     * listeners from inside a callback.
     */
    public final List<LocationDataListener> listeners = new ArrayList<>();
    /**
     * Epoch milliseconds of each type's last answer, whether it succeeded or failed; requestData
     * compares it with MAX_AGE.
     */
    public final Map<DataType, Long> loadedAt = new EnumMap<>(DataType.class);
    /**
     * Types with a call in flight, so the same type is never asked twice at once. When this set
     * empties, listeners get onRefresh.
     */
    public final Set<DataType> loading = EnumSet.noneOf(DataType.class);
    // Types asked before the time zone is known wait here.
    public final Set<DataType> waiting = EnumSet.noneOf(DataType.class);
    /**
     * ORed across every call parked before the zone is known, so one forced call among them forces
     * the whole released batch.
     */
    public boolean waitingForce;
    /**
     * zoneRequested stops a second zone request while one is pending, and zoneLoaded opens
     * requestData's direct path. setCoordinate clears both, so the new position's zone is asked.
     */
    public boolean zoneRequested;
    public boolean zoneLoaded;
    // Raised when the position changes; answers asked under an older value are dropped.
    public int generation;

    /**
     * A new location has no zone loaded yet, so its first request only asks the UTC offset and
     * parks the types.
     */
    public SunMoonData(LatLng coordinate, String name, String displayName, Context context) {
        this.id = UUID.randomUUID().toString();
        this.coordinate = coordinate;
        this.name = name;
        this.displayName = displayName;
        this.context = context;
    }

    /**
     * Duplicates are ignored, so a listener added twice is still called once per event.
     */
    public void addListener(LocationDataListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener))
                listeners.add(listener);
        }
    }

    public void removeListener(LocationDataListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public Condition getCondition() {
        return condition;
    }

    public DailyForecast getDailyForecast() {
        return dailyForecast;
    }

    public List<DailyForecast> getDailyForecasts() {
        return dailyForecasts;
    }

    public List<HourlyForecast> getHourlyForecasts() {
        return hourlyForecasts;
    }

    public SunEvents getSunEvents() {
        return sunEvents;
    }

    public MoonPhase getMoonPhase() {
        return moonPhase;
    }

    public List<Alert> getAlerts() {
        return alerts;
    }

    /** Asks for every kind of data. */
    public void update(boolean force) {
        // Passes all seven kinds to requestData; unless forced, only kinds never loaded or older
        // than MAX_AGE are actually asked.
        requestData(Arrays.asList(DataType.values()), force);
    }

    /** The device moved: the data loaded so far belongs to the old position and is asked again. */
    public void setCoordinate(LatLng coordinate) {
        synchronized (this) {
            this.coordinate = coordinate;
            loadedAt.clear();
            loading.clear();
            // Answers already in flight captured the old value, so their stale() check makes them
            // return before storing. Clearing loading lets those types be asked again at once.
            generation++;
            zoneRequested = false;
            zoneLoaded = false;
        }
        // Listeners hear the move before any data returns. With zoneLoaded cleared, update(true)
        // parks all seven kinds behind a new zone request.
        notifyListeners(null);
        update(true);
    }

    /**
     * Asks for the types given that are not loading and were not loaded within MAX_AGE (all of
     * them when forced). A location without a position asks nothing.
     */
    public void requestData(List<DataType> types, boolean force) {
        List<DataType> asked = new ArrayList<>();
        boolean askZone = false;
        synchronized (this) {
            // Returning here parks nothing: types asked without a position are dropped, not kept
            // for later.
            if (coordinate == null)
                return;
            // waiting is a set, so repeated types collapse. Only the first caller starts the zone
            // request; later callers just park their types and return.
            if (!zoneLoaded) {
                waiting.addAll(types);
                waitingForce |= force;
                if (zoneRequested)
                    return;
                zoneRequested = true;
                askZone = true;
            } else {
                long now = System.currentTimeMillis();
                for (DataType type : types) {
                    Long at = loadedAt.get(type);
                    // A type in flight is always skipped. Otherwise an unforced type is skipped
                    // while its last answer is under MAX_AGE (900000 ms) old, and a type never
                    // loaded (at null) is asked. Example: answered at t, asked at t+600000 gives
                    // 600000 < 900000, so it is skipped; at t+960000 it is asked.
                    if (loading.contains(type) || (!force && at != null && now - at < MAX_AGE))
                        continue;
                    // Marked loading under the lock before its call starts, so a requestData
                    // arriving meanwhile skips it.
                    loading.add(type);
                    asked.add(type);
                }
            }
        }
        // The zone request and data calls are started only after the lock is released.
        if (askZone)
            requestTimeZone();
        for (DataType type : asked)
            request(type);
    }

    public final void requestTimeZone() {
        // Asks the offset for the current position and instant. Both callbacks end in
        // zoneAnswered, so parked types are released whether or not a zone came back.
        VelocityWeatherAPI.geocode().getUTCOffset(coordinate, new Date()).executeAsync(new UIThreadAPICallback<UTCOffset>() {
            @Override
            public void onResponse(UTCOffset offset) {
                timeZone = offset.timeZone;
                zoneAnswered();
            }

            @Override
            public void onError(Error error) {
                // The device's zone stays.
                zoneAnswered();
            }
        });
    }

    public final void zoneAnswered() {
        List<DataType> types;
        boolean force;
        // Draining waiting and clearing waitingForce under the lock means types asked after this
        // point take requestData's direct path instead.
        synchronized (this) {
            zoneLoaded = true;
            types = new ArrayList<>(waiting);
            force = waitingForce;
            waiting.clear();
            waitingForce = false;
        }
        // The null notification tells listeners the zone, and so the times shown, may have
        // changed, before the released types are asked.
        notifyListeners(null);
        // zoneLoaded is now set, so requestData takes its direct branch. The MAX_AGE check applies
        // to the parked batch unless it was forced.
        requestData(types, force);
    }

    /**
     * Each case starts one call using the coordinate as it stands at this moment. The Answer
     * subclasses only choose the field that take writes; staleness, error handling and bookkeeping
     * stay in Answer.
     */
    public final void request(DataType type) {
        switch (type) {
            case CURRENT_CONDITIONS:
                VelocityWeatherAPI.observation().getMETAR(coordinate).executeAsync(new Answer<Condition>(type) {
                    @Override
                    void take(Condition answer) {
                        condition = answer;
                    }
                });
                break;
            case TODAYS_FORECAST:
                VelocityWeatherAPI.pointForecast().getPointForecastBasic(coordinate, new Date()).executeAsync(new Answer<DailyForecast>(type) {
                    @Override
                    void take(DailyForecast answer) {
                        dailyForecast = answer;
                    }
                });
                break;
            case DAILY_FORECAST:
                VelocityWeatherAPI.pointForecast().getPointForecastBasic(coordinate, DAYS).executeAsync(new Answer<DailyForecastArray>(type) {
                    @Override
                    void take(DailyForecastArray answer) {
                        dailyForecasts = answer;
                    }
                });
                break;
            case HOURLY_FORECAST:
                VelocityWeatherAPI.pointForecast().getPointForecastHourly(coordinate, HOURS).executeAsync(new Answer<HourlyForecastArray>(type) {
                    @Override
                    void take(HourlyForecastArray answer) {
                        hourlyForecasts = answer;
                    }
                });
                break;
            case SUN_EVENTS:
                VelocityWeatherAPI.astronomy().getSunEvents(new Date(), coordinate).executeAsync(new Answer<SunEvents>(type) {
                    @Override
                    void take(SunEvents answer) {
                        sunEvents = answer;
                    }
                });
                break;
            case MOON_PHASE:
                // Asked by date only; this is the one request that does not use the coordinate.
                VelocityWeatherAPI.astronomy().getMoonPhase(new Date()).executeAsync(new Answer<MoonPhase>(type) {
                    @Override
                    void take(MoonPhase answer) {
                        moonPhase = answer;
                    }
                });
                break;
            case ALERTS:
                VelocityWeatherAPI.nwsAlerts().getAlerts(coordinate).executeAsync(new Answer<AlertArray>(type) {
                    @Override
                    void take(AlertArray answer) {
                        // Alerts are never stored as null: a null answer, including take(null)
                        // after a no-data error, becomes an empty list.
                        alerts = answer != null ? answer : new ArrayList<Alert>();
                    }
                });
                break;
        }
    }

    /**
     * Stores one type's answer, then tells the listeners; the last answer of a refresh also sends
     * onRefresh. An answer without items is stored as none; another error keeps what was there.
     */
    public abstract class Answer<T> implements UIThreadAPICallback<T> {
        public final DataType type;

        /**
         * Copied from the outer generation under the outer lock when request builds this callback,
         * just before it starts the call.
         */
        final int generation;

        Answer(DataType type) {
            this.type = type;
            synchronized (SunMoonData.this) {
                generation = SunMoonData.this.generation;
            }
        }

        private boolean stale() {
            synchronized (SunMoonData.this) {
                return generation != SunMoonData.this.generation;
            }
        }

        abstract void take(T answer);

        @Override
        public void onResponse(T answer) {
            // A stale answer returns before answered, so it neither marks its type loaded nor
            // sends notifications about a position that is no longer current.
            if (stale())
                return;
            take(answer);
            answered(type);
        }

        @Override
        public void onError(Error error) {
            if (stale())
                return;
            // Only the no-data message clears the stored value, and any other error leaves the
            // previous answer. Either way the type counts as answered, so loadedAt is set and an
            // unforced retry waits MAX_AGE.
            if (NO_DATA.equals(error.getMessage()))
                take(null);
            answered(type);
        }
    }

    public final void answered(DataType type) {
        boolean last;
        synchronized (this) {
            loading.remove(type);
            loadedAt.put(type, System.currentTimeMillis());
            // Example: CURRENT_CONDITIONS and ALERTS are in flight. When CURRENT_CONDITIONS
            // answers, ALERTS is still loading, so there is no onRefresh. When ALERTS answers,
            // loading is empty, and onRefresh follows onAlertsUpdated.
            last = loading.isEmpty();
        }
        notifyListeners(type);
        if (last) {
            for (LocationDataListener listener : copyListeners())
                listener.onRefresh();
        }
    }

    public final List<LocationDataListener> copyListeners() {
        synchronized (listeners) {
            // A snapshot copied under the list's lock, so callers iterate it undisturbed even when
            // a listener changes the list during its callback.
            return new ArrayList<>(listeners);
        }
    }

    /** Tells the listeners that a type arrived; null: the position or time zone changed. */
    public final void notifyListeners(DataType type) {
        for (LocationDataListener listener : copyListeners()) {
            // null carries no type, so both location callbacks are sent and the type switch is
            // skipped.
            if (type == null) {
                listener.onLocationUpdated();
                listener.onLocationInfoUpdated();
                continue;
            }
            switch (type) {
                case CURRENT_CONDITIONS:
                    listener.onConditionsUpdated();
                    break;
                case TODAYS_FORECAST:
                case DAILY_FORECAST:
                    listener.onDailyForecastUpdated();
                    break;
                case HOURLY_FORECAST:
                    listener.onHourlyForecastUpdated();
                    break;
                case SUN_EVENTS:
                    listener.onSunEventsUpdated();
                    break;
                case MOON_PHASE:
                    listener.onMoonPhaseUpdated();
                    break;
                case ALERTS:
                    listener.onAlertsUpdated();
                    break;
            }
        }
    }
}
