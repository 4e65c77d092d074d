/*
 * Provider that supplies a secret-key string for injection. Each get() asks the activity provider
 * for the current MainActivity and reads the key from it through SdkArgs.getSdkSecretKey, so no
 * value is kept between calls.
 */
package unnamed;

import com.zenletor.threatnet.Main.MainActivity;

import javax.inject.Provider;

/**
 * The SDK secret key that login handed the main screen.
 */
public final class SecureFactory implements Provider<String> {
    private final Provider<MainActivity> activityProvider;

    public SecureFactory(Provider<MainActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static SecureFactory create(Provider<MainActivity> activityProvider) {
        return new SecureFactory(activityProvider);
    }

    @Override
    public String get() {
        return SdkArgs.getSdkSecretKey(activityProvider.get());
    }
}
