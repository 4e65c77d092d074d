package com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager;

import com.google.android.gms.maps.model.GroundOverlay;

/**
 * This class keeps track of the individual tile state and data maintained by the TileCache.
 */

public class TileCacheEntry
{
    public GroundOverlay ovr = null;
    /**
     * Held until it replaces ovr; dispose removes both.
     */
    public GroundOverlay nextOvr = null; // buffer of the next overlay to be set
    public TileState state = TileState.INIT;
    public int coverRequestCount = 0;
    public TileId coveringTile = null;
    public boolean imageLoaded = false;

    public void dispose()
    {
        if ( ovr != null )
            ovr.remove();
        if ( nextOvr != null )
            nextOvr.remove();
        // nextOvr is removed from the map but its reference is left set.
        ovr = null;
    }

}
