package com.bradanor.velocityweather.Map;

import static com.bradanor.velocityweather.Map.StormAndTropicalLayersTest.infoText;
import static com.bradanor.velocityweather.Map.StormAndTropicalLayersTest.markerAt;
import static com.bradanor.velocityweather.Map.StormAndTropicalLayersTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bradanor.velocityweather.Core.Models.ShearMarker;
import com.bradanor.velocityweather.Map.Layers.Earthquakes.EarthquakesLayer;
import com.bradanor.velocityweather.Map.Layers.Earthquakes.EarthquakesLayerOptions;
import com.bradanor.velocityweather.Map.Layers.ShearMarkers.ShearMarkersLayer;
import com.bradanor.velocityweather.Map.Layers.ShearMarkers.ShearMarkersLayerOptions;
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

    @BeforeClass
    public static void signIn() throws Exception {
        StandIn.signIn();
    }

    @Test
    public void earthquakesOfTheLastThreeDaysFromMagnitudeFour() throws Exception {
        WeatherMap map = WeatherMapTest.loadMap();
        GoogleMap g = map.googleMap;
        EarthquakesLayer layer = map.addLayer(EarthquakesLayer.class, new EarthquakesLayerOptions());
        waitFor(() -> !g.getMarkers().isEmpty());

        // eq1 (magnitude 2.1) is too weak; eq2 (3 h old) and eq3 (2 days old) are within 72 hours.
        assertEquals(2, g.getMarkers().size());
        Marker eq2 = markerAt(g, new LatLng(34.05, -118.25));
        g.performMarkerClick(eq2);
        assertTrue(eq2.isInfoWindowShown());
        assertTrue(infoText(g, eq2, R.id.wm_infoWindow_TextView_subtitle)
                .startsWith("ID: eq2\nCoordinate [34.05, -118.25]\nDepth "));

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
        layer.setOnShearMarkerClickListener(clicked::add);
        waitFor(() -> !g.getMarkers().isEmpty());

        assertEquals(3, g.getMarkers().size());
        Marker ktlx = markerAt(g, new LatLng(35.52, -97.48));
        assertSame(ktlx.getIcon(), g.getMarkers().get(1).getIcon());   // all low-tilt: one lower icon
        g.performMarkerClick(ktlx);
        assertTrue(ktlx.isInfoWindowShown());
        assertEquals("KTLX", clicked.get(0).source);

        layer.refresh();
        waitFor(() -> !g.getMarkers().contains(ktlx));
        assertEquals(3, g.getMarkers().size());
    }
}
