/*
 * Supplies StormVectorsLayer with an NWSStormVectorsLoader; loading, drawing and info windows all
 * come from StormVectorsLayer.
 */
package com.bradanor.velocityweather.Map.Layers.StormVectors.NWS;

import com.bradanor.velocityweather.Map.Layers.StormVectors.StormVectorsLayer;
import com.bradanor.velocityweather.Map.Layers.StormVectors.StormVectorsLayerContract;

/**
 * Storm vectors from the NWS, made with {@link NWSStormVectorsLayerOptions}.
 */
public final class NWSStormVectorsLayer extends StormVectorsLayer {

    @Override
    public StormVectorsLayerContract.Loader getLoader() {
        // Each call returns a new loader instance, so nothing is shared between calls.
        return new NWSStormVectorsLoader();
    }
}
