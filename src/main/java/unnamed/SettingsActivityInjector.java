/*
 * Member injector that sets the activity field of a SettingsRepository to the given
 * SettingsActivity.
 */
package unnamed;

import com.zenletor.threatnet.Settings.SettingsActivity;

public final class SettingsActivityInjector implements MembersInjector<SettingsRepository> {
    public static void injectActivity(SettingsRepository settingsActivityTarget, SettingsActivity settingsActivity) {
        settingsActivityTarget.activity = settingsActivity;
    }
}
