/*
 * Robolectric tests of three tile-manager pieces: GlobalMercator's grid arithmetic,
 * TileCacheDatabase's store and its reservation counter, and Cache's rule for keeping or recycling
 * objects. Each test builds its own objects, so no state is shared between them.
 */
package com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TileRulesTest {

    @Test
    public void mercatorGridCountsTilesFromTheSouthWestAndClampsTheZoom() {
        // At zoom 5 the grid is 32 tiles wide at 11.25 degrees each: (-97 + 180) / 11.25 = 7.38
        // gives column 7, and 35N falls in row 19 counting from the south.
        GlobalMercator.Point p = GlobalMercator.getTileGridCoords(35, -97, 5);
        assertEquals(7, (int) p.x);
        assertEquals(19, (int) p.y);
        // The corner is the tile's south-west one: 7 * 11.25 - 180 = -101.25, with the Mercator
        // latitude of row 19's southern edge.
        GlobalMercator.LatLon corner = GlobalMercator.getTileCorner(7, 19, 5);
        assertEquals(-101.25, corner.lon, 1e-9);
        assertEquals(31.952162, corner.lat, 1e-6);
        // Zoom levels past 0..21 are clamped rather than read off the resolution table.
        assertEquals(GlobalMercator.getTileGridCoords(35, -97, 21).x, GlobalMercator.getTileGridCoords(35, -97, 30).x, 0);
        // Zoom -3 is clamped to 0, where one tile spans the world and longitude 0 lies halfway
        // across, giving x = 0.5.
        assertEquals(0.5, GlobalMercator.getTileGridCoords(0, 0, -3).x, 1e-9);
    }

    @Test
    public void theTileDatabaseKeepsTheFirstImageOfATileAndPurgesOneProductOnly() {
        TileCacheDatabase db = new TileCacheDatabase(RuntimeEnvironment.getApplication());
        // The three puts share zoom 5, column 7 and row 19: the second put for product 1 is
        // ignored, and the third, under product 2, is a separate entry.
        db.putTile(1, 5, 7, 19, new byte[] {1});
        db.putTile(1, 5, 7, 19, new byte[] {2});
        db.putTile(2, 5, 7, 19, new byte[] {3});
        assertArrayEquals(new byte[] {1}, db.getTile(1, 5, 7, 19));
        // A tile that was never stored reads as null.
        assertNull(db.getTile(1, 5, 7, 20));

        db.purgeTiles(1);
        assertNull(db.getTile(1, 5, 7, 19));
        assertArrayEquals(new byte[] {3}, db.getTile(2, 5, 7, 19));

        // The database closes with the last reservation and grants none after.
        DatabaseReservationCounter.Reservation late = db.getReservation();
        // close() alone does not close the counter while the late reservation is still held.
        db.close();
        assertFalse(db.dbReservationCounter.closed);
        late.release();
        // release is called twice on the same reservation without throwing, and the counter is
        // checked as closed only after both calls.
        late.release();
        assertTrue(db.dbReservationCounter.closed);
        assertNull(db.getReservation());
    }

    @Test
    public void theTaskCacheRecyclesWhatItCannotKeep() {
        List<String> recycled = new ArrayList<>();
        int[] made = new int[1];
        // The cache holds at most 2 objects; the factory names new objects new0, new1 and so on,
        // and logs each object it recycles.
        Cache<String> cache = new Cache<>(2, new Factory<String>() {
            @Override public String create() { return "new" + made[0]++; }
            @Override public void recycle(String obj) { recycled.add(obj); }
        });
        cache.put("a");
        cache.put("b");
        // Putting c into a full cache recycles the oldest entry, a, and get returns the newest, c.
        cache.put("c");
        assertEquals(List.of("a"), recycled);
        assertEquals("c", cache.get());

        // flush recycles what is left, b; after that, d is recycled as soon as it is put, and get
        // falls back to the factory for new0.
        cache.flush();
        cache.put("d");
        assertEquals(List.of("a", "b", "d"), recycled);
        assertEquals("new0", cache.get());
    }
}
