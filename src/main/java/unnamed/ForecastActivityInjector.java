/*
 * Injects a LocationStore by assigning it directly to the ForecastActivity's locationStore field,
 * with no checks.
 */
package unnamed;

import com.zenletor.threatnet.Forecast.ForecastActivity;

public final class ForecastActivityInjector implements MembersInjector<ForecastActivity> {

    public static void injectLocationStore(ForecastActivity instance, LocationStore locationStore) {
        instance.locationStore = locationStore;
    }
}
