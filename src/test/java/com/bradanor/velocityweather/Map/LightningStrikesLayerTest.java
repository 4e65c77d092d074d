/*
 * Robolectric test that a live LightningStrikesLayer near 35.7N 97W marks the signed-in account's
 * recent strikes as map markers and that removing the layer removes them too.
 */
package com.bradanor.velocityweather.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradanor.velocityweather.Map.Layers.LightningStrikes.LightningStrikesLayer;
import com.bradanor.velocityweather.Map.Layers.LightningStrikes.LightningStrikesLayerOptions;
import com.bradanor.velocityweather.StandIn;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LightningStrikesLayerTest {

    @Test
    public void liveLayerMarksTheStandInsStrikesOfTheLastQuarterHourAndTakesThemOffWithIt() throws Exception {
        StandIn.signIn();
        WeatherMap map = WeatherMapTest.loadMap();
        map.moveCamera(new LatLng(35.7, -97), 6);
        map.addLayer(LightningStrikesLayer.class, new LightningStrikesLayerOptions());
        // Polls until the first markers appear, which shows that the layer's strike request has
        // been answered.
        WeatherMapAnimationTest.runUntil(() -> !map.googleMap.getMarkers().isEmpty());
        // The strikes 2 and 10 minutes old; the one 40 minutes old is outside the live window.
        Set<LatLng> marked = new HashSet<>();
        for (Marker marker : map.googleMap.getMarkers()) marked.add(marker.getPosition());
        // Positions are compared as a set, so marker order does not matter.
        assertEquals(Set.of(new LatLng(35.5, -97.4), new LatLng(35.7, -97.1)), marked);

        // Removing every layer of this type takes its markers off the map as well.
        map.removeLayersByType(LightningStrikesLayer.class);
        assertTrue(map.googleMap.getMarkers().isEmpty());
    }
}
