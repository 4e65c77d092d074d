package com.bradanor.velocityweather.Map.Layers.StormVectors.NWS;

import com.bradanor.velocityweather.Map.Layers.StormVectors.StormVectorsLayerOptions;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.ArrayList;
import java.util.List;

final public class NWSStormVectorsLayerOptions extends StormVectorsLayerOptions {

    /**
     * This initilizes the options with the default types.
     * <p>
     * default types values are "Tornado High", "Tornado Low", "High winds",  "Extreme Hail", "Hail", "TVS" ,"MESO", "Severe Hail", "NWS Hail", "Storm"
     */
    public NWSStormVectorsLayerOptions() {
        // The NWS defaults match the Baron list plus "Storm". The list is an anonymous ArrayList
        // subclass, so each instance gets its own mutable copy.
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
            add("Storm");
        }});
    }

    /**
     * This initializes the options with a specific nexrad site code and the default Types Types.
     *
     * @param nexradSite - A Nexrad site.
     */
    public NWSStormVectorsLayerOptions(String nexradSite) {
        // this() must run first, so the default types are set before the site is checked and
        // assigned. A null site throws after the defaults are built.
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
    public NWSStormVectorsLayerOptions(String nexradSite, List<String> Types) {
        // No local null check here, unlike the site-only constructor. Validation of both arguments
        // is left to the superclass.
        super(nexradSite, Types);
    }

    /**
     * This initializes the options with the default nexradSite and specific Types types.
     *
     * @param Types - A Type to use.
     */
    public NWSStormVectorsLayerOptions(List<String> Types) {
        super(Types);
    }

}
