/*
 * Robolectric tests of the map's imagery layers, each loading a WeatherMap through
 * WeatherMapTest.loadMap after StandIn.signIn and polling with WeatherMapAnimationTest.runUntil
 * until the map reaches the state under test. Style and tile-product layers are judged by the
 * ground overlays they place: viewCovered requires that the view be tiled, and onlyImageShows
 * requires that during play a single WMS image replace the tiles. Lightning frames are checked
 * through a presenter that logs what it is asked to draw. The national-future loaders are checked
 * by the instances they join and the WMS frames they return. Several tests end by calling
 * invalidate on the map.
 */
package com.bradanor.velocityweather.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.bradanor.velocityweather.Core.Models.Observation.LightningStrike;
import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Core.Models.ProductInstanceArray;
import com.bradanor.velocityweather.Core.Requests.ProductInstancesRequest;
import com.bradanor.velocityweather.Core.SDKConfiguration;
import com.bradanor.velocityweather.Map.Animation.DependedAnimation;
import com.bradanor.velocityweather.Map.Animation.WMSProductInstancesDataSource;
import com.bradanor.velocityweather.Map.Layers.LightningStrikes.LightningStrikesAnimation;
import com.bradanor.velocityweather.Map.Layers.LightningStrikes.LightningStrikesContract;
import com.bradanor.velocityweather.Map.Layers.NationalFutureProduct.NationalFutureProductInstancesLoader;
import com.bradanor.velocityweather.Map.Layers.NationalFutureProduct.NationalFutureProductLayer;
import com.bradanor.velocityweather.Map.Layers.NationalFutureProduct.NationalFutureProductLayerOptions;
import com.bradanor.velocityweather.Map.Layers.NationalFutureProduct.NationalFutureProductWMSLoader;
import com.bradanor.velocityweather.Map.Layers.StyleLayer.MapStyleLayer;
import com.bradanor.velocityweather.Map.Layers.StyleLayer.MapStyleLayerOptions;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileProductInstancesLoader;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileProductLayer;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileProductLayerOptions;
import com.bradanor.velocityweather.StandIn;
import com.bradanor.velocityweather.Utilities.MapHelper;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class ImageryLayersTest {

    /** Whether every corner of the view lies on a shown tile. */
    static boolean viewCovered(WeatherMap map) {
        // Reads the visible region from the map's projection; dLat and dLon are one hundredth of
        // its span, e.g. a view 20 degrees tall gives dLat = 0.2.
        LatLngBounds view = map.googleMap.getProjection().getVisibleRegion().latLngBounds;
        double dLat = (view.northeast.latitude - view.southwest.latitude) / 100, dLon = (view.northeast.longitude - view.southwest.longitude) / 100;
        // The four test points are the view's corners moved inward by dLat and dLon, so each lies
        // strictly inside the view rather than on its border.
        for (LatLng corner : List.of(new LatLng(view.southwest.latitude + dLat, view.southwest.longitude + dLon),
                new LatLng(view.northeast.latitude - dLat, view.northeast.longitude - dLon),
                new LatLng(view.southwest.latitude + dLat, view.northeast.longitude - dLon),
                new LatLng(view.northeast.latitude - dLat, view.southwest.longitude + dLon))) {
            boolean shown = false;
            // A corner counts as shown only if some overlay is visible, fully opaque (transparency
            // 0) and has bounds that contain it; a hidden or faded overlay does not cover it.
            for (GroundOverlay overlay : map.googleMap.getGroundOverlays())
                shown |= overlay.isVisible() && overlay.getTransparency() == 0 && overlay.getBounds().contains(corner);
            // Returns false at the first uncovered corner; reaching the end means all four corners
            // are on shown tiles.
            if (!shown) return false;
        }
        return true;
    }

    /**
     * Adds a style layer at zoom 5 over 35N 97W, checks every tile's pixels and that one tile
     * reached the cache, then checks that the tiles reappear after the key is changed and the
     * camera goes away and back.
     */
    @Test
    public void styleTilesCoverTheViewAndComeBackFromTheTileCache() throws Exception {
        StandIn.signIn();
        WeatherMap map = WeatherMapTest.loadMap();
        map.moveCamera(new LatLng(35, -97), 5);
        MapStyleLayer layer = map.addLayer(MapStyleLayer.class, new MapStyleLayerOptions("dark").zIndex(0.1f));
        // Polls until every corner is on an opaque visible tile, so the pixel loop below runs over
        // a full set of tiles.
        WeatherMapAnimationTest.runUntil(() -> viewCovered(map));

        // Each tile is the style's: its background, crossed by the 10-degree graticule.
        for (GroundOverlay overlay : map.googleMap.getGroundOverlays()) {
            Bitmap tile = overlay.getImage().getBitmap();
            assertEquals(256, tile.getWidth());
            // The z-index passed in the options is carried to every overlay the layer places.
            assertEquals(0.1f, overlay.getZIndex(), 0);
            // Counts pixels of two exact ARGB colours over the whole 256 by 256 tile.
            int background = 0, grid = 0;
            for (int x = 0; x < 256; x++)
                for (int y = 0; y < 256; y++) {
                    background += tile.getPixel(x, y) == 0xFF1E2328 ? 1 : 0;
                    grid += tile.getPixel(x, y) == 0xFF5A6470 ? 1 : 0;
                }
            // 250 * 250 = 62500 of the 65536 pixels must be background, and at least one pixel
            // must be the grid colour.
            assertTrue(background > 250 * 250 && grid > 0);
        }
        // Tile 7, 19 (from the south-west) at zoom 5 holds 35N 97W; its bytes are in the SQLite cache.
        assertNotNull(layer.tileManager.tileCacheDb.getTile("dark".hashCode(), 5, 7, 19));

        // With a key the server refuses, the tiles shown again after a trip away come from the cache.
        SDKConfiguration.setSharedAccessKeyAndSecret("refused", "refused");
        // Under the refused key, moving to 35S 100E must clear the overlays, and returning must
        // cover the view again; the finally block signs in again and invalidates the map even if a
        // poll fails.
        try {
            map.moveCamera(new LatLng(-35, 100), 5);
            // Waits until every overlay of the old view is gone, so the covered view on return
            // must come from tiles placed again.
            WeatherMapAnimationTest.runUntil(() -> map.googleMap.getGroundOverlays().isEmpty());
            map.moveCamera(new LatLng(35, -97), 5);
            WeatherMapAnimationTest.runUntil(() -> viewCovered(map));
        } finally {
            StandIn.signIn();
            map.invalidate();
        }
    }

    @Test
    public void aViewAcrossLongitude180GetsTilesFromBothEndsOfTheGrid() throws Exception {
        StandIn.signIn();
        WeatherMap map = WeatherMapTest.loadMap();
        // At zoom 3 the grid has 8 columns of 45 degrees each; a view centred on 179E crosses 180
        // into column 0.
        map.moveCamera(new LatLng(0, 179), 3);
        map.addLayer(MapStyleLayer.class, new MapStyleLayerOptions("light"));
        // ends[0] and ends[1] flip to true once a visible tile of column 0 or column 7 is seen; an
        // array is used so the lambda can update them.
        boolean[] ends = new boolean[2];
        WeatherMapAnimationTest.runUntil(() -> {
            for (GroundOverlay overlay : map.googleMap.getGroundOverlays()) {
                if (!overlay.isVisible()) continue;
                // Column 0 starts at 180 W, column 7 (of 8 at zoom 3) at 135 E.
                ends[0] |= Math.abs(overlay.getBounds().southwest.longitude + 180) < 1e-6;
                // Column 7's south-west longitude is 7 * 45 - 180 = 135; the 1e-6 tolerance
                // absorbs floating error.
                ends[1] |= Math.abs(overlay.getBounds().southwest.longitude - 135) < 1e-6;
            }
            return ends[0] && ends[1];
        });
        map.invalidate();
    }

    @Test
    public void lightningFramesShowTheStrikesOfTheirOwnWindow() throws Exception {
        StandIn.signIn();
        WeatherMap map = WeatherMapTest.loadMap();
        map.moveCamera(new LatLng(35.7, -97), 6);
        List<String> drawn = new ArrayList<>();
        LightningStrikesContract.Presenter presenter = new LightningStrikesContract.Presenter() {
            @Override public void presentLightningStrikes(List<LightningStrike> strikes) {
                // A TreeSet keeps the distinct intensities, truncated to int, in ascending order,
                // so each logged entry does not depend on the order of the strikes.
                TreeSet<Integer> intensities = new TreeSet<>();
                for (LightningStrike strike : strikes) intensities.add((int) strike.intensity);
                drawn.add(intensities.toString());
            }
            // Removals are logged as clear, interleaved with the strike sets in call order.
            @Override public void removeLightningStrikes() { drawn.add("clear"); }
        };
        // The frames cover the map's visible region with a window of 15; the same object is passed
        // to DependedAnimation in both arguments.
        LightningStrikesAnimation frames = new LightningStrikesAnimation(presenter, map.googleMap.getProjection().getVisibleRegion(), 15);
        DependedAnimation animation = new DependedAnimation(frames, frames);
        // The two frame times are 30 * 60_000 = 1,800,000 ms apart.
        Date now = new Date(), halfHourAgo = new Date(now.getTime() - 30 * 60_000);
        int[] loaded = new int[1];

        // prepareFrames returns the number of frames it will load, 2 here; the callback stores its
        // count argument so the poll can wait until both frames have loaded.
        assertEquals(2, animation.prepareFrames(List.of(halfHourAgo, now), (a, count, all) -> loaded[0] = count));
        WeatherMapAnimationTest.runUntil(() -> loaded[0] == 2);
        animation.startAnimation();
        animation.updateFrame(now);          // strikes 2 and 10 minutes old
        animation.updateFrame(halfHourAgo);  // the one 40 minutes old
        animation.cancelAnimation();         // drops the fetched frames
        // After cancelAnimation, this update draws no strike set: the expected log ends with
        // clear, not with a third intensity list.
        animation.updateFrame(now);
        assertEquals(List.of("clear", "clear", "[-12, 25]", "clear", "[-8]", "clear"), drawn);
    }

    @Test
    public void nationalFutureLoadersJoinRadarAndFutureInstancesAndAskEachProductForItsOwnTimes() throws Exception {
        StandIn.signIn();
        // Joins two TileProductInstancesLoader objects that differ only in product code.
        NationalFutureProductInstancesLoader instances = new NationalFutureProductInstancesLoader(
                new TileProductInstancesLoader("C39-0x0302-0", "Mask1-Mercator", 3, 0),
                new TileProductInstancesLoader("C39-0x0309-0", "Mask1-Mercator", 3, 0));
        List<ProductInstance> joined = new ArrayList<>();
        String[] forecast = new String[1];
        // The callback collects the joined list and the forecast time; onDataNotAvailable records
        // nothing, which leaves joined empty.
        instances.requestProductInstances(new WMSProductInstancesDataSource.InstancesCallback() {
            @Override public void onInstancesLoaded(List<ProductInstance> list, String forecastTime) {
                joined.addAll(list);
                forecast[0] = forecastTime;
            }
            @Override public void onDataNotAvailable() { }
        });
        WeatherMapAnimationTest.runUntil(() -> !joined.isEmpty());

        // Three radar instances up to now and three valid times of the future run, with its issue time.
        List<ProductInstance> past = new ArrayList<>(), future = new ArrayList<>();
        // Each instance goes to future or past depending on whether its date is after the current
        // time, read separately for each instance.
        for (ProductInstance instance : joined) (instance.date.after(new Date()) ? future : past).add(instance);
        assertEquals(3, past.size());
        assertEquals(3, future.size());
        assertNotNull(forecast[0]);

        // Each time exists only in its own product, so a frame for each shows the right product was asked.
        NationalFutureProductWMSLoader wms = new NationalFutureProductWMSLoader("C39-0x0302-0", "C39-0x0309-0", "Mask1-Mercator");
        // The frame rect is 300 by 200 pixels, with its two corner points given in projected
        // coordinates.
        MapHelper.WMSMapRect rect = new MapHelper.WMSMapRect(new android.graphics.Rect(0, 0, 300, 200),
                new android.graphics.PointF(-9000000f, 5000000f), new android.graphics.PointF(-11000000f, 3000000f), 300, 200);
        // A future instance and a past one are each requested with the same forecast time; a
        // non-null frame for each shows that each was served.
        assertNotNull(wms.requestWMSFrame(rect, future.get(0), forecast[0]));
        assertNotNull(wms.requestWMSFrame(rect, past.get(0), forecast[0]));
    }

    /** Whether only the layer's WMS image shows: every tile hidden, the image over the aligned view. */
    static boolean onlyImageShows(WeatherMap map, GroundOverlay image, AnimationLayer layer) {
        // Any overlay other than the image that is visible and not fully transparent fails the
        // check; tiles may stay visible only if their transparency is 1.
        for (GroundOverlay overlay : map.googleMap.getGroundOverlays())
            if (overlay != image && overlay.isVisible() && overlay.getTransparency() < 1) return false;
        // The image must be visible, cover exactly the layer's aligned visible region, and have a
        // bitmap 300 pixels wide.
        return image.isVisible() && image.getBounds().equals(layer.getAlignedVisibleRegion())
                && image.getImage().getBitmap().getWidth() == 300;
    }

    @Test
    public void tileProductShowsTheNewestInstancesTilesFromTheCacheAndAnimatesAsOneImage() throws Exception {
        StandIn.signIn();
        WeatherMap map = WeatherMapTest.loadMap();
        map.moveCamera(new LatLng(35, -97), 5);
        // Reads the newest instance before the layer is added, giving the first of the two
        // accepted values for the layer's timestamp.
        ProductInstanceArray before = StandIn.await(c -> new ProductInstancesRequest("C39-0x0302-0", "Standard-Mercator", 1).executeAsync(c));
        TileProductLayer layer = map.addLayer(TileProductLayer.class,
                new TileProductLayerOptions("Radar", "C39-0x0302-0", "Standard-Mercator", 5).instancesLimit(3));
        WeatherMapAnimationTest.runUntil(() -> viewCovered(map));

        // The tiles are the newest instance's (asked before and after, as a new one may come between),
        // and their bytes are kept in the SQLite cache.
        ProductInstanceArray newest = StandIn.await(c -> new ProductInstancesRequest("C39-0x0302-0", "Standard-Mercator", 1).executeAsync(c));
        assertTrue(java.util.List.of(before.get(0).time, newest.get(0).time).contains(layer.mTileProductLoader.getTimestamp()));
        // Column 7, row 19 at zoom 5 holds 35N 97W; the tile is keyed by the product code's
        // hashCode, just as the style layer's tile is keyed by its style name's.
        assertNotNull(layer.tileManager.tileCacheDb.getTile("C39-0x0302-0".hashCode(), 5, 7, 19));

        // Playing hides the tiles under one WMS image of the view, stepping through the three instances.
        WeatherMapAnimationTest.Recorder recorder = new WeatherMapAnimationTest.Recorder();
        map.setAnimationListener(recorder);
        map.setAnimationStep(100);
        assertTrue(map.startAnimation());
        // Waits for three progress reports; total must then be 3, the instancesLimit given in the
        // options.
        WeatherMapAnimationTest.runUntil(() -> recorder.progress.size() >= 3);
        assertEquals(3, recorder.total);
        assertTrue(onlyImageShows(map, layer.wmsOverlay, layer));
        // Stopping drops the WMS overlay reference, and the tiles cover the view again.
        map.stopAnimation();
        assertNull(layer.wmsOverlay);
        assertTrue(viewCovered(map));

        // Taken off the map while it plays, the layer takes its animation image with it.
        assertTrue(map.startAnimation());
        // Waits for the new animation image to be visible, so the removal below happens during
        // play.
        WeatherMapAnimationTest.runUntil(() -> layer.wmsOverlay != null && layer.wmsOverlay.isVisible());
        map.removeLayer(layer);
        // No ground overlay remains after removal, neither tiles nor the image.
        assertTrue(map.googleMap.getGroundOverlays().isEmpty());
        map.stopAnimation();
        map.invalidate();
    }

    @Test
    public void nationalFutureLayerPlaysFromRadarIntoFutureFramesOverItsTiles() throws Exception {
        StandIn.signIn();
        WeatherMap map = WeatherMapTest.loadMap();
        map.moveCamera(new LatLng(35, -97), 5);
        NationalFutureProductLayerOptions options = new NationalFutureProductLayerOptions("National", 5);
        options.instancesLimit = 3;
        NationalFutureProductLayer layer = map.addLayer(NationalFutureProductLayer.class, options);
        WeatherMapAnimationTest.runUntil(() -> viewCovered(map));

        WeatherMapAnimationTest.Recorder recorder = new WeatherMapAnimationTest.Recorder();
        map.setAnimationListener(recorder);
        map.setAnimationStep(100);
        assertTrue(map.startAnimation());
        // Waits until the listener has reported progress for every frame in the total.
        WeatherMapAnimationTest.runUntil(() -> recorder.total > 0 && recorder.progress.size() >= recorder.total);
        assertTrue(onlyImageShows(map, layer.wmsOverlay, layer));
        // The timeline runs every 5 minutes from the radar's past frames into the future run's.
        Date now = new Date();
        // Only the first total recorded times are checked, which is one pass through the timeline.
        List<Date> times = recorder.times.subList(0, recorder.total);
        assertTrue(times.get(0).before(now) && times.get(times.size() - 1).after(now));
        // Consecutive frames must be exactly 5 * 60_000 = 300,000 ms apart, including the step
        // from the past frames into the future run.
        for (int i = 1; i < times.size(); i++)
            assertEquals(5 * 60_000, times.get(i).getTime() - times.get(i - 1).getTime());
        map.stopAnimation();
        // Unlike the tile layer, this layer keeps its WMS overlay after stopping, but hidden.
        assertFalse(layer.wmsOverlay.isVisible());
        assertTrue(viewCovered(map));
        map.invalidate();
    }
}
