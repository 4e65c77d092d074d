package com.bradanor.velocityweather.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileProductLayer;
import com.bradanor.velocityweather.StandIn;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MapController2;
import unnamed.ZoomRadarConfig;

/** The forecast SDK's map controller from the other version, on the stand-in map and server. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionMapTest {

    @Test
    public void theChosenRadarMapTypeAndCameraAreKeptAcrossARestart() throws Exception {
        StandIn.signIn();
        Context context = RuntimeEnvironment.getApplication();
        MapController2 controller = new MapController2(context, false);
        controller.attachMap(WeatherMapTest.loadMap());
        assertTrue(controller.getMap().getLayersByType(TileProductLayer.class).isEmpty());

        // The layer selection screen's answer: the radar product on a hybrid map.
        controller.loadFromIntent(new Intent().putExtra("selectedOverlay", 0).putExtra("mapType", GoogleMap.MAP_TYPE_HYBRID));
        controller.moveTo(35.4, -97.6, 6f, true, false);
        controller.showLegend();

        MapController2 restarted = new MapController2(context, false);
        WeatherMap map = WeatherMapTest.loadMap();
        restarted.attachMap(map);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        CameraPosition camera = map.getCameraPosition();
        assertEquals(35.4, camera.target.latitude, 1e-5);
        assertEquals(-97.6, camera.target.longitude, 1e-5);
        assertEquals(6f, camera.zoom, 0);
        assertEquals(ZoomRadarConfig.getInstance().getRadarProduct(), restarted.getOverlay().code);
        TileProductLayer radar = map.getLayersByType(TileProductLayer.class).get(0);
        assertEquals(ZoomRadarConfig.getInstance().getRadarProduct(), radar.getProductCode());
        WeatherMapAnimationTest.runUntil(() -> !map.googleMap.getGroundOverlays().isEmpty());
    }

    @Test
    public void movesOutsideTheWorldAreDroppedAndMinusOneKeepsTheZoom() {
        MapController2 controller = new MapController2(RuntimeEnvironment.getApplication(), false);
        assertFalse(controller.resetOverlays());
        WeatherMap map = WeatherMapTest.loadMap();
        controller.attachMap(map);
        controller.moveTo(40, -100, 7f, false, false);
        controller.moveTo(91, -100, 3f, false, false);
        controller.moveTo(30, -90, -1f, false, false);
        assertEquals(new LatLng(30, -90), map.getCameraPosition().target);
        assertEquals(7f, map.getCameraPosition().zoom, 0);
    }
}
