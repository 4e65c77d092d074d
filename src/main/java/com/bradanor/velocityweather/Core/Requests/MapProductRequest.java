package com.bradanor.velocityweather.Core.Requests;

import com.bradanor.velocityweather.Core.SDKConfiguration;

import java.util.Locale;

/**
 * A {@code DataProductRequest} for one map style tile from the maps host.
 */
public final class MapProductRequest extends DataProductRequest {

    /**
     * @param code The map style product code
     * @param zoom The zoom level of the tile
     * @param x    The column of the tile, from the west
     * @param y    The row of the tile, from the north
     */
    public MapProductRequest(String code, int zoom, int x, int y) {
        // Locale.US keeps the numbers in ASCII digits whatever the device locale. For example,
        // ("radar", 3, 2, 5) gives "maps/radar/3/2/5.png".
        super(SDKConfiguration.getMapsHostController(),
                String.format(Locale.US, "maps/%s/%d/%d/%d.png", code, zoom, x, y), null);
    }
}
