package unnamed;

import android.content.Context;

import javax.inject.Provider;

/**
 * The app's stored settings (map type, opacity, logo, switches), kept in the app's preferences.
 */
public final class PreferencesStoreFactory implements Provider<ItemId> {
    private final Provider<Context> contextProvider;

    public PreferencesStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PreferencesStoreFactory create(Provider<Context> contextProvider) {
        return new PreferencesStoreFactory(contextProvider);
    }

    @Override
    public ItemId get() {
        // A new store on every call, built on the context the provider gives, and handed out as
        // its ItemId type.
        return new PreferencesStore(contextProvider.get());
    }
}
