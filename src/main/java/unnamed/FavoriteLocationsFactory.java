/*
 * Each get builds a new LocationStore from the context the provider gives at that moment. The
 * factory keeps no instance, so repeated calls give separate stores unless it is wrapped, for
 * example in CachingProvider.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

/**
 * Makes the application's location store, holding the user's favourite places.
 */
public final class FavoriteLocationsFactory implements Provider<LocationStore> {
    private final Provider<Context> contextProvider;

    public FavoriteLocationsFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static FavoriteLocationsFactory create(Provider<Context> contextProvider) {
        return new FavoriteLocationsFactory(contextProvider);
    }

    @Override
    public LocationStore get() {
        return new LocationStore(contextProvider.get());
    }
}
