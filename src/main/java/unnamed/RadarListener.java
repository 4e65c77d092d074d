package unnamed;

/**
 * Hears the unit system of {@link ZoomRadarConfig} change.
 */
public interface RadarListener {
    /**
     * Values shown in units should be drawn again in the new system.
     */
    void onUnitsChanged();
}
