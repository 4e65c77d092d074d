/*
 * Carries the storm vector layer's type filter and optional site, with a default z-index of 998.
 */
package com.bradanor.velocityweather.Map.Layers.StormVectors;

import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.List;

public abstract class StormVectorsLayerOptions extends LayerOptions {

    public List<String> displayTypes;
    public String nexradSite;

    public StormVectorsLayerOptions(List<String> displayTypes) {
        Preconditions.checkNotNull(displayTypes, "displaysTypes cannot be null");

        this.displayTypes = displayTypes;
        zIndex(998.0F);
    }

    public StormVectorsLayerOptions(String nexradSite, List<String> displayTypes) {
        // The one-argument constructor leaves nexradSite null, and displayTypes is checked before
        // nexradSite.
        this(displayTypes);

        Preconditions.checkNotNull(nexradSite, "nexradSite cannot be null");
        this.nexradSite = nexradSite;
    }
}
