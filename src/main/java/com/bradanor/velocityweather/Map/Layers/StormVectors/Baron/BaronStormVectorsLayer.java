/*
 * Supplies StormVectorsLayer with a BaronStormVectorsLoader; loading, drawing and info windows all
 * come from StormVectorsLayer.
 */
package com.bradanor.velocityweather.Map.Layers.StormVectors.Baron;

import com.bradanor.velocityweather.Map.Layers.StormVectors.StormVectorsLayer;
import com.bradanor.velocityweather.Map.Layers.StormVectors.StormVectorsLayerContract;

/**
 * Storm vectors from Baron, made with {@link BaronStormVectorsLayerOptions}.
 */
public final class BaronStormVectorsLayer extends StormVectorsLayer {

    @Override
    public StormVectorsLayerContract.Loader getLoader() {
        // Each call returns a new loader instance, so nothing is shared between calls.
        return new BaronStormVectorsLoader();
    }
}
