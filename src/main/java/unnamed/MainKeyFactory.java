/*
 * Provides a new MainNavigator on each get(), handing it the activity taken from the activity
 * provider through ActivityMembersInjector before returning it.
 */
package unnamed;

import com.zenletor.threatnet.Main.MainActivity;

import javax.inject.Provider;

/**
 * The main screen's navigator to the other screens.
 */
public final class MainKeyFactory implements Provider<MainNavigator> {
    private final Provider<MainActivity> activityProvider;

    public MainKeyFactory(Provider<MainActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static MainKeyFactory create(Provider<MainActivity> activityProvider) {
        return new MainKeyFactory(activityProvider);
    }

    @Override
    public MainNavigator get() {
        MainNavigator navigator = new MainNavigator();
        // The activity provider is asked again on every call; nothing is kept between calls.
        ActivityMembersInjector.injectActivity(navigator, activityProvider.get());
        return navigator;
    }
}
