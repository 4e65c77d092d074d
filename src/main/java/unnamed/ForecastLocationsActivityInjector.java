/*
 * Sets the location store on a ForecastLocationsActivity by writing its field directly, for the
 * injection code to call.
 */
package unnamed;

import com.zenletor.threatnet.Forecast.ForecastLocationsActivity;

public final class ForecastLocationsActivityInjector implements MembersInjector<ForecastLocationsActivity> {

    public static void setLocationStore(ForecastLocationsActivity instance, LocationStore locationStore) {
        instance.locationStore = locationStore;
    }
}
