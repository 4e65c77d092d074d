/*
 * Builds a new LocationSearchPresenter on each get by taking a LocationService and a LocationStore
 * from its providers and writing them into the presenter's fields.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Makes the favourite locations screen's presenter with its router and the shared location store.
 */
public final class LocationSearchPresenterFactory implements Provider<LocationSearchPresenter> {
    private final Provider<LocationService> locationServiceProvider;
    private final Provider<LocationStore> locationStoreProvider;

    public LocationSearchPresenterFactory(Provider<LocationService> locationServiceProvider,
                                          Provider<LocationStore> locationStoreProvider) {
        this.locationServiceProvider = locationServiceProvider;
        this.locationStoreProvider = locationStoreProvider;
    }

    /**
     * Same as calling the constructor.
     */
    public static LocationSearchPresenterFactory create(Provider<LocationService> locationServiceProvider,
                                                        Provider<LocationStore> locationStoreProvider) {
        return new LocationSearchPresenterFactory(locationServiceProvider, locationStoreProvider);
    }

    @Override
    public LocationSearchPresenter get() {
        // The providers are asked at each get rather than at construction, so this presenter
        // receives whatever they return at that moment.
        LocationSearchPresenter presenter = new LocationSearchPresenter();
        presenter.locationService = locationServiceProvider.get();
        presenter.locations = locationStoreProvider.get();
        return presenter;
    }
}
