/*
 * Checks that MapController.queryPoint asks every layer on the map for a point answer and returns
 * them all together. RadarLayer queries a tile product at the newest instance time, which signIn
 * fetches once and keeps in latest; AlertsLayer queries alert polygons; PlainLayer supplies
 * nothing. The query helper turns the asynchronous callback into a list, adding the string "no
 * data" when onDataNotAvailable fires, and pumps the main looper until something has been added.
 */
package com.bradanor.velocityweather.Map;

import static org.junit.Assert.assertEquals;

import com.bradanor.velocityweather.Core.Models.PointQuery.AlertPointQuery;
import com.bradanor.velocityweather.Core.Models.PointQuery.NumericPointQuery;
import com.bradanor.velocityweather.Core.Models.PointQuery.PointQuery;
import com.bradanor.velocityweather.Core.Models.ProductInstanceArray;
import com.bradanor.velocityweather.Core.Requests.ProductInstancesRequest;
import com.bradanor.velocityweather.Map.PointQuery.NWSAlertsPointQuery;
import com.bradanor.velocityweather.Map.PointQuery.PointQueryContract;
import com.bradanor.velocityweather.Map.PointQuery.TileProductPointQuery;
import com.bradanor.velocityweather.StandIn;
import com.google.android.gms.maps.model.LatLng;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.MapController;

@RunWith(RobolectricTestRunner.class)
public class WeatherMapPointQueryTest {

    /**
     * Null until signIn runs; RadarLayer copies it into each tile query.
     */
    static String latest;

    /** Answers with the stand-in's radar at the newest instance, like a tile product layer. */
    public static class RadarLayer extends Layer {
        @Override public void getPointQuery(LatLng coordinate, PointQueryContract.Callback callback) {
            TileProductPointQuery query = new TileProductPointQuery("C39-0x0302-0", "Standard-Mercator");
            // Ties the query to the instance time fetched in signIn.
            query.timestamp = latest;
            query.getPointQuery(coordinate, callback);
        }
    }

    public static class AlertsLayer extends Layer {
        @Override public void getPointQuery(LatLng coordinate, PointQueryContract.Callback callback) {
            new NWSAlertsPointQuery("all-poly").getPointQuery(coordinate, callback);
        }
    }

    /**
     * Keeps Layer's default point query, so a map with only this layer answers through
     * onDataNotAvailable.
     */
    public static class PlainLayer extends Layer {
    }

    @BeforeClass
    public static void signIn() throws Exception {
        StandIn.signIn();
        // Requests one instance, waits for the asynchronous answer, and keeps the time of element
        // 0.
        latest = ((ProductInstanceArray) StandIn.await(
                new ProductInstancesRequest("C39-0x0302-0", "Standard-Mercator", 1)::executeAsync)).get(0).time;
    }

    static List<Object> query(MapController controller, LatLng at) throws InterruptedException {
        List<Object> answer = new ArrayList<>();
        controller.queryPoint(at, new WeatherMap.PointQueriesCallback() {
            @Override public void onPointQueriesLoaded(List<PointQuery> pointQueries) { answer.addAll(pointQueries); }
            @Override public void onDataNotAvailable() { answer.add("no data"); }
        });
        // Either callback ends the wait, because both add to the answer list.
        WeatherMapAnimationTest.runUntil(() -> !answer.isEmpty());
        return answer;
    }

    @Test
    public void queryPointGathersTheAnswersOfEveryLayer() throws Exception {
        WeatherMap map = WeatherMapTest.loadMap();
        MapController controller = new MapController(map);
        controller.addLayer(PlainLayer.class, new LayerOptions());
        assertEquals(List.of("no data"), query(controller, new LatLng(35.47, -97.52)));

        controller.addLayer(RadarLayer.class, new LayerOptions());
        controller.addLayer(AlertsLayer.class, new LayerOptions());
        List<Object> atCell = query(controller, new LatLng(35.47, -97.52));
        // One numeric answer from the radar and one alert; the loop below tells them apart by
        // type, so their order is not fixed.
        assertEquals(2, atCell.size());
        for (Object answer : atCell) {
            if (answer instanceof NumericPointQuery numeric) {
                // The radar value at this point must be 58, within a tolerance of 1.
                assertEquals(58, numeric.value.getSourceValue(), 1);
            } else {
                assertEquals("TO.W", ((AlertPointQuery) answer).productCode);
                assertEquals("Tornado Warning", ((AlertPointQuery) answer).getDescription());
            }
        }

        // Outside every alert the radar alone answers, with its text for no echo.
        List<Object> clear = query(controller, new LatLng(45, -120));
        // At 45, -120 the alerts layer adds nothing, so the list holds only the radar's answer,
        // whose description is "No echo".
        assertEquals(1, clear.size());
        assertEquals("No echo", ((PointQuery) clear.get(0)).getDescription());
    }
}
