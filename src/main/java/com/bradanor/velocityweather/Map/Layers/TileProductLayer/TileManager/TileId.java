/*
 * Identifies a map tile by zoom level and grid column and row, with value equality and an ordering
 * by level, then x, then y, so instances can key the TreeMap of cached tiles.
 */
package com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager;

import java.util.Locale;

/**
 * Simple class that identifies one map tile by its zoom level and grid position.
 *
 * @see GlobalMercator
 */
public class TileId implements Comparable<TileId> {

    public final int level;
    public final int x;
    public final int y;

    public TileId(int level, int x, int y ) {
        this.level = level;
        this.x = x;
        this.y = y;
    }

    /**
     * Subtracts fields in the same priority; for example, (3,5,2) against (3,5,7) returns -5.
     */
    public int compareTo( TileId tid ) {
        if( this.level == tid.level ) {
            if( this.x == tid.x )
                return this.y - tid.y;
            return this.x - tid.x;
        }
        return this.level - tid.level;
    }

    public boolean equals( Object o ) {
        if( o instanceof TileId ) {
            TileId tid = (TileId)o;
            return this.level==tid.level && this.x==tid.x && this.y==tid.y;
        }
        return false;
    }

    /**
     * XOR of all three fields keeps equal ids on equal hashes; (1,2,3) hashes to 0.
     */
    public int hashCode() {
        return (this.level ^ this.x ^ this.y);
    }

    public String toString() {
        return String.format(Locale.US, "( %1$d, %2$d, %3$d )", level, x, y);
    }
}
