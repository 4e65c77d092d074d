package com.bradanor.velocityweather.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.bradanor.velocityweather.Core.SDKConfiguration;
import com.bradanor.velocityweather.Map.Layers.StyleLayer.MapStyleLayer;
import com.bradanor.velocityweather.Map.Layers.StyleLayer.MapStyleLayerOptions;
import com.bradanor.velocityweather.StandIn;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageryLayersTest {

    /** Whether every corner of the view lies on a shown tile. */
    static boolean viewCovered(WeatherMap map) {
        LatLngBounds view = map.googleMap.getProjection().getVisibleRegion().latLngBounds;
        double dLat = (view.northeast.latitude - view.southwest.latitude) / 100, dLon = (view.northeast.longitude - view.southwest.longitude) / 100;
        for (LatLng corner : List.of(new LatLng(view.southwest.latitude + dLat, view.southwest.longitude + dLon),
                new LatLng(view.northeast.latitude - dLat, view.northeast.longitude - dLon),
                new LatLng(view.southwest.latitude + dLat, view.northeast.longitude - dLon),
                new LatLng(view.northeast.latitude - dLat, view.southwest.longitude + dLon))) {
            boolean shown = false;
            for (GroundOverlay overlay : map.googleMap.getGroundOverlays())
                shown |= overlay.isVisible() && overlay.getTransparency() == 0 && overlay.getBounds().contains(corner);
            if (!shown) return false;
        }
        return true;
    }

    @Test
    public void styleTilesCoverTheViewAndComeBackFromTheTileCache() throws Exception {
        StandIn.signIn();
        WeatherMap map = WeatherMapTest.loadMap();
        map.moveCamera(new LatLng(35, -97), 5);
        MapStyleLayer layer = map.addLayer(MapStyleLayer.class, new MapStyleLayerOptions("dark").zIndex(0.1f));
        WeatherMapAnimationTest.runUntil(() -> viewCovered(map));

        // Each tile is the style's: its background, crossed by the 10-degree graticule.
        for (GroundOverlay overlay : map.googleMap.getGroundOverlays()) {
            Bitmap tile = overlay.getImage().getBitmap();
            assertEquals(256, tile.getWidth());
            assertEquals(0.1f, overlay.getZIndex(), 0);
            int background = 0, grid = 0;
            for (int x = 0; x < 256; x++)
                for (int y = 0; y < 256; y++) {
                    background += tile.getPixel(x, y) == 0xFF1E2328 ? 1 : 0;
                    grid += tile.getPixel(x, y) == 0xFF5A6470 ? 1 : 0;
                }
            assertTrue(background > 250 * 250 && grid > 0);
        }
        // Tile 7, 19 (from the south-west) at zoom 5 holds 35N 97W; its bytes are in the SQLite cache.
        assertNotNull(layer.tileManager.tileCacheDb.getTile("dark".hashCode(), 5, 7, 19));

        // With a key the server refuses, the tiles shown again after a trip away come from the cache.
        SDKConfiguration.setSharedAccessKeyAndSecret("refused", "refused");
        try {
            map.moveCamera(new LatLng(-35, 100), 5);
            WeatherMapAnimationTest.runUntil(() -> map.googleMap.getGroundOverlays().isEmpty());
            map.moveCamera(new LatLng(35, -97), 5);
            WeatherMapAnimationTest.runUntil(() -> viewCovered(map));
        } finally {
            StandIn.signIn();
            map.invalidate();
        }
    }
}
