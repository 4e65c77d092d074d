/*
 * Builds the cities geocode request for a selected storm vector from its fan polygon and reports
 * the result to a LoadCitiesCallback. The request is kept in a field until it succeeds, so cancel
 * can reach it.
 */
package com.bradanor.velocityweather.Map.Layers.StormVectors;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.bradanor.velocityweather.Core.Models.StormVectors.StormVector;
import com.bradanor.velocityweather.Core.Models.StormVectors.StormVectorArray;
import com.bradanor.velocityweather.Core.Requests.ProductRequest;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.Utilities.CollectionUtils;
import com.bradanor.velocityweather.Utilities.Preconditions;

/**
 * Loader that keeps at most one cities request in flight. cancel() and the success path both clear
 * it. cancel() also cancels the last vectors request, which the subclasses keep.
 */
public abstract class StormVectorsLoader implements StormVectorsLayerContract.Loader {

    public TextProductRequest<PlacemarkArray> citiesRequest;
    public TextProductRequest<StormVectorArray> vectorsRequest;

    @Override
    public void cancel() {
        // There is no null check here, so a subclass must set vectorsRequest before cancel runs.
        vectorsRequest.cancel();
        ProductRequest request = citiesRequest;
        // With no cities request pending, only the vectors request is cancelled.
        if(request == null) {
            return;
        }
        
        request.cancel();
        citiesRequest = null;
    }

    @Override
    public void requestCities(final StormVector stormVector, final StormVectorsLayerContract.LoadCitiesCallback callback) {
        // With no fan or no polygon points there is nothing to geocode. The callback gets
        // onDataNotAvailable at once and no request is made.
        if(stormVector.fan == null || CollectionUtils.isEmpty(stormVector.fan.polygonPoints)) {
            callback.onDataNotAvailable();
            return;
        }

        Preconditions.checkNotNull(callback, "LoadCitiesCallback cannot be null");

        // This replaces any request already held without cancelling it;
        // StormVectorsLayer.onSelectMarker calls cancel before it gets here.
        this.citiesRequest = VelocityWeatherAPI.geocode().getCities(stormVector.fan.polygonPoints);
        this.citiesRequest.executeAsync(new UIThreadAPICallback<PlacemarkArray>() {
            @Override
            public void onError(Error error) {
                // On error the field stays set, so a later cancel still reaches this finished
                // request.
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(PlacemarkArray placemarks) {
                callback.onCitiesLoaded(stormVector, placemarks);
                // The field is cleared only after the callback, so a cancel made inside
                // onCitiesLoaded still sees the request.
                citiesRequest = null;
            }
        });
    }

}
