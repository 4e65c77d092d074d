/*
 * Holds the latest weather data for one location and refreshes each kind through its own
 * asynchronous loader: daily forecasts, alerts, a basic forecast, sun events, moon phase, hourly
 * forecasts and current conditions. Every loader follows the same steps. It returns early if force
 * is false and its last success is too recent, or if its loading flag is set. Otherwise it sets
 * the flag and starts the request. Both handlers clear the flag; a response also stores the data
 * and fetch time. The callback gets null when a load is skipped or succeeds, and the error only on
 * failure.
 */
package unnamed;

import com.bradanor.velocityweather.Core.Methods.METARHelper;
import com.bradanor.velocityweather.Core.Models.Astronomy.MoonPhase;
import com.bradanor.velocityweather.Core.Models.Astronomy.SunEvents;
import com.bradanor.velocityweather.Core.Models.Forecasts.DailyForecast;
import com.bradanor.velocityweather.Core.Models.Forecasts.DailyForecastArray;
import com.bradanor.velocityweather.Core.Models.Forecasts.HourlyForecast;
import com.bradanor.velocityweather.Core.Models.Forecasts.HourlyForecastArray;
import com.bradanor.velocityweather.Core.Models.NWS.Alert;
import com.bradanor.velocityweather.Core.Models.NWS.AlertArray;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WeatherCache implements Serializable {

    /**
     * A callback which is called
     * when an API call completed successfully,
     * or failed.
     *
     * The callback should check to ensure the error is not null,
     * if it is not null, an error occured and you should return from
     * the callback without attempting to use the data.
     */
    public interface ErrorCallback {
        /**
         * Null also arrives when a load returns early or succeeds, so a null argument does not
         * show that new data was stored.
         */
        void onFailure(Throwable error);
    }

    /**
     * The hourly forecasts from the most recent fetch,
     * sorted by validBegin.
     */
    public final List<HourlyForecast> hourlyForecasts = new ArrayList<>();
    /**
     * This cache of all daily forecasts is cleared
     * when new daily forecasts are fetched.
     */
    public final List<DailyForecast> dailyForecasts = new ArrayList<>();
    /**
     * Replaced wholesale by each successful alert load, and emptied when the service reports no
     * active alerts through its null-parser error.
     */
    public final List<Alert> alerts = new ArrayList<>();
    /**
     * Set from the latest current-conditions response, which can be null; stays null until the
     * first one.
     */
    public Condition condition;
    public SunEvents sunEvents;
    public MoonPhase moonPhase;
    /**
     * Single forecast from loadBasicForecast, kept apart from the dailyForecasts list.
     */
    public DailyForecast dailyForecast;

    /**
     * The location of this weather cache.
     */
    public LatLng location;
    /**
     * Each fetch time is null until its loader's first success and is set only in response
     * handlers, so failures never start the throttle window.
     */
    public Date alertsFetchTime;
    public Date dailyFetchTime;
    public Date hourlyFetchTime;
    public Date moonFetchTime;
    public Date sunFetchTime;
    public Date currentFetchTime;
    public Date basicFetchTime;

    /**
     * Each loading flag is set just before a request starts and cleared first in both handlers, so
     * a second call while one is in flight returns early.
     */
    public Boolean alertsLoading = false;
    public Boolean dailyLoading = false;
    public Boolean hourlyLoading = false;
    public Boolean moonLoading = false;
    public Boolean sunLoading = false;
    public Boolean currentLoading = false;
    public Boolean basicLoading = false;

    /**
     * Formats a date as four-digit year, month and day in the default time zone, so two instants
     * on the same local calendar day give equal strings.
     */
    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

    /**
     * Getters return the live lists and objects, not copies, so callers see later loads, and any
     * edits they make change the cache.
     */
    public List<Alert> getAlerts() {
        return alerts;
    }

    /**
     * Replaces only the location; cached data and fetch times stay, so a non-forced load within
     * its window still returns early after a move.
     */
    public void setLocation(double latitude, double longitude) {
        location = new LatLng(latitude, longitude);
    }

    public List<DailyForecast> getDailyForecasts() {
        return dailyForecasts;
    }

    public List<HourlyForecast> getHourlyForecasts() {
        return hourlyForecasts;
    }

    public Condition getCondition() {
        return condition;
    }

    public SunEvents getSunEvents() {
        return sunEvents;
    }

    public DailyForecast getDailyForecast() {
        return dailyForecast;
    }

    public WeatherCache(LatLng location) {
        this.location = location;
    }

    /**
     * Compares year and day of year in the default time zone; null dates make setTime throw.
     */
    public final boolean isSameDay(Date first, Date second) {
        Calendar calendarOne = Calendar.getInstance();
        Calendar calendarTwo = Calendar.getInstance();
        calendarOne.setTime(first);
        calendarTwo.setTime(second);
        return (calendarOne.get(Calendar.YEAR) == calendarTwo.get(Calendar.YEAR)) &&
                (calendarOne.get(Calendar.DAY_OF_YEAR) == calendarTwo.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * Same-day test that compares the two dates rendered through the shared formatter.
     */
    public final boolean isSameDayFormatted(Date first, Date second) {
        String firstDate = dateFormat.format(first);
        String secondDate = dateFormat.format(second);
        return firstDate.equals(secondDate);
    }

    /**
     * Calculates the absolute difference between
     * the first and second date in seconds.
     */
    public final long secondsBetween(Date first, Date second) {
        // Taking the absolute value makes argument order irrelevant, and integer division
        // truncates: 1,199,999 ms gives 1199 seconds, still under the 1200-second throttle.
        long diffInMillis = Math.abs(second.getTime() - first.getTime());
        return diffInMillis / 1000;
    }

    /**
     * Same as loadDailyForecast with a fixed request length of 8; country and state pick the
     * request type there.
     */
    public void loadDailyForecastByRegion(String country,
                                          String state,
                                          final Boolean force,
                                          final ErrorCallback errorCallback) {
        this.loadDailyForecast(8, country, state, force, errorCallback);
    }

    /**
     * Diagnostic pass that only logs. For every ordered pair of distinct entries with daytime
     * forecasts, it reports equal validBegin or validEnd by exact time, by calendar day and by
     * formatted day. Each clashing pair is visited as (i, j) and as (j, i), so each message
     * appears twice. When daytimeForecast is set, its validBegin and validEnd must be non-null, or
     * equals and setTime throw.
     */
    public final void checkDailyForecasts() {
        if (this.dailyForecasts.size() == 0) {
            return;
        }
        for (int i = 0; i < this.dailyForecasts.size(); i++) {
            DailyForecast forecast = this.dailyForecasts.get(i);
            for (int j = 0; j < this.dailyForecasts.size(); j++) {
                if (i == j) {
                    continue;
                }
                DailyForecast otherForecast = this.dailyForecasts.get(j);
                if (forecast.daytimeForecast == null || otherForecast.daytimeForecast == null) {
                    continue;
                }
                if (forecast.daytimeForecast.validBegin.equals(otherForecast.daytimeForecast.validBegin)) {
                    Logger2.error("BSForecastSDK:Weather", "After Daily weather fetch, we have two locations with the same daytimeForecast validBegin", null);
                }
                if (forecast.daytimeForecast.validEnd.equals(otherForecast.daytimeForecast.validEnd)) {
                    Logger2.error("BSForecastSDK:Weather", "After Daily weather fetch, we have two locations with the same daytimeForecast validEnd", null);
                }
                // Distinct instants on one local day still match here, so this check and the
                // formatted one can log where exact equality did not.
                if (this.isSameDay(forecast.daytimeForecast.validBegin, otherForecast.daytimeForecast.validBegin)) {
                    Logger2.error("BSForecastSDK:Weather", "After Daily weather fetch, we have two locations whose validBegin compare same using Calendar.", null);
                }
                if (this.isSameDay(forecast.daytimeForecast.validEnd, otherForecast.daytimeForecast.validEnd)) {
                    Logger2.error("BSForecastSDK:Weather", "After Daily weather fetch, we have two locations whose validEnd compare same using Calendar.", null);
                }
                if (this.isSameDayFormatted(forecast.daytimeForecast.validBegin, otherForecast.daytimeForecast.validBegin)) {
                    Logger2.error("BSForecastSDK:Weather", "After Daily weather fetch, we have two locations whose validBegin compare same using Date Formatted String.", null);
                }
                if (this.isSameDayFormatted(forecast.daytimeForecast.validEnd, otherForecast.daytimeForecast.validEnd)) {
                    Logger2.error("BSForecastSDK:Weather", "After Daily weather fetch, we have two locations whose validEnd compare same using Date Formatted String.", null);
                }
            }
        }
    }

    /**
     * Daily loader; requestLength is passed straight to the API. Country and state choose between
     * the UDFD request and the point request, and both paths handle responses identically.
     */
    public void loadDailyForecast(final int requestLength, final String country, final String state,
        final Boolean force, final ErrorCallback errorCallback) {
        Date now = new Date();
        // Every 20 minutes, period is  not allowed.
        if (dailyFetchTime != null && !force &&
                secondsBetween(dailyFetchTime, now) < 20 * 60) {
            // With force false and a success under 1200 seconds ago, the callback gets null and
            // nothing is requested. force is unboxed only when a fetch time exists, so a null
            // force gets through the first load.
            errorCallback.onFailure(null);
            return;
        }

        // Bail out, if another thread is performing
        // this load right now.
        if (dailyLoading) {
            // A load already in flight also ends with a null callback, not an error.
            errorCallback.onFailure(null);
            return;
        }
        dailyLoading = true;

        Date startDate = new Date();

        // Standard units choose the US customary locale tag and any other setting the metric one;
        // the tag goes to whichever request is built.
        final String unitSystem = ZoomRadarConfig.getInstance().getUnits() == ZoomRadarConfig.UnitSystem.Standard ? "en-US-u-ms-ussystem" : "en-US-u-ms-metric";

        TextProductRequest<DailyForecastArray> dailyForecastRequest = null;
        // Country must be US or United States in any letter case, and state non-null and not AK or
        // HI. For example, us with TX takes this branch, while US with AK, a null state or any
        // other country uses the point request.
        if (country != null && (country.equalsIgnoreCase("US") || country.equalsIgnoreCase("United States"))
                && state != null && !state.equalsIgnoreCase("AK") && !state.equalsIgnoreCase("HI")) {
            dailyForecastRequest = VelocityWeatherAPI.pointForecast().getUDFDBasic(this.location, startDate, requestLength, unitSystem);
            dailyForecastRequest.executeAsync(new UIThreadAPICallback<DailyForecastArray>() {
                @Override
                public void onResponse(DailyForecastArray response) {
                    // Clearing the flag first means an exception later in this handler cannot
                    // leave loads blocked.
                    dailyLoading = false;
                    // response is  received.
                    // remove all the current forecasts
                    dailyForecasts.clear();
                    // The old list is cleared and fully replaced, so forecasts missing from a
                    // response disappear.
                    dailyForecasts.addAll(response);
                    dailyFetchTime = new Date();
                    // Sorts by daytime validBegin; an entry lacking one compares equal to any
                    // other.
                    Collections.sort(dailyForecasts, (a, b) -> {
                        if (a.daytimeForecast != null && a.daytimeForecast.validBegin != null &&
                                b.daytimeForecast != null && b.daytimeForecast.validBegin != null) {
                            return a.daytimeForecast.validBegin.compareTo(b.daytimeForecast.validBegin);
                        }
                        return 0;
                    });
                    // The duplicate checks run on the sorted list and only log.
                    checkDailyForecasts();
                    errorCallback.onFailure(null);
                }

                @Override
                public void onError(Error error) {
                    dailyLoading = false;
                    // On error the previous forecasts and fetch time stay, so the next call
                    // retries at once.
                    errorCallback.onFailure(error);
                }
            });
        }
        else {
            // Point request with the same start, length and unit arguments as the other branch.
            dailyForecastRequest = VelocityWeatherAPI.pointForecast().getPointForecastBasic(this.location, startDate, requestLength, unitSystem);
            dailyForecastRequest.executeAsync(new UIThreadAPICallback<DailyForecastArray>() {
                @Override
                public void onResponse(DailyForecastArray response) {
                    dailyLoading = false;
                    // response is  received.
                    // remove all the current forecasts
                    dailyForecasts.clear();
                    dailyForecasts.addAll(response);
                    dailyFetchTime = new Date();
                    Collections.sort(dailyForecasts, (a, b) -> {
                        if (a.daytimeForecast != null && a.daytimeForecast.validBegin != null &&
                                b.daytimeForecast != null && b.daytimeForecast.validBegin != null) {
                            return a.daytimeForecast.validBegin.compareTo(b.daytimeForecast.validBegin);
                        }
                        return 0;
                    });
                    // Same post-processing as the other branch: replace, timestamp, sort, check,
                    // then callback.
                    checkDailyForecasts();
                    errorCallback.onFailure(null);
                }

                @Override
                public void onError(Error error) {
                    dailyLoading = false;
                    errorCallback.onFailure(error);
                }
            });
        }
    }

    /**
     * Alert loader with a 60-second window instead of 1200 seconds.
     */
    public void loadAlerts(final Boolean force, final ErrorCallback errorCallback) {
        Date now = new Date();
        // Every 1 minute, period is  not allowed.
        if (alertsFetchTime != null && !force &&
                secondsBetween(alertsFetchTime, now) < 60) {
            errorCallback.onFailure(null);
            return;
        }

        // Bail out, if another thread is performing
        // this load right now.
        if (alertsLoading) {
            errorCallback.onFailure(null);
            return;
        }
        alertsLoading = true;

        // Alerts are requested for the location alone, with no start date.
        VelocityWeatherAPI.nwsAlerts().getAlerts(location).executeAsync(new UIThreadAPICallback<AlertArray>() {
            @Override
            public void onResponse(AlertArray response) {
                alertsLoading = false;
                // response is  received.
                // remove all the current alerts
                alerts.clear();
                // Full replacement: alerts absent from the response are dropped.
                alerts.addAll(response);
                alertsFetchTime = new Date();
                errorCallback.onFailure(null);
            }

            @Override
            public void onError(Error error) {
                alertsLoading = false;
                // No active alerts arrive as this error, and then the list empties.
                if ("parser has returned null".equals(error.getMessage()))
                    alerts.clear();
                // Other errors leave the previous alerts in place; the error reaches the callback
                // either way.
                errorCallback.onFailure(error);
            }
        });
    }

    /**
     * Fetches a single basic forecast for the location from the current time and stores it in
     * dailyForecast rather than in the list.
     */
    public void loadBasicForecast(final Boolean force, final ErrorCallback errorCallback) {
        Date now = new Date();
        // Every 20 minutes, period is  not allowed.
        if (basicFetchTime != null && !force &&
                secondsBetween(basicFetchTime, now) < 20 * 60) {
            errorCallback.onFailure(null);
            return;
        }

        // Bail out, if another thread is performing
        // this load right now.
        if (basicLoading) {
            errorCallback.onFailure(null);
            return;
        }
        basicLoading = true;

        Date startDate = new Date();

        VelocityWeatherAPI.pointForecast().getPointForecastBasic(this.location, startDate).executeAsync(new UIThreadAPICallback<DailyForecast>() {
            @Override
            public void onResponse(DailyForecast response) {
                basicLoading = false;
                // response is  received.
                dailyForecast = response;
                basicFetchTime = new Date();
                errorCallback.onFailure(null);
            }

            @Override
            public void onError(Error error) {
                basicLoading = false;
                // dailyForecast keeps its earlier value on error.
                errorCallback.onFailure(error);
            }
        });
    }

    /**
     * Sun events for the location and the current time, with the same 1200-second window and
     * in-flight guard.
     */
    public void loadSunEvents(final Boolean force, final ErrorCallback errorCallback) {
        Date now = new Date();
        // Every 20 minutes, period is  not allowed.
        if (sunFetchTime != null && !force &&
                secondsBetween(sunFetchTime, now) < 20 * 60) {
            errorCallback.onFailure(null);
            return;
        }

        // Bail out, if another thread is performing
        // this load right now.
        if (sunLoading) {
            errorCallback.onFailure(null);
            return;
        }
        sunLoading = true;

        // A second timestamp, taken after the guards, is what the request uses; the first only
        // drives the throttle check.
        Date now2 = new Date();
        VelocityWeatherAPI.astronomy().getSunEvents(now2, location).executeAsync(new UIThreadAPICallback<SunEvents>() {
            @Override
            public void onResponse(SunEvents response) {
                sunLoading = false;
                // response is  received.
                sunEvents = response;
                sunFetchTime = new Date();
                errorCallback.onFailure(null);
            }

            @Override
            public void onError(Error error) {
                sunLoading = false;
                errorCallback.onFailure(error);
            }
        });
    }

    /**
     * Moon phase loader; the request carries only the current time, not the location.
     */
    public void loadMoonPhase(final Boolean force, final ErrorCallback errorCallback) {
        Date now = new Date();
        // Every 20 minutes, period is  not allowed.
        if (moonFetchTime != null && !force &&
                secondsBetween(moonFetchTime, now) < 20 * 60) {
            errorCallback.onFailure(null);
            return;
        }

        // Bail out, if another thread is performing
        // this load right now.
        if (moonLoading) {
            errorCallback.onFailure(null);
            return;
        }
        moonLoading = true;

        Date now2 = new Date();
        VelocityWeatherAPI.astronomy().getMoonPhase(now2).executeAsync(new UIThreadAPICallback<MoonPhase>() {
            @Override
            public void onResponse(MoonPhase response) {
                moonLoading = false;
                // response is  received.
                moonPhase = response;
                moonFetchTime = new Date();
                errorCallback.onFailure(null);
            }

            @Override
            public void onError(Error error) {
                moonLoading = false;
                errorCallback.onFailure(error);
            }
        });
    }

    /**
     * Passes 26 and a copy of the current time; the hourly loader replaces these with its own
     * length and start.
     */
    public void loadHourlyForecastNow(final Boolean force, final ErrorCallback errorCallback) {
        Date now = new Date();

        Date dateFilter = new Date(now.getTime());

        loadHourlyForecast(26, dateFilter, force, errorCallback);
    }

    /**
     * Hourly loader with the usual 1200-second window and in-flight guard.
     */
    public void loadHourlyForecast(final int length, final Date dateFilter,
                            final Boolean force, final ErrorCallback errorCallback) {
        Date now = new Date();
        // Every 20 minutes, period is  not allowed.
        if (hourlyFetchTime != null && !force &&
                secondsBetween(hourlyFetchTime, now) < 20 * 60) {
            errorCallback.onFailure(null);
            return;
        }

        // Bail out, if another thread is performing
        // this load right now.
        if (hourlyLoading) {
            errorCallback.onFailure(null);
            return;
        }
        hourlyLoading = true;

        // length and dateFilter are not used; 27 hourlies are always requested.
        int requestLength = 27;

        Date startDate = new Date();
        // The start is set one hour after the call: current millis plus 1 × 3600 × 1000 =
        // 3,600,000 ms.
        startDate.setTime(System.currentTimeMillis() + (1 * 3600 * 1000));
        VelocityWeatherAPI.pointForecast().getPointForecastHourly(this.location, startDate, requestLength).executeAsync(new UIThreadAPICallback<HourlyForecastArray>() {
            @Override
            public void onResponse(HourlyForecastArray response) {
                hourlyLoading = false;
                // response is  received.

                hourlyForecasts.clear();
                // The previous hourlies are fully replaced by the response.
                hourlyForecasts.addAll(response);
                hourlyFetchTime = new Date();
                // Sorted by validBegin; entries with a null validBegin compare equal to any other.
                Collections.sort(hourlyForecasts, (a, b) -> {
                    if (a.validBegin != null && b.validBegin != null) {
                        return a.validBegin.compareTo(b.validBegin);
                    }
                    return 0;
                });
                errorCallback.onFailure(null);
            }

            @Override
            public void onError(Error error) {
                hourlyLoading = false;
                errorCallback.onFailure(error);
            }
        });
    }

    /**
     * Current-conditions loader: fetches a Condition for the location through
     * METARHelper.getMETAR, with the usual window and guard.
     */
    public void loadCurrentCondition(final Boolean force, final ErrorCallback errorCallback) {
        Date now = new Date();
        // Every 20 minutes, period is  not allowed.
        if (currentFetchTime != null && !force &&
                secondsBetween(currentFetchTime, now) < 20 * 60) {
            errorCallback.onFailure(null);
            return;
        }

        // Bail out, if another thread is performing
        // this load right now.
        if (currentLoading) {
            errorCallback.onFailure(null);
            return;
        }
        currentLoading = true;

        // location must be non-null here, since toString is called on it before the request.
        Logger2.debug("BSForecastSDK:Weather", "Updating Current Weather.... for ("+ this.location.toString() + ")", null);
        METARHelper.getMETAR(this.location, 90).executeAsync(new UIThreadAPICallback<Condition>() {
            @Override
            public void onResponse(Condition response) {
                currentLoading = false;
                // response is  received.
                if (response == null) {
                    // A null result is only logged, then stored: condition becomes null and the
                    // fetch time still starts the 1200-second window.
                    Logger2.error("BSForecastSDK:Weather", "Updated Current Weather, received null result: ", null);
                }
                condition = response;
                currentFetchTime = new Date();
                errorCallback.onFailure(null);
                Logger2.debug("BSForecastSDK:Weather", "Updated Current Weather, Success ", null);
            }

            @Override
            public void onError(Error error) {
                currentLoading = false;
                // The callback runs before the error is logged, so a throw from the callback skips
                // the log.
                errorCallback.onFailure(error);
                Logger2.error("BSForecastSDK:Weather", "Updated Current Weather, received error: " + error.getLocalizedMessage(), null);
            }
        });
    }
}
