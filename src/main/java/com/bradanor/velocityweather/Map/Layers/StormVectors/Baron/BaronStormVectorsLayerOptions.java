package com.bradanor.velocityweather.Map.Layers.StormVectors.Baron;

import com.bradanor.velocityweather.Map.Layers.StormVectors.StormVectorsLayerOptions;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.ArrayList;
import java.util.List;

final public class BaronStormVectorsLayerOptions extends StormVectorsLayerOptions {

    /**
     * This initilizes the options with the default types.
     * <p>
     * default types values are "Tornado High", "Tornado Low", "High winds",  "Extreme Hail", "Hail", "TVS" ,"MESO", "Severe Hail", "NWS Hail"
     */
    public BaronStormVectorsLayerOptions() {
        // The list is an anonymous ArrayList subclass filled in its initializer block, so the
        // defaults are a fresh mutable list for each instance.
        super(new ArrayList<String>() {{
            add("Tornado High");
            add("Tornado Low");
            add("High winds");
            add("Extreme Hail");
            add("Hail");
            add("TVS");
            add("MESO");
            add("Severe Hail");
            add("NWS Hail");
        }});
    }

    /**
     * This initializes the options with a specific nexrad site code and the default Types Types.
     *
     * @param nexradSite - A Nexrad site.
     */
    public BaronStormVectorsLayerOptions(String nexradSite) {
        // Delegating to the no-argument constructor keeps the default types. The site is checked
        // and set only afterwards, because this() must come first.
        this();
        Preconditions.checkNotNull(nexradSite, "nexradSite cannot be null");
        this.nexradSite = nexradSite;
    }

    /**
     * This initializes the options with a specific nexrad site code and specific Types types.
     *
     * @param nexradSite - A Nexrad Site name.
     * @param Types      - A Type to use.
     */
    public BaronStormVectorsLayerOptions(String nexradSite, List<String> Types) {
        // Unlike the single-argument site constructor, this one does no null check here, so the
        // nexradSite and Types handling is left to the superclass.
        super(nexradSite, Types);
    }

    /**
     * This initializes the options with the default nexradSite and specific Types types.
     *
     * @param Types - A Type to use.
     */
    public BaronStormVectorsLayerOptions(List<String> Types) {
        super(Types);
    }

}
