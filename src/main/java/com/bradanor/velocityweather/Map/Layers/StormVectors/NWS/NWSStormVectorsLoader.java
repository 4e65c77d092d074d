/*
 * Loads storm vectors from the NWS storm vector endpoint of VelocityWeatherAPI and passes them to
 * a StormVectorsLayerContract callback. The two-argument getStormVectors picks a per-site request
 * when a site is given and the unfiltered request otherwise. Each path stores its request in the
 * inherited vectorsRequest field, overwriting the previous one, and then runs it asynchronously.
 * Success and failure reach the caller only as onStormVectorsLoaded or onDataNotAvailable.
 */
package com.bradanor.velocityweather.Map.Layers.StormVectors.NWS;

import com.bradanor.velocityweather.Core.Models.StormVectors.StormVectorArray;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.Map.Layers.StormVectors.StormVectorsLayerContract;
import com.bradanor.velocityweather.Map.Layers.StormVectors.StormVectorsLoader;

public class NWSStormVectorsLoader extends StormVectorsLoader implements StormVectorsLayerContract.Loader {

    /**
     * Site-specific request; within this class it is only called by the dispatcher below, which
     * has already ruled out a null site.
     */
    private void getStormVectorsBySite(String nexradSite, final StormVectorsLayerContract.LoadStormVectorsCallback callback) {

        vectorsRequest = VelocityWeatherAPI
                .stormVectors()
                .getNWSStormVectors(nexradSite);
        // Errors are collapsed into onDataNotAvailable, so callers cannot tell one failure from
        // another.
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
                .getNWSStormVectors();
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
        // Null selects the request without a site, so callers may pass an unset site straight
        // through.
        if (nexradSite != null) {
            getStormVectorsBySite(nexradSite, callback);
        } else {
            getStormVectors(callback);
        }

    }
}
