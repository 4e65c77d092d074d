/*
 * Provider that supplies an access-key string for injection. Each get() asks the activity provider
 * for the current MainActivity and reads the key from it through SdkArgs.getSdkAccessKey, so no
 * value is kept between calls.
 */
package unnamed;

import com.zenletor.threatnet.Main.MainActivity;

import javax.inject.Provider;

/**
 * The SDK access key that login handed the main screen.
 */
public final class ParamsFactory implements Provider<String> {
    private final Provider<MainActivity> activityProvider;

    public ParamsFactory(Provider<MainActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static ParamsFactory create(Provider<MainActivity> activityProvider) {
        return new ParamsFactory(activityProvider);
    }

    @Override
    public String get() {
        return SdkArgs.getSdkAccessKey(activityProvider.get());
    }
}
