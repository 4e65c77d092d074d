package unnamed;

/**
 * Hears the forecast location manager: the current location changed, or a location's alerts are to
 * be shown.
 */
public interface LocationSelectionListener {
    /**
     * Not called when the same location object is set again.
     */
    void onCurrentLocationChanged(SunMoonData location);

    void onShowAlerts(SunMoonData location);
}
