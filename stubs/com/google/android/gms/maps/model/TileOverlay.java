// Stand-in for the Google Maps renderer (Play Services cannot run here): a tile overlay on the
// stand-in GoogleMap.
package com.google.android.gms.maps.model;

import java.util.List;

public final class TileOverlay {

    private final List<TileOverlay> onMap;

    /** Stand-in: made by GoogleMap.addTileOverlay, which passes the list of tile overlays on the map. */
    public TileOverlay(TileOverlayOptions options, List<TileOverlay> onMap) {
        // The options are not kept.
        this.onMap = onMap;
    }

    public void remove() {
        onMap.remove(this);
    }
}
