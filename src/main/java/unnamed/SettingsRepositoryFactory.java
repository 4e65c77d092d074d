/*
 * Provider that builds a new SettingsRepository on each get() and wires the current
 * SettingsActivity into it. The repository can then start the picture picker and drive that
 * activity's logo editor.
 */
package unnamed;

import com.zenletor.threatnet.Settings.SettingsActivity;

import javax.inject.Provider;

public final class SettingsRepositoryFactory implements Provider<SettingsRepository> {
    public final Provider<SettingsActivity> activityProvider;

    public SettingsRepositoryFactory(Provider<SettingsActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public SettingsRepository get() {
        SettingsRepository repository = new SettingsRepository();
        // Every SettingsRepository method goes through its activity field, so the repository is
        // returned only after this call.
        SettingsActivityInjector.injectActivity(repository, activityProvider.get());
        return repository;
    }

    public static SettingsRepositoryFactory create(Provider<SettingsActivity> activityProvider) {
        return new SettingsRepositoryFactory(activityProvider);
    }
}
