package com.bradanor.velocityweather.Utilities;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.google.android.gms.maps.model.LatLng;

/**
 * Finds places by name or by coordinate through the API's geocoding paths. Answers arrive on the
 * main thread; the returned request can be cancelled.
 */
public class Geocoder {

    public interface OnGeocodeCompletionCallback {
        void onComplete(PlacemarkArray placemarks);

        void onDataNotAvailable();
    }

    /**
     * The cities whose name starts with the given text. An empty answer is still a completion.
     */
    public static TextProductRequest<PlacemarkArray> geocodeAddressString(String address, final OnGeocodeCompletionCallback callback) {
        TextProductRequest<PlacemarkArray> request = VelocityWeatherAPI.geocode().getCities(address);
        request.executeAsync(new UIThreadAPICallback<PlacemarkArray>() {
            @Override
            public void onResponse(PlacemarkArray placemarks) {
                callback.onComplete(placemarks);
            }

            @Override
            public void onError(Error error) {
                callback.onDataNotAvailable();
            }
        });
        return request;
    }

    /**
     * The city nearest the coordinate. Callers read the first placemark, so no city means no data.
     */
    public static TextProductRequest<PlacemarkArray> reverseGeocodeCoordinate(LatLng coordinate, final OnGeocodeCompletionCallback callback) {
        TextProductRequest<PlacemarkArray> request = VelocityWeatherAPI.geocode().getCities(coordinate);
        request.executeAsync(new UIThreadAPICallback<PlacemarkArray>() {
            @Override
            public void onResponse(PlacemarkArray placemarks) {
                if (placemarks == null || placemarks.isEmpty()) {
                    callback.onDataNotAvailable();
                } else {
                    callback.onComplete(placemarks);
                }
            }

            @Override
            public void onError(Error error) {
                callback.onDataNotAvailable();
            }
        });
        return request;
    }
}
