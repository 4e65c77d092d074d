/*
 * Checks the observation layers (earthquakes, shear markers, buoys, ships, local storm reports,
 * and basic and advanced sensors), each added by class and options to a newly loaded WeatherMap.
 * Each test adds its layer and then polls with waitFor until markers appear, because answers come
 * from another thread and are delivered through the main looper. It then checks marker counts,
 * exact positions, info-window text and listener calls against the data the server returns. For
 * several layers it also checks what a filter change, camera move, refresh or removal does. The
 * helpers waitFor, markerAt and infoText are imported from StormAndTropicalLayersTest.
 */
package com.bradanor.velocityweather.Map;

import static com.bradanor.velocityweather.Map.StormAndTropicalLayersTest.infoText;
import static com.bradanor.velocityweather.Map.StormAndTropicalLayersTest.markerAt;
import static com.bradanor.velocityweather.Map.StormAndTropicalLayersTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bradanor.velocityweather.Core.Models.Observation.LocalStormReport;
import com.bradanor.velocityweather.Core.Models.Observation.Ship;
import com.bradanor.velocityweather.Core.Models.ShearMarker;
import com.bradanor.velocityweather.Map.Layers.Buoys.BuoysLayer;
import com.bradanor.velocityweather.Map.Layers.Earthquakes.EarthquakesLayer;
import com.bradanor.velocityweather.Map.Layers.Earthquakes.EarthquakesLayerOptions;
import com.bradanor.velocityweather.Map.Layers.LSR.LSRLayer;
import com.bradanor.velocityweather.Map.Layers.LSR.LSRLayerOptions;
import com.bradanor.velocityweather.Map.Layers.Sensors.Advanced.AdvancedSensorsLayer;
import com.bradanor.velocityweather.Map.Layers.Sensors.Advanced.AdvancedSensorsLayerOptions;
import com.bradanor.velocityweather.Map.Layers.Sensors.Basic.BasicSensorsLayer;
import com.bradanor.velocityweather.Map.Layers.Sensors.Basic.BasicSensorsLayerOptions;
import com.bradanor.velocityweather.Map.Layers.Sensors.SensorModel;
import com.bradanor.velocityweather.Map.Layers.ShearMarkers.ShearMarkersLayer;
import com.bradanor.velocityweather.Map.Layers.ShearMarkers.ShearMarkersLayerOptions;
import com.bradanor.velocityweather.Map.Layers.Ships.ShipsLayer;
import com.bradanor.velocityweather.R;
import com.bradanor.velocityweather.StandIn;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The observation layers, added to a WeatherMap by class, loading from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ObservationLayersTest {

    /**
     * Runs once before any test in the class, so every layer request below is made after
     * StandIn.signIn() has completed.
     */
    @BeforeClass
    public static void signIn() throws Exception {
        StandIn.signIn();
    }

    @Test
    public void earthquakesOfTheLastThreeDaysFromMagnitudeFour() throws Exception {
        WeatherMap map = WeatherMapTest.loadMap();
        GoogleMap g = map.googleMap;
        // addLayer returns the typed layer, which is kept for the magnitude change at the end; the
        // default options supply the filter the test name states.
        EarthquakesLayer layer = map.addLayer(EarthquakesLayer.class, new EarthquakesLayerOptions());
        // The request answers asynchronously; waitFor idles the main looper until the first marker
        // exists, or fails after 20 seconds.
        waitFor(() -> !g.getMarkers().isEmpty());

        // eq1 (magnitude 2.1) is too weak; eq2 (3 h old) and eq3 (2 days old) are within 72 hours.
        assertEquals(2, g.getMarkers().size());
        // markerAt throws unless a marker sits at exactly this coordinate, so finding it also
        // proves that eq2 was drawn.
        Marker eq2 = markerAt(g, new LatLng(34.05, -118.25));
        g.performMarkerClick(eq2);
        assertTrue(eq2.isInfoWindowShown());
        // infoText reads the adapter's getInfoContents view; only the prefix up to "Depth " is
        // fixed, so the depth value itself is not checked.
        assertTrue(infoText(g, eq2, R.id.wm_infoWindow_TextView_subtitle)
                .startsWith("ID: eq2\nCoordinate [34.05, -118.25]\nDepth "));

        // No waitFor follows, so the new floor must take effect on the already loaded items at
        // once: the count drops from 2 to 1 and the remaining marker is at 38.3, 142.37.
        layer.setMinMagnintude(5);
        assertEquals(1, g.getMarkers().size());
        assertEquals(new LatLng(38.3, 142.37), g.getMarkers().get(0).getPosition());
    }

    @Test
    public void shearMarkersOfEveryRadarAnswerClicksAndRefresh() throws Exception {
        WeatherMap map = WeatherMapTest.loadMap();
        GoogleMap g = map.googleMap;
        ShearMarkersLayer layer = map.addLayer(ShearMarkersLayer.class, new ShearMarkersLayerOptions());
        List<ShearMarker> clicked = new ArrayList<>();
        // The method reference appends each clicked ShearMarker model, so the test can check which
        // radar the clicked marker belongs to.
        layer.setOnShearMarkerClickListener(clicked::add);
        waitFor(() -> !g.getMarkers().isEmpty());

        assertEquals(3, g.getMarkers().size());
        Marker ktlx = markerAt(g, new LatLng(35.52, -97.48));
        // assertSame passes only when both markers hold the very same icon object, not merely an
        // equal one.
        assertSame(ktlx.getIcon(), g.getMarkers().get(1).getIcon());   // all low-tilt: one lower icon
        g.performMarkerClick(ktlx);
        assertTrue(ktlx.isInfoWindowShown());
        // The listener receives the model behind the marker; its source field names the radar that
        // reported it.
        assertEquals("KTLX", clicked.get(0).source);

        // refresh replaces the markers instead of updating them in place, so the old ktlx object
        // disappearing signals that the new answer has been drawn; the count then returns to
        // three.
        layer.refresh();
        waitFor(() -> !g.getMarkers().contains(ktlx));
        assertEquals(3, g.getMarkers().size());
    }

    @Test
    public void buoysClusterAtLowZoomAndSplitWhenZoomedIn() throws Exception {
        WeatherMap map = WeatherMapTest.loadMap();
        GoogleMap g = map.googleMap;
        // BuoysLayer takes plain LayerOptions rather than its own options type.
        map.addLayer(BuoysLayer.class, new LayerOptions());
        waitFor(() -> !g.getMarkers().isEmpty());

        // At zoom 2 the three buoys lie within 100 dp of each other: one cluster marker.
        assertEquals(1, g.getMarkers().size());
        // Clicking a cluster marker moves the camera in two zoom levels, from 2 to 4, instead of
        // opening a window.
        g.performMarkerClick(g.getMarkers().get(0));   // zooms in by two on the cluster
        assertEquals(4f, map.getCameraPosition().zoom, 0);
        // At zoom 4 the two Texas buoys still group; Boston stands alone.
        assertEquals(2, g.getMarkers().size());
        // Kept so that its identity can be compared after the next camera move.
        Marker boston = markerAt(g, new LatLng(42.35, -70.65));

        // No waitFor follows: clustering reacts to the camera at once, and at zoom 8 near the
        // coast the Texas pair splits, taking the count from 2 to 3.
        map.moveCamera(new LatLng(27.5, -96), 8);
        assertEquals(3, g.getMarkers().size());
        // contains compares marker objects, so this shows that Boston's marker was reused through
        // the reclustering rather than recreated.
        assertTrue(g.getMarkers().contains(boston));   // an unchanged item keeps its marker
        Marker freeport = markerAt(g, new LatLng(27.91, -95.35));
        g.performMarkerClick(freeport);
        assertTrue(freeport.isInfoWindowShown());
        assertTrue(infoText(g, freeport, R.id.wm_infoWindow_TextView_subtitle)
                .startsWith("Coordinate [27.91, -95.35]\nTemperature "));

        // Back at zoom 2, all three buoys merge into one cluster marker again.
        map.moveCamera(new LatLng(27.5, -96), 2);
        assertEquals(1, g.getMarkers().size());
    }

    @Test
    public void shipsShowEachShipWithItsInfoWindow() throws Exception {
        WeatherMap map = WeatherMapTest.loadMap();
        GoogleMap g = map.googleMap;
        ShipsLayer layer = map.addLayer(ShipsLayer.class, new LayerOptions());
        List<Ship> clicked = new ArrayList<>();
        // Collects each clicked Ship so that the model can be compared with its marker.
        layer.setOnShipClickListener(clicked::add);
        waitFor(() -> !g.getMarkers().isEmpty());

        assertEquals(2, g.getMarkers().size());
        Marker trader = markerAt(g, new LatLng(27.0, -94.0));
        g.performMarkerClick(trader);
        assertTrue(trader.isInfoWindowShown());
        // The clicked Ship's coordinate equals the marker's position, which ties the reported
        // model to the tapped marker.
        assertEquals(trader.getPosition(), clicked.get(0).coordinate);
        // The coordinate is printed with two decimals, so 27.0 and -94.0 appear as 27.00 and
        // -94.00.
        assertTrue(infoText(g, trader, R.id.wm_infoWindow_TextView_subtitle)
                .startsWith("Coordinate [27.00, -94.00]\nTemperature "));

        // removeLayer takes the layer's markers off immediately; no wait is needed before the
        // empty check.
        map.removeLayer(layer);
        assertTrue(g.getMarkers().isEmpty());
    }

    @Test
    public void localStormReportsOfTheMaxAgeAndTheirMarkersGoWithTheLayer() throws Exception {
        WeatherMap map = WeatherMapTest.loadMap();
        GoogleMap g = map.googleMap;
        // The camera is placed before the layer is added, so the layer's first load already sees
        // this view at zoom 9.
        map.moveCamera(new LatLng(35.35, -97.5), 9);
        // maxAge(2) keeps only reports up to two hours old; the five-hour-old Tulsa report noted
        // below falls outside it.
        LSRLayer layer = map.addLayer(LSRLayer.class, new LSRLayerOptions().maxAge(2));
        List<LocalStormReport> clicked = new ArrayList<>();
        layer.setOnLSRClickListener(clicked::add);
        waitFor(() -> !g.getMarkers().isEmpty());

        // The Tulsa report (5 hours old) is past the two hours.
        assertEquals(2, g.getMarkers().size());
        Marker okc = markerAt(g, new LatLng(35.47, -97.52));
        g.performMarkerClick(okc);
        // The listener receives the LocalStormReport model, whose type field carries the report
        // type.
        assertEquals("Tornado", clicked.get(0).type);
        // The window puts the place in the title and the report type in the subtitle.
        assertEquals("Oklahoma City", infoText(g, okc, R.id.wm_infoWindow_TextView_title));
        assertEquals("Tornado", infoText(g, okc, R.id.wm_infoWindow_TextView_subtitle));

        map.removeLayer(layer);
        assertTrue(g.getMarkers().isEmpty());
    }

    @Test
    public void sensorsShowTheStationsInViewWhosePriorityIsBelowTheZoom() throws Exception {
        WeatherMap map = WeatherMapTest.loadMap();
        GoogleMap g = map.googleMap;
        // Zoom 2 is set before the layer is added, so the first load already applies the zoom-2
        // priority limit.
        map.moveCamera(new LatLng(36, -97), 2);
        BasicSensorsLayer layer = map.addLayer(BasicSensorsLayer.class, new BasicSensorsLayerOptions());
        List<SensorModel> clicked = new ArrayList<>();
        // Collects each clicked SensorModel, which carries both the station and its METAR
        // observation.
        layer.setOnSensorClickListener(clicked::add);

        // Priority 1 at zoom 2: KOKC and KTUL; KICT's observation has no temperature, and the
        // other stations have no observation.
        waitFor(() -> g.getMarkers().size() == 2);
        // At zoom 3, stations of priority 2 also pass (2 is below 3), so KCHK joins and the count
        // goes from 2 to 3.
        map.moveCamera(new LatLng(36, -97), 3);   // priority 2 joins: KCHK
        waitFor(() -> g.getMarkers().size() == 3);
        // markerAt fails unless KCHK's marker is at exactly this coordinate.
        markerAt(g, new LatLng(35.0973, -97.9677));

        // Zooming to 9 on KOKC narrows the view until the other stations fall outside it and their
        // markers go, leaving one.
        map.moveCamera(new LatLng(35.3931, -97.6007), 9);   // only KOKC is left in view
        waitFor(() -> g.getMarkers().size() == 1);
        g.performMarkerClick(g.getMarkers().get(0));
        assertEquals("KOKC", clicked.get(0).station.identifier);
        // The temperature is checked through getSourceValue with zero tolerance against 22.
        assertEquals(22, clicked.get(0).metar.temperature.getSourceValue(), 0);
    }

    @Test
    public void advancedSensorsDrawABarbTurnedByTheWindAndALabel() throws Exception {
        WeatherMap map = WeatherMapTest.loadMap();
        GoogleMap g = map.googleMap;
        map.moveCamera(new LatLng(36, -97), 2);
        map.addLayer(AdvancedSensorsLayer.class, new AdvancedSensorsLayerOptions());
        // Four markers because each shown station gets two, a barb and a label, as the KOKC check
        // below shows.
        waitFor(() -> g.getMarkers().size() == 4);

        // KOKC's wind from 180 degrees turns its barb by 90; its label is not turned.
        List<Float> rotations = new ArrayList<>();
        // Collects the rotation of every marker at KOKC's exact coordinate, in the map's marker
        // order.
        for (Marker marker : g.getMarkers())
            if (marker.getPosition().equals(new LatLng(35.3931, -97.6007))) rotations.add(marker.getRotation());
        // The order in the list matters: the barb comes first and is turned by 90, and the label
        // comes second and stays at 0.
        assertEquals(List.of(90f, 0f), rotations);
    }
}
