package com.bradanor.velocityweather.UI.StormVectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.StormVectors.StormVector;
import com.bradanor.velocityweather.StandIn;
import com.google.android.gms.maps.model.LatLng;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StormVectorInfoLoaderTest {

    @BeforeClass
    public static void signIn() throws Exception {
        StandIn.signIn();
    }

    @Test
    public void citiesInTheFanOfAMovingStormOrNoneForAStillOne() throws Exception {
        // Each city found adds "identifier city", and a no-data answer adds "none"; the list is
        // sorted before it is compared.
        List<String> heard = new ArrayList<>();
        StormVectorInfoLoader.LoadCitiesCallback callback = new StormVectorInfoLoader.LoadCitiesCallback() {
            @Override public void onCitiesLoaded(StormVector stormVector, List<Placemark> cities) {
                for (Placemark city : cities) heard.add(stormVector.identifier + " " + city.city);
            }
            @Override public void onDataNotAvailable() { heard.add("none"); }
        };
        StormVectorInfoLoader loader = new StormVectorInfoLoader();

        // No speed, no fan: answered at once, without a request.
        loader.requestCities(StormVector.builder(new LatLng(35.1, -97.44), "S1", StormVector.STORM).build(), callback);
        // "none" is already there with no looper run, so the callback ran inside requestCities.
        assertEquals(List.of("none"), heard);
        assertNull(loader.citiesRequest);

        // 15 m/s from the south: the fan reaches 54 km north, over Norman and Oklahoma City.
        StormVector moving = StormVector.builder(new LatLng(35.1, -97.44), "S2", StormVector.STORM)
                .speed(DataValue.build(15, "m/s")).heading(DataValue.build(180, "degrees")).build();
        loader.requestCities(moving, callback);
        long end = System.currentTimeMillis() + 30_000;
        // citiesRequest going back to null marks the request as finished; the loop advances the
        // looper's clock 50 ms per round and gives up after 30 s of real time.
        while (loader.citiesRequest != null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        // After sorting, "none" comes last, because lowercase letters sort after the uppercase
        // "S".
        heard.sort(null);
        assertEquals(List.of("S2 Norman", "S2 Oklahoma City", "none"), heard);
    }
}
