/*
 * Provider of the settings screen's permission presenter. Each get() fetches the current
 * SettingsActivity and passes it to LegacySettingsFactory.create, which builds the
 * SettingsPresenter; nothing is kept between calls.
 */
package unnamed;

import com.zenletor.threatnet.Settings.SettingsActivity;

import javax.inject.Provider;

public final class SettingsPresenterFactory implements Provider<SettingsPresenter> {
    public final Provider<SettingsActivity> activityProvider;

    public SettingsPresenterFactory(Provider<SettingsActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public SettingsPresenter get() {
        return LegacySettingsFactory.create(activityProvider.get());
    }

    public static SettingsPresenterFactory create(Provider<SettingsActivity> activityProvider) {
        return new SettingsPresenterFactory(activityProvider);
    }
}
