/*
 * Builds a new SettingsLayer on each get from the SecureStore's storage, the Logger4 and the
 * serializer returned by Serializers.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ServiceModuleFactory implements Factory {
    public final Provider<SecureStore> clientProvider;
    public final Provider<Logger4> settingsProvider;

    public ServiceModuleFactory(Provider<SecureStore> provider, Provider<Logger4> provider2, Provider<Executor> provider3) {
        this.clientProvider = provider;
        this.settingsProvider = provider2;
    }

    @Override
    public final Object get() {
        SecureStore secureStore = this.clientProvider.get();
        Logger4 logger4 = this.settingsProvider.get();
        DefaultSerializer serializer = Serializers.getSerializer();
        // The serializer is checked for null before use, so a missing serializer fails here rather
        // than inside SettingsLayer.
        Preconditions2.checkNotNull(serializer);
        return new SettingsLayer(secureStore.getStorage(), logger4, serializer);
    }
}
