/*
 * Robolectric tests of the controllers that connect menu items and saved preferences to a
 * WeatherMap: MapController wrapped in a LayerManagerHolder, RadarLayerController with
 * NexradPreferences, and CompassLayerController with a MapFragment's GPS button. Each test loads a
 * fresh map and checks the layers, map objects and camera the controllers leave behind.
 */
package com.bradanor.velocityweather.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;

import com.bradanor.velocityweather.Map.Layers.Compass.CompassLayer;
import com.bradanor.velocityweather.Map.Layers.NWSAlertPolygons.AlertPolygonsLayer;
import com.bradanor.velocityweather.Map.Layers.Nexrad.NexradLayer;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileProductLayer;
import com.bradanor.velocityweather.StandIn;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.zenletor.threatnet.Main.Map.MapFragment;
import com.zenletor.threatnet.Main.Map.MapFragment_ViewBinding;
import com.zenletor.threatnet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CompassLayerController;
import unnamed.DefaultMenuItem;
import unnamed.LayerManagerHolder;
import unnamed.LayerMenuItem;
import unnamed.MapController;
import unnamed.NexradPreferences;
import unnamed.RadarLayerController;
import unnamed.RadarMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MapControllersTest {

    /**
     * Wraps a MapController in a new LayerManagerHolder so the tests drive the map through the
     * holder's product methods.
     */
    static LayerManagerHolder holder(MapController controller) {
        LayerManagerHolder holder = new LayerManagerHolder();
        holder.setLayerManager(controller);
        return holder;
    }

    @Test
    public void anOverlayTurnedOnShowsTheStandInsAlertsAndTurnedOffLeavesTheMap() throws Exception {
        StandIn.signIn();
        WeatherMap map = WeatherMapTest.loadMap();
        map.moveCamera(new LatLng(35, -97), 5);
        LayerManagerHolder holder = holder(new MapController(map));

        // Adding the alert item puts one AlertPolygonsLayer on the map; the poll waits for its 3
        // polygons.
        holder.addProductLayer(new DefaultMenuItem("NWS Alerts", "alert-poly"));
        WeatherMapAnimationTest.runUntil(() -> map.googleMap.getPolygons().size() == 3);
        assertEquals(1, map.getLayersByType(AlertPolygonsLayer.class).size());

        // Clearing by the same code removes both the layer and its polygons.
        holder.clearProduct("alert-poly");
        assertTrue(map.getLayersByType(AlertPolygonsLayer.class).isEmpty());
        assertTrue(map.googleMap.getPolygons().isEmpty());
    }

    /**
     * Describes each tile layer as code, instancesLimit and maxAge, e.g. C39-0x0302-0 30/2, in the
     * order the map returns them.
     */
    static List<String> limits(WeatherMap map) {
        List<String> out = new ArrayList<>();
        for (TileProductLayer layer : map.getLayersByType(TileProductLayer.class))
            out.add(layer.getProductCode() + " " + layer.instancesLimit + "/" + layer.maxAge);
        return out;
    }

    @Test
    public void tileLayersTakeTheLimitsOfTheWholeSetAndSpcProductsNoMaxAge() throws Exception {
        StandIn.signIn();
        WeatherMap map = WeatherMapTest.loadMap();
        LayerManagerHolder holder = holder(new MapController(map));
        LayerMenuItem radar = new LayerMenuItem("Radar", "C39-0x0302-0"), spc = new LayerMenuItem("Outlook", "spc-day1"),
                vrem = new LayerMenuItem("VREM", "C39-0x0304-0");
        // Every item is given the same configuration name before it is added.
        for (LayerMenuItem item : List.of(radar, spc, vrem)) item.config = "Standard-Mercator";

        holder.addModelLayer(radar);
        holder.addModelLayer(spc);
        // With two items, each layer gets a limit of 30; the spc-day1 layer has maxAge 0 where the
        // other has 2.
        assertEquals(List.of("C39-0x0302-0 30/2", "spc-day1 30/0"), limits(map));
        holder.addModelLayer(vrem);
        // Adding the third item changes the layers already on the map to a limit of 90 and maxAge
        // 3, while the new layer gets 20/3, so the limits depend on the whole set.
        assertEquals(List.of("C39-0x0302-0 90/3", "spc-day1 90/0", "C39-0x0304-0 20/3"), limits(map));
        holder.removeProduct("C39-0x0304-0");
        // Removing the third item restores the earlier values, and reset then removes every tile
        // layer.
        assertEquals(List.of("C39-0x0302-0 30/2", "spc-day1 30/0"), limits(map));
        holder.reset();
        assertTrue(limits(map).isEmpty());
    }

    @Test
    public void aChosenRadarSiteGetsItsProductLayerAndIsRememberedWithTheCamera() throws Exception {
        StandIn.signIn();
        WeatherMap map = WeatherMapTest.loadMap();
        MapController controller = new MapController(map);
        Context context = RuntimeEnvironment.getApplication();
        NexradPreferences preferences = new NexradPreferences(context);
        RadarLayerController radar = new RadarLayerController();
        radar.preferences = preferences;
        radar.radarStore = holder(controller);
        // attachMap places the site markers; the loop below picks the one at 35.3331, -97.2778.
        radar.attachMap(controller);
        GoogleMap g = map.googleMap;
        Marker ktlx = null;
        for (Marker marker : g.getMarkers())
            if (marker.getPosition().equals(new LatLng(35.3331, -97.2778))) ktlx = marker;

        // Choosing the site, then a site product, puts that product's tiles for the site on the map.
        g.performMarkerClick(ktlx);
        RadarMenuItem reflectivity = new RadarMenuItem("Reflectivity", "C39-0x031A-0");
        reflectivity.config = "Standard-Mercator";
        radar.setProduct(reflectivity);
        // The layer's product code is the site identifier and the product code joined with a
        // hyphen.
        assertEquals("KTLX-C39-0x031A-0", map.getLayersByType(TileProductLayer.class).get(0).getProductCode());
        radar.clearProduct();
        assertTrue(map.getLayersByType(TileProductLayer.class).isEmpty());

        // The site and the camera are kept for the next time the map is attached.
        map.moveCamera(new LatLng(35.5, -97.5), 7);
        // The camera at 35.5, -97.5 and zoom 7 is saved; a new NexradPreferences on the same
        // context reads it back to within 1e-4.
        preferences.saveLocation(controller.getCameraPosition());
        radar.detachMap();
        NexradPreferences again = new NexradPreferences(context);
        CameraPosition saved = again.getSavedLocation();
        assertEquals(35.5, saved.target.latitude, 1e-4);
        assertEquals(-97.5, saved.target.longitude, 1e-4);
        assertEquals(7, saved.zoom, 1e-4);
        radar.preferences = again;
        // Attaching again with the new preferences restores KTLX as the NexradLayer's selected
        // radar.
        radar.attachMap(controller);
        assertEquals("KTLX", map.getLayersByType(NexradLayer.class).get(0).mSelectedRadar.radar.identifier);
    }

    @Test
    public void gpsButtonCyclesOffCompassFollowingWithTheDevicesLocation() {
        WeatherMap map = WeatherMapTest.loadMap();
        MapController controller = new MapController(map);
        Context context = RuntimeEnvironment.getApplication();
        MapFragment fragment = new MapFragment();
        View view = LayoutInflater.from(WeatherMapTest.view.getContext()).inflate(R.layout.fragment_map, null);
        // Binding the inflated fragment_map view gives the fragment its mGPSToolButton, whose
        // state the test reads.
        new MapFragment_ViewBinding(fragment, view);
        CompassLayerController compass = new CompassLayerController();
        compass.context = context;
        compass.setListener(fragment);
        compass.setMap(controller);
        // setMap adds exactly one CompassLayer to the map.
        assertEquals(1, map.getLayersByType(CompassLayer.class).size());

        // Without a fix the button can only show off.
        compass.onCompleted();
        // State 2 is off; with no last known location, the click leaves the button there.
        assertEquals(2, fragment.mGPSToolButton.getState());

        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.47);
        fix.setLongitude(-97.52);
        fix.setTime(System.currentTimeMillis());
        // Sets the GPS provider's last known location through Robolectric's LocationManager
        // shadow, so the next click finds a fix.
        shadowOf((android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        // The camera starts away from the fix at zoom 9, so the next click has to move the camera
        // and zoom it out.
        map.moveCamera(new LatLng(30, -90), 9);

        compass.onCompleted();   // off -> compass: the map centres on the fix, no closer than zoom 7, and holds still
        // State 1 is compass; zoom 9 comes back as 7, and holding still means scroll gestures are
        // disabled.
        assertEquals(1, fragment.mGPSToolButton.getState());
        assertEquals(35.47, controller.getCameraPosition().target.latitude, 1e-6);
        assertEquals(7, controller.getCameraPosition().zoom, 1e-6);
        assertFalse(map.googleMap.getUiSettings().isScrollGesturesEnabled());
        assertTrue(contains(fragment.mGPSToolButton.getDrawableState(), R.attr.state_compass));

        compass.onCompleted();   // compass -> following, on the fix already
        // State 0 is following; scrolling is enabled again, and the button's drawable state
        // switches to state_following.
        assertEquals(0, fragment.mGPSToolButton.getState());
        assertTrue(map.googleMap.getUiSettings().isScrollGesturesEnabled());
        assertTrue(contains(fragment.mGPSToolButton.getDrawableState(), R.attr.state_following));

        compass.onCompleted();   // following -> off
        assertEquals(2, fragment.mGPSToolButton.getState());
        // release clears the controller's compassLayer field and removes the layer from the map.
        compass.release();
        assertNull(compass.compassLayer);
        assertTrue(map.getLayersByType(CompassLayer.class).isEmpty());
    }

    /**
     * Linear scan for a single attribute in a drawable state array.
     */
    static boolean contains(int[] states, int state) {
        for (int s : states) if (s == state) return true;
        return false;
    }
}
