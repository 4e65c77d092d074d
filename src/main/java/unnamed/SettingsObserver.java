package unnamed;

/**
 * Hears a setting changed, or a saved location changed.
 */
public interface SettingsObserver {
    void onSettingChanged(String key);

    /**
     * Carries the changed saved location itself, not a key.
     */
    void onLocationChanged(MapOverlay overlay);
}
