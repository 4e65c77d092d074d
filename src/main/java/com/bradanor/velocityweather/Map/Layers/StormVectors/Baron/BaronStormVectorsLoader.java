/*
 * Loads storm vectors from the Baron storm vector endpoint of VelocityWeatherAPI and passes them
 * to a StormVectorsLayerContract callback. The two-argument getStormVectors chooses between a
 * per-site request and an unfiltered one. Both paths store their request in the inherited
 * vectorsRequest field before running it asynchronously, replacing any earlier one. Both report
 * through the same two callback methods.
 */
package com.bradanor.velocityweather.Map.Layers.StormVectors.Baron;

import com.bradanor.velocityweather.Core.Models.StormVectors.StormVectorArray;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.Map.Layers.StormVectors.StormVectorsLayerContract;
import com.bradanor.velocityweather.Map.Layers.StormVectors.StormVectorsLoader;

public class BaronStormVectorsLoader extends StormVectorsLoader implements StormVectorsLayerContract.Loader {

    /**
     * Requests vectors for one NEXRAD site; within this class it is only reached from the
     * dispatcher below with a non-null site.
     */
    private void getStormVectorsBySite(String nexradSite, final StormVectorsLayerContract.LoadStormVectorsCallback callback) {

        vectorsRequest = VelocityWeatherAPI
                .stormVectors()
                .getBaronStormVectors(nexradSite);
        // UIThreadAPICallback delivers the outcome; any error becomes a bare onDataNotAvailable,
        // so the Error itself is not passed to the caller.
        vectorsRequest.executeAsync(new UIThreadAPICallback<StormVectorArray>() {
                    @Override
                    public void onError(Error error) {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onResponse(StormVectorArray stormVectors) {
                        callback.onStormVectorsLoaded(stormVectors);
                    }
                });

    }

    @Override
    public void getStormVectors(final StormVectorsLayerContract.LoadStormVectorsCallback callback) {
        vectorsRequest = VelocityWeatherAPI
                .stormVectors()
                .getBaronStormVectors();
        vectorsRequest.executeAsync(new UIThreadAPICallback<StormVectorArray>() {
                    @Override
                    public void onError(Error error) {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onResponse(StormVectorArray stormVectors) {
                        callback.onStormVectorsLoaded(stormVectors);
                    }
                });
    }

    @Override
    public void getStormVectors(String nexradSite, final StormVectorsLayerContract.LoadStormVectorsCallback callback) {
        // A null site means no site filter, so the request is built without a site argument.
        if (nexradSite != null) {
            getStormVectorsBySite(nexradSite, callback);
        } else {
            getStormVectors(callback);
        }
    }
}
