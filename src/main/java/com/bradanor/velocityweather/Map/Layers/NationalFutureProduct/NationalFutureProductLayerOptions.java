package com.bradanor.velocityweather.Map.Layers.NationalFutureProduct;

import com.bradanor.velocityweather.Map.LayerOptions;

/**
 * Options for a {@link NationalFutureProductLayer}, which animates its products with the given
 * timestep.
 */
public class NationalFutureProductLayerOptions extends LayerOptions<NationalFutureProductLayerOptions> {

    public final String productName;
    /**
     * In minutes, like AnimationLayer.timestep.
     */
    public final float productTimestep;
    /**
     * On by default, unlike AnimationLayer.animated, which starts false.
     */
    public boolean animated = true;
    public int instancesLimit;

    /**
     * @param productName     Name of this layer.
     * @param productTimestep The timestep between frames, in minutes.
     */
    public NationalFutureProductLayerOptions(String productName, float productTimestep) {
        this.productName = productName;
        this.productTimestep = productTimestep;
    }
}
