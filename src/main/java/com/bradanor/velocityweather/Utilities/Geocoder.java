package com.bradanor.velocityweather.Utilities;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.google.android.gms.maps.model.LatLng;

/**
 * Looks places up by name or by position through the geocode API; results arrive on the main
 * thread.
 */
public final class Geocoder {
    /** TextProductRequest's error when the answer's data list holds no item. */
    private static final String NO_PLACES = "parser has returned null";

    public interface OnGeocodeCompletionCallback {
        void onComplete(PlacemarkArray placemarks);

        void onDataNotAvailable();
    }

    /**
     * Places whose city name starts with the given text; the request is returned so it can be
     * cancelled.
     */
    public static TextProductRequest<PlacemarkArray> geocodeAddressString(String address, OnGeocodeCompletionCallback callback) {
        return execute(VelocityWeatherAPI.geocode().getGeocodeByCityName(address), callback);
    }

    /**
     * The city nearest to the coordinate.
     */
    public static TextProductRequest<PlacemarkArray> reverseGeocodeCoordinate(LatLng coordinate, OnGeocodeCompletionCallback callback) {
        return execute(VelocityWeatherAPI.geocode().getCities(coordinate), callback);
    }

    private static TextProductRequest<PlacemarkArray> execute(TextProductRequest<PlacemarkArray> request, final OnGeocodeCompletionCallback callback) {
        request.executeAsync(new UIThreadAPICallback<PlacemarkArray>() {
            @Override
            public void onResponse(PlacemarkArray response) {
                callback.onComplete(response);
            }

            @Override
            public void onError(Error error) {
                // The request reports an answer without places as an error; for a look-up that is
                // a complete answer with no places, which the callers show as "Not found".
                if (NO_PLACES.equals(error.getMessage())) {
                    callback.onComplete(new PlacemarkArray());
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
        return request;
    }
}
