package unnamed;

/**
 * Hears a weather location's data loads start and finish, one pair per kind of data; the calls
 * arrive on the main thread.
 */
public interface InfoWindowListener {
    void onDailyForecastLoading();
    void onDailyForecastLoaded();
    void onHourlyForecastLoading();
    void onHourlyForecastLoaded();
    void onSunEventsLoading();
    void onSunEventsLoaded();
    void onMoonPhaseLoading();
    void onMoonPhaseLoaded();
    void onTodaysForecastLoading();
    void onTodaysForecastLoaded();
    void onCurrentConditionsLoading();
    void onCurrentConditionsLoaded();
    void onAlertsLoading();
    /**
     * The alerts pair ends with the updated model instead of a plain loaded call.
     */
    void onAlertsUpdated(WeatherModel weatherModel);
}
