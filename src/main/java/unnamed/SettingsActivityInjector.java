package unnamed;

import com.zenletor.threatnet.Settings.SettingsActivity;

public final class SettingsActivityInjector implements MembersInjector<SettingsActivityTarget> {
    public static void injectActivity(SettingsActivityTarget settingsActivityTarget, SettingsActivity settingsActivity) {
        settingsActivityTarget.activity = settingsActivity;
    }
}
