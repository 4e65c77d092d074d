package unnamed;

/**
 * Hears a forecast location's data arrive. Every event has an empty default, so a listener
 * overrides only the ones it shows. Events are delivered on the main thread.
 */
public interface LocationDataListener {
    /** The location's position changed (the device moved). */
    default void onLocationUpdated() {}

    /** The location's name or time zone changed. */
    default void onLocationInfoUpdated() {}

    /**
     * Current conditions arrived. Today's forecast comes through onDailyForecastUpdated instead.
     */
    default void onConditionsUpdated() {}

    /** Today's forecast or the daily forecasts arrived. */
    default void onDailyForecastUpdated() {}

    default void onHourlyForecastUpdated() {}

    default void onSunEventsUpdated() {}

    default void onMoonPhaseUpdated() {}

    default void onAlertsUpdated() {}

    /** Every request of a refresh has answered. */
    default void onRefresh() {}
}
