package unnamed;

/**
 * Hears a tap on a forecast view's rows: the index of the forecast tab to show (2 hourly, 3 daily).
 */
public interface ForecastListener {
    /**
     * The index names a tab, not a row or a location.
     */
    void selectTab(int index);
}
