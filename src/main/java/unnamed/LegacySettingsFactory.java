/*
 * Each call creates a new LegacySettingsPresenter for the activity, returned as a
 * SettingsPresenter.
 */
package unnamed;

import com.zenletor.threatnet.Settings.SettingsActivity;

public abstract class LegacySettingsFactory {
    public static SettingsPresenter create(SettingsActivity activity) {
        return new LegacySettingsPresenter(activity);
    }
}
