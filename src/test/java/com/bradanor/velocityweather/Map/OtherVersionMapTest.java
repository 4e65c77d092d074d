/*
 * Drives MapController2 and its MapFragment screen over a WeatherMap. It checks that the chosen
 * radar overlay, map type and camera return on a new controller or a recreated activity, that
 * out-of-range moves are dropped, and that saved places are pinned with their weather. Controller
 * tests attach a loaded WeatherMap directly. Screen tests host MapFragment in a FragmentActivity
 * through show, which waits until the controller reports the map ready. Tests share state through
 * the LocationStore and SelectionManager singletons, which savedPlaces resets, and through the
 * "MapsConfiguration" preferences, which the recreation test clears first.
 */
package com.bradanor.velocityweather.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileProductLayer;
import com.bradanor.velocityweather.StandIn;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.ui.maps.MapLayerSelectionV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppComponentHolder;
import unnamed.LocationStore;
import unnamed.MapController2;
import unnamed.MapFragment;
import unnamed.MapOverlay;
import unnamed.SelectionManager;
import unnamed.ZoomRadarConfig;

/** The forecast SDK's map controller from the other version, on the stand-in map and server. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionMapTest {

    @Test
    public void theChosenRadarMapTypeAndCameraAreKeptAcrossARestart() throws Exception {
        // Signs in within the test, because this class has no @BeforeClass step.
        StandIn.signIn();
        Context context = RuntimeEnvironment.getApplication();
        MapController2 controller = new MapController2(context, false);
        controller.attachMap(WeatherMapTest.loadMap());
        // Before an overlay is chosen, the attached map has no TileProductLayer.
        assertTrue(controller.getMap().getLayersByType(TileProductLayer.class).isEmpty());

        // The layer selection screen's answer: the radar product on a hybrid map.
        controller.loadFromIntent(new Intent().putExtra("selectedOverlay", 0).putExtra("mapType", GoogleMap.MAP_TYPE_HYBRID));
        controller.moveTo(35.4, -97.6, 6f, true, false);
        controller.showLegend();

        // The second controller gets nothing from the first, so the assertions below hold only if
        // the first controller's choices were stored where a new controller reads them on
        // attachMap.
        MapController2 restarted = new MapController2(context, false);
        WeatherMap map = WeatherMapTest.loadMap();
        restarted.attachMap(map);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        CameraPosition camera = map.getCameraPosition();
        assertEquals(35.4, camera.target.latitude, 1e-5);
        assertEquals(-97.6, camera.target.longitude, 1e-5);
        assertEquals(6f, camera.zoom, 0);
        // The restored overlay's code equals the configured radar product, so overlay index 0
        // resolves to that product.
        assertEquals(ZoomRadarConfig.getInstance().getRadarProduct(), restarted.getOverlay().code);
        TileProductLayer radar = map.getLayersByType(TileProductLayer.class).get(0);
        assertEquals(ZoomRadarConfig.getInstance().getRadarProduct(), radar.getProductCode());
        // Waits until a ground overlay appears, meaning the restored radar layer has actually
        // drawn its product.
        WeatherMapAnimationTest.runUntil(() -> !map.googleMap.getGroundOverlays().isEmpty());
    }

    @Test
    public void movesOutsideTheWorldAreDroppedAndMinusOneKeepsTheZoom() {
        MapController2 controller = new MapController2(RuntimeEnvironment.getApplication(), false);
        // With no map attached yet, resetOverlays answers false.
        assertFalse(controller.resetOverlays());
        WeatherMap map = WeatherMapTest.loadMap();
        controller.attachMap(map);
        controller.moveTo(40, -100, 7f, false, false);
        // Latitude 91 lies outside the valid range of -90 to 90, so this move is ignored and zoom
        // 7 remains.
        controller.moveTo(91, -100, 3f, false, false);
        // A zoom of -1 moves the target but keeps the current zoom, so the camera ends at 30, -90
        // at zoom 7.
        controller.moveTo(30, -90, -1f, false, false);
        assertEquals(new LatLng(30, -90), map.getCameraPosition().target);
        assertEquals(7f, map.getCameraPosition().zoom, 0);
    }

    /** The forecast SDK's map screen, added to a FragmentActivity as the SDK adds its screens, once its map is shown. */
    static MapFragment show(ActivityController<FragmentActivity> host) throws Exception {
        // Adds the fragment only when none is tagged "map"; after recreate the fragment manager
        // restores the tagged fragment, so show reuses it instead of adding a second.
        if (host.get().getSupportFragmentManager().findFragmentByTag("map") == null)
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MapFragment(), "map").commitNow();
        MapFragment screen = (MapFragment) host.get().getSupportFragmentManager().findFragmentByTag("map");
        // Waits until the controller reports the map ready, so callers can read its GoogleMap
        // straight away.
        StandIn.runUntil(() -> screen.mapController.isMapReady());
        return screen;
    }

    static GoogleMap googleMap(MapFragment screen) {
        // Reaches the GoogleMap through the controller's WeatherMap.
        return screen.mapController.getMap().googleMap;
    }

    /**
     * Returns the first marker whose title equals the given one, or null when no marker has it.
     */
    static Marker marker(GoogleMap map, String title) {
        for (Marker marker : map.getMarkers())
            if (title.equals(marker.getTitle()))
                return marker;
        return null;
    }

    static void savedPlaces() throws Exception {
        StandIn.signIn();
        // Initializes the app component before the stores below are used.
        AppComponentHolder.getInstance().initialize(RuntimeEnvironment.getApplication());
        // Setting the singleton fields to null drops any places or selection left by an earlier
        // test in the same process.
        LocationStore.instance = null;
        SelectionManager.instance = null;
        // The order of addition matters: Norman is added first, and the next test reads it back as
        // copyLocations().get(0).
        LocationStore.getInstance().addLocation(new MapOverlay(35.22, -97.44, null, "Norman"));
        LocationStore.getInstance().addLocation(new MapOverlay(36.15, -95.99, null, "Tulsa"));
    }

    @Test
    public void theMapScreenPinsTheSavedPlacesAndATappedPinShowsItsWeather() throws Exception {
        savedPlaces();
        MapOverlay norman = LocationStore.getInstance().copyLocations().get(0);
        SelectionManager.getInstance().setSelectedLocationId(norman.getId());   // the screen loads its weather
        MapFragment screen = show(Robolectric.buildActivity(FragmentActivity.class).setup());
        GoogleMap map = googleMap(screen);
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers())
            titles.add(marker.getTitle());
        // Sorted so the check does not depend on the order in which the map returns markers.
        java.util.Collections.sort(titles);
        assertEquals(List.of("Norman", "Tulsa"), titles);

        // The window's weather text is built from the current conditions, so the test waits for
        // them to load before reading it.
        StandIn.runUntil(() -> norman.getCurrentConditions() != null);
        Marker pin = marker(map, "Norman");
        map.performMarkerClick(pin);
        assertTrue(pin.isInfoWindowShown());
        View window = map.getInfoWindowAdapter().getInfoWindow(pin);
        assertEquals("Norman", ((TextView) window.findViewById(R.id.caption)).getText().toString());
        String weather = ((TextView) window.findViewById(R.id.textView1)).getText().toString();
        // The expected first field is the current temperature in the configured units, rounded,
        // followed by the º sign; for example, 21.6 becomes "22º". It is compared with the window
        // text before the first comma.
        assertEquals(Math.round(norman.getCurrentConditions().temperature.getValue(
                ZoomRadarConfig.getInstance().getTemperatureUnits(), ZoomRadarConfig.getInstance().getTemperatureUnits())) + "\u00ba",
                weather.split(",")[0]);
    }

    @Test
    public void theRadarAndMapTypeChosenOnTheLayerScreenAndTheCameraComeBackAfterARecreation() throws Exception {
        savedPlaces();
        // Clearing the preferences removes choices stored by earlier tests, so the map starts
        // without a tile product layer.
        RuntimeEnvironment.getApplication().getSharedPreferences("MapsConfiguration", Context.MODE_PRIVATE).edit().clear().commit();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MapFragment screen = show(host);
        assertTrue(screen.mapController.getMap().getLayersByType(TileProductLayer.class).isEmpty());

        // The menu's layers item opens the layer selection; the radar and the hybrid map are picked there.
        screen.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(unnamed.ResourceIds.mapOverlay));
        // The screen starts the selection for a result; Robolectric records the intent instead of
        // launching it.
        Intent opened = shadowOf(host.get()).getNextStartedActivityForResult().intent;
        assertEquals(MapLayerSelectionV2.class.getName(), opened.getComponent().getClassName());
        // The selection activity is built from the recorded intent, so its result can be delivered
        // back to the host.
        MapLayerSelectionV2 layers = Robolectric.buildActivity(MapLayerSelectionV2.class, opened).setup().get();
        ((ListView) layers.findViewById(R.id.map_layer_overlays)).performItemClick(null, 0, 0);
        ((ListView) layers.findViewById(R.id.map_layer_types)).performItemClick(null, 2, 2);
        // The host is paused before the result arrives and resumed after, as happens when an
        // activity returns to the foreground.
        host.pause();
        // Delivers the selection screen's result intent to the host as RESULT_OK, for the request
        // that opened it.
        shadowOf(host.get()).receiveResult(opened, Activity.RESULT_OK, shadowOf(layers).getResultIntent());
        host.resume();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, googleMap(screen).getMapType());
        assertEquals(ZoomRadarConfig.getInstance().getRadarProduct(),
                screen.mapController.getMap().getLayersByType(TileProductLayer.class).get(0).getProductCode());

        // The camera is moved on GoogleMap directly, not through the controller; it must still
        // come back after the recreation.
        googleMap(screen).moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.4, -97.6), 6f));   // the user's pan
        // recreate destroys and rebuilds the activity, so show then waits on the restored
        // fragment's new map.
        host.recreate();
        MapFragment again = show(host);
        // Reference inequality proves that a new fragment instance took over.
        assertTrue(again != screen);
        GoogleMap map = googleMap(again);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        assertEquals(35.4, map.getCameraPosition().target.latitude, 1e-5);
        assertEquals(-97.6, map.getCameraPosition().target.longitude, 1e-5);
        assertEquals(6f, map.getCameraPosition().zoom, 0);
        // The saved places are pinned again on the recreated screen.
        assertNotNull(marker(map, "Tulsa"));
        TileProductLayer radar = again.mapController.getMap().getLayersByType(TileProductLayer.class).get(0);
        assertEquals(ZoomRadarConfig.getInstance().getRadarProduct(), radar.getProductCode());
        StandIn.runUntil(() -> !map.getGroundOverlays().isEmpty());
    }
}
