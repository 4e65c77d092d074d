/*
 * Each get makes a new FavoriteLocationsRouter, gives it the activity from the provider and
 * returns it as the LocationService.
 */
package unnamed;

import com.zenletor.threatnet.FavoriteLocations.FavoriteLocationsActivity;

import javax.inject.Provider;

/**
 * Makes the favourite locations screen's router for its activity.
 */
public final class LocationServiceFactory implements Provider<LocationService> {
    private final Provider<FavoriteLocationsActivity> activityProvider;

    public LocationServiceFactory(Provider<FavoriteLocationsActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static LocationServiceFactory create(Provider<FavoriteLocationsActivity> activityProvider) {
        return new LocationServiceFactory(activityProvider);
    }

    @Override
    public LocationService get() {
        // The activity is read from the provider at get time, so the router is bound to the
        // activity the provider yields then.
        FavoriteLocationsRouter router = new FavoriteLocationsRouter();
        router.activity = activityProvider.get();
        return router;
    }
}
