/*
 * Each get builds a new NexradPreferences over the context its provider returns at that moment.
 * Nothing is cached here, so repeated calls give separate stores unless this provider is wrapped,
 * for instance in CachingProvider.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

/**
 * The map's saved camera and radar choices, kept in the app's preferences.
 */
public final class ConfigFactory implements Provider<NexradPreferenceStore> {
    private final Provider<Context> contextProvider;

    public ConfigFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ConfigFactory create(Provider<Context> contextProvider) {
        return new ConfigFactory(contextProvider);
    }

    @Override
    public NexradPreferenceStore get() {
        return new NexradPreferences(contextProvider.get());
    }
}
