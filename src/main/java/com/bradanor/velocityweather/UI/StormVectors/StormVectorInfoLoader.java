/*
 * Fetches, for a storm vector, the cities that a geocode request returns for its fan polygon, and
 * hands them to a callback on the UI thread. The pending request is held in citiesRequest so
 * cancel can stop it; a successful response clears that field, and cancel also nulls it.
 */
package com.bradanor.velocityweather.UI.StormVectors;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.bradanor.velocityweather.Core.Models.StormVectors.StormVector;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.Utilities.CollectionUtils;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.List;

public class StormVectorInfoLoader {

    public interface LoadCitiesCallback {
        void onCitiesLoaded(StormVector stormVector, List<Placemark> cities);
        void onDataNotAvailable();
    }

    public TextProductRequest<PlacemarkArray> citiesRequest;

    public void cancel() {
        if (citiesRequest == null) {
            return;
        }
        citiesRequest.cancel();
        citiesRequest = null;
    }

    /**
     * Vectors without a fan or with no polygon points report onDataNotAvailable at once and start
     * no request; otherwise a new request replaces citiesRequest, and onError reports the same
     * unavailable state.
     */
    public void requestCities(final StormVector stormVector, final LoadCitiesCallback callback) {
        if (stormVector.fan == null || CollectionUtils.isEmpty(stormVector.fan.polygonPoints)) {
            callback.onDataNotAvailable();
            return;
        }
        Preconditions.checkNotNull(callback, "LoadCitiesCallback cannot be null");
        citiesRequest = VelocityWeatherAPI.geocode().getCities(stormVector.fan.polygonPoints);
        citiesRequest.executeAsync(new UIThreadAPICallback<PlacemarkArray>() {
            @Override public void onError(Error error) {
                callback.onDataNotAvailable();
            }
            @Override public void onResponse(PlacemarkArray response) {
                callback.onCitiesLoaded(stormVector, response);
                citiesRequest = null;
            }
        });
    }

}
