/*
 * Holds an immutable tile range, x0 to x1 and y0 to y1, at one zoom level, and compares two ranges
 * field by field so a caller can tell whether the visible tile window has changed.
 */
package com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager;

public final class TileView {
    public final int x0;
    public final int y0;
    public final int x1;
    public final int y1;
    public final int zoom;

    /**
     * Two views are equal only when all five fields match; an object of any other type, or null,
     * fails the instanceof test and gives false.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TileView)) {
            return false;
        }
        TileView other = (TileView) object;
        if (x0 != other.x0) return false;
        if (x1 != other.x1) return false;
        if (y0 != other.y0) return false;
        if (y1 != other.y1) return false;
        if (zoom != other.zoom) return false;
        return true;
    }

    public TileView(int x0, int y0, int x1, int y1, int zoom) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
        this.zoom = zoom;
    }
}
