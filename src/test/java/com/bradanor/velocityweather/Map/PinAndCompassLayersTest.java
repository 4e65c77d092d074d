/*
 * Checks three pin layers (METAR pin, favourite places and point query) and CompassLayer on a
 * loaded WeatherMap. The pin tests place a pin and wait for the server lookup with waitFor. They
 * then read the window built by the map's info-window adapter, along with the models passed to the
 * layer's listener. The compass test feeds location fixes through Robolectric's location manager
 * shadow and a rotation-vector event through its sensor manager shadow. It checks the marker and
 * the camera as the layer changes state. windowText and windowVisibility read getInfoWindow, while
 * infoText reads getInfoContents; each test uses the one its layer's adapter fills.
 */
package com.bradanor.velocityweather.Map;

import static com.bradanor.velocityweather.Map.StormAndTropicalLayersTest.infoText;
import static com.bradanor.velocityweather.Map.StormAndTropicalLayersTest.waitFor;
import static com.bradanor.velocityweather.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.PointQuery.PointQuery;
import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Core.Models.ProductInstanceArray;
import com.bradanor.velocityweather.Core.Requests.ProductInstancesRequest;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.Map.Layers.Compass.CompassLayer;
import com.bradanor.velocityweather.Map.Layers.Compass.CompassLayerOptions;
import com.bradanor.velocityweather.Map.Layers.FavoritePlaces.FavoritePlace;
import com.bradanor.velocityweather.Map.Layers.FavoritePlaces.FavoritePlacesLayer;
import com.bradanor.velocityweather.Map.Layers.FavoritePlaces.FavoritePlacesLayerOptions;
import com.bradanor.velocityweather.Map.Layers.MetarPin.MetarPinData;
import com.bradanor.velocityweather.Map.Layers.MetarPin.MetarPinLayer;
import com.bradanor.velocityweather.Map.Layers.MetarPin.MetarPinLayerOptions;
import com.bradanor.velocityweather.Map.Layers.PointQuery.PointQueryLayer;
import com.bradanor.velocityweather.R;
import com.bradanor.velocityweather.StandIn;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The pin layers (METAR pin, favourite places, point query) and the compass, added to a WeatherMap
 * by class; the pins look their places up on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PinAndCompassLayersTest {

    @BeforeClass
    public static void signIn() throws Exception {
        StandIn.signIn();
    }

    /**
     * Builds the marker's full window through getInfoWindow and returns the text of the TextView
     * with the given id; if the adapter returns null, the call on view throws.
     */
    static String windowText(GoogleMap map, Marker marker, int id) {
        View view = map.getInfoWindowAdapter().getInfoWindow(marker);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Returns the visibility constant (VISIBLE, GONE and so on) of one child of the marker's full
     * window.
     */
    static int windowVisibility(GoogleMap map, Marker marker, int id) {
        return map.getInfoWindowAdapter().getInfoWindow(marker).findViewById(id).getVisibility();
    }

    @Test
    public void metarPinShowsThePlaceItsObservationAndAlertsAndLooksUpAgainWhenDragged() throws Exception {
        WeatherMap map = WeatherMapTest.loadMap();
        GoogleMap g = map.googleMap;
        MetarPinLayer layer = map.addLayer(MetarPinLayer.class, new MetarPinLayerOptions());
        List<MetarPinData> shown = new ArrayList<>();
        // Collects one MetarPinData each time a lookup completes, so the list size counts the
        // finished lookups.
        layer.setOnMetarPinShowListener(shown::add);

        // showMetarPin adds the marker at once, while its lookup runs asynchronously.
        layer.showMetarPin(new LatLng(35.468, -97.516));
        // Until the lookup answers, the pin's window is left to the map's default one.
        Marker pin = g.getMarkers().get(0);
        // A null from getInfoWindow tells GoogleMap to use its default window.
        assertNull(g.getInfoWindowAdapter().getInfoWindow(pin));
        // The first lookup is done when one entry arrives; the window is then shown without any
        // click.
        waitFor(() -> shown.size() == 1);
        assertTrue(pin.isInfoWindowShown());
        assertEquals("KOKC", shown.get(0).getCondition().station.stationId);
        assertTrue(windowText(g, pin, R.id.wm_infoWindow_TextView_title).startsWith("Oklahoma City"));
        // Inside the tornado warning: its type follows the temperature, and the arrow shows.
        assertTrue(windowText(g, pin, R.id.wm_infoWindow_TextView_subtitle).endsWith(" Tornado Warning"));
        // The arrow image is visible because the pin lies inside an alert.
        assertEquals(View.VISIBLE, windowVisibility(g, pin, R.id.wm_infoWindow_ImageView_arrowImage));

        // Dragged to Chickasha, outside any alert: the observation's weather follows instead.
        g.performMarkerDrag(pin, new LatLng(35.097, -97.967));
        waitFor(() -> shown.size() == 2);
        assertEquals("KCHK", shown.get(1).getCondition().station.stationId);
        assertTrue(windowText(g, pin, R.id.wm_infoWindow_TextView_subtitle).endsWith(" Light rain"));
        // Outside any alert, the arrow is GONE and the weather image is VISIBLE, the reverse of
        // the warning case.
        assertEquals(View.GONE, windowVisibility(g, pin, R.id.wm_infoWindow_ImageView_arrowImage));
        assertEquals(View.VISIBLE, windowVisibility(g, pin, R.id.wm_infoWindow_ImageView_weatherImage));
    }

    @Test
    public void favoritePlacesAddEachPlaceOnceAndRemoveIt() throws Exception {
        WeatherMap map = WeatherMapTest.loadMap();
        GoogleMap g = map.googleMap;
        FavoritePlacesLayer layer = map.addLayer(FavoritePlacesLayer.class, new FavoritePlacesLayerOptions());
        List<FavoritePlace> clicked = new ArrayList<>();
        // The listener receives a FavoritePlace for each click, and also when a nearby tap shows
        // an existing place, as the count of 2 below shows.
        layer.setFavoritePlacesListener(clicked::add);
        LatLng tulsa = new LatLng(36.154, -95.993);

        // Adding by coordinate starts a server lookup; the marker appears only when that lookup
        // answers.
        layer.addFavoritePlace(tulsa);
        waitFor(() -> g.getMarkers().size() == 1);
        Marker pin = g.getMarkers().get(0);
        g.performMarkerClick(pin);
        assertTrue(pin.isInfoWindowShown());
        assertTrue(clicked.get(0).placemark.fullName.startsWith("Tulsa"));
        assertTrue(windowText(g, pin, R.id.wm_infoWindow_TextView_subtitle).endsWith(" Severe Thunderstorm Warning"));

        // A tap within 10 m of a place shows that place instead of adding another.
        layer.addFavoritePlace(new LatLng(36.15403, -95.99303));
        // A single idle instead of waitFor, because no new marker is expected; it only runs the
        // work already posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, g.getMarkers().size());
        // The repeat tap reaches the listener a second time instead of adding a marker.
        assertEquals(2, clicked.size());

        // The place is removed by the same coordinate it was added with, and its marker goes
        // immediately.
        layer.removeFavoritePlace(tulsa);
        assertTrue(g.getMarkers().isEmpty());

        // Chickasha is outside any alert: its window shows the temperature and the weather.
        layer.addFavoritePlace(Placemark.builder(new LatLng(35.097, -97.967), "Chickasha").build());
        waitFor(() -> g.getMarkers().size() == 1);
        // The pattern requires a number, a space, the unit letter C or F, a space and the weather,
        // for example "14.5 C Light rain".
        assertTrue(windowText(g, g.getMarkers().get(0), R.id.wm_infoWindow_TextView_subtitle).matches("[0-9.]+ [CF] Light rain"));
    }

    @Test
    public void pointQueryPinShowsOneQueryAtATime() throws Exception {
        WeatherMap map = WeatherMapTest.loadMap();
        GoogleMap g = map.googleMap;
        // await blocks on executeAsync; asking for one instance gives the latest, which both point
        // queries then share so that they refer to the same time.
        ProductInstance latest = ((ProductInstanceArray) await(
                new ProductInstancesRequest("C39-0x0302-0", "Standard-Mercator", 1)::executeAsync)).get(0);
        PointQuery atCell = await(VelocityWeatherAPI.pointQuery().getPointQuery("C39-0x0302-0",
                "Standard-Mercator", latest, new LatLng(35.47, -97.52))::executeAsync);
        PointQuery clear = await(VelocityWeatherAPI.pointQuery().getPointQuery("C39-0x0302-0",
                "Standard-Mercator", latest, new LatLng(45, -120))::executeAsync);
        PointQueryLayer layer = map.addLayer(PointQueryLayer.class, new LayerOptions());
        List<PointQuery> shown = new ArrayList<>();
        layer.setOnPointQueryClickListener(shown::add);

        // showPointQuery takes an already fetched query, so the pin and its open window appear
        // synchronously, without waitFor.
        layer.showPointQuery(new LatLng(35.47, -97.52), atCell);
        Marker pin = g.getMarkers().get(0);
        assertTrue(pin.isInfoWindowShown());
        assertEquals(atCell.getDescription(), infoText(g, pin, R.id.wm_infoWindow_TextView_title));

        // A second show moves the single pin instead of adding another, so the count stays at 1.
        layer.showPointQuery(new LatLng(45, -120), clear);
        assertEquals(1, g.getMarkers().size());
        assertEquals("No echo", infoText(g, g.getMarkers().get(0), R.id.wm_infoWindow_TextView_title));
        // No marker was clicked, yet the listener holds both queries in order: each showPointQuery
        // call reports its query.
        assertEquals(List.of(atCell, clear), shown);

        // hidePointQuery removes the pin and clears the stored location to null.
        layer.hidePointQuery();
        assertTrue(g.getMarkers().isEmpty());
        assertNull(layer.getLocation());
    }

    /**
     * Builds a GPS fix at the given time in milliseconds.
     */
    private static Location fix(double latitude, double longitude, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(time);
        // Elapsed realtime is set from the same milliseconds (1000 ms gives 1,000,000,000 ns), so
        // both time fields advance together from fix to fix.
        location.setElapsedRealtimeNanos(time * 1_000_000);
        return location;
    }

    @Test
    public void compassFollowsTheLocationUntilTouchedAndTurnsWithTheHeadingWhileInView() {
        WeatherMap map = WeatherMapTest.loadMap();
        GoogleMap g = map.googleMap;
        Context context = map.context;
        // Location permissions are granted on the Application shadow before the layer is added.
        shadowOf((Application) context.getApplicationContext()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Seeds the last known fix that FOLLOWING centres on at once, before any update arrives.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(35.47, -97.52, 1000));
        CompassLayer layer = map.addLayer(CompassLayer.class, new CompassLayerOptions());
        Marker marker = g.getMarkers().get(0);
        // The layer adds its marker on add but keeps it hidden until a state is chosen.
        assertFalse(marker.isVisible());

        // FOLLOWING shows the marker and moves the camera to the last known fix.
        layer.setState(CompassLayer.FOLLOWING);
        assertTrue(marker.isVisible());
        assertEquals(new LatLng(35.47, -97.52), map.getCameraPosition().target);
        locations.simulateLocation(fix(35.5, -97.4, 2000));
        // Idling the main looper runs the location callback; after it, both the marker and the
        // camera have moved to the new fix.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new LatLng(35.5, -97.4), marker.getPosition());
        assertEquals(new LatLng(35.5, -97.4), map.getCameraPosition().target);

        // A touch on the map ends following: the marker still moves, the camera stays.
        map.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        locations.simulateLocation(fix(35.6, -97.3, 3000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new LatLng(35.6, -97.3), marker.getPosition());
        // The camera stays at the previous fix, 35.5, -97.4, although the marker moved on.
        assertEquals(new LatLng(35.5, -97.4), map.getCameraPosition().target);

        // The rotation-vector sensor is registered with the sensor manager shadow before COMPASS,
        // so the layer can find it and listen to it.
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(rotation);
        layer.setState(CompassLayer.COMPASS);
        // A device turned 90 degrees clockwise from north (about the vertical axis).
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotation,
                new float[]{0, 0, (float) -Math.sqrt(0.5), (float) Math.sqrt(0.5)}).build());
        // A tolerance of 0.01 absorbs the float rounding in the conversion from the quaternion to
        // an angle.
        assertEquals(90, marker.getRotation(), 0.01);

        // Out of view the heading is no longer followed.
        map.moveCamera(new LatLng(0, 0), 10);
        // Once the camera leaves the compass position, the layer unregisters from the sensor, so
        // no listener remains and the rotation keeps its last value of 90.
        assertTrue(sensors.getListeners().isEmpty());
        assertEquals(90, marker.getRotation(), 0.01);
    }
}
