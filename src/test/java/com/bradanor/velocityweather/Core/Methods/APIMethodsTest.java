/*
 * Exercises each VelocityWeatherAPI method group (observations, NWS alerts, geocoding, storm
 * vectors, tropical cyclones, shear markers, point queries and the miscellaneous legend and lists)
 * by building a request through its public call and blocking in StandIn.await until the async
 * callback delivers a result. Sign-in happens once for the class, before any test runs. The
 * assertions pin down how each group filters, orders and converts what the StandIn server returns,
 * so a change in any of those steps shows up as a wrong count, order or value.
 */
package com.bradanor.velocityweather.Core.Methods;

import static com.bradanor.velocityweather.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Legend;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.bradanor.velocityweather.Core.Models.NWS.AlertArray;
import com.bradanor.velocityweather.Core.Models.NWS.AlertPolygon;
import com.bradanor.velocityweather.Core.Models.NWS.AlertPolygonArray;
import com.bradanor.velocityweather.Core.Models.Observation.Buoy;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Models.Observation.EarthquakeArray;
import com.bradanor.velocityweather.Core.Models.PointQuery.NumericPointQuery;
import com.bradanor.velocityweather.Core.Models.PointQuery.PointQuery;
import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Core.Models.ProductInstanceArray;
import com.bradanor.velocityweather.Core.Models.ShearMarkerArray;
import com.bradanor.velocityweather.Core.Models.StormVectors.StormVectorArray;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclone;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCycloneArray;
import com.bradanor.velocityweather.Core.Requests.ProductInstancesRequest;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.StandIn;
import com.google.android.gms.maps.model.LatLng;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Each API method group answers, through its own public call, what the stand-in selected for the
 * request.
 */
@RunWith(RobolectricTestRunner.class)
public class APIMethodsTest {
    /**
     * Reference point for the METAR search, the point alert lookup and the 50 radius of the Baron
     * storm vectors; each distance below is counted from here.
     */
    static final LatLng OKC = new LatLng(35.40, -97.60);

    /**
     * Runs once for the whole class, so every request below is made after StandIn.signIn has
     * finished.
     */
    @BeforeClass
    public static void signIn() throws Exception {
        StandIn.signIn();
    }

    @Test
    public void observationsKeepOnlyTheRecentQuakesTheNearestValidMetarAndABuoysHumidityAndTide() throws Exception {
        // 60 bounds how recent a quake must be; of the quakes served, only eq1 falls inside it, so
        // exactly one comes back.
        EarthquakeArray quakes = await(VelocityWeatherAPI.observation().getEarthquakes(60)::executeAsync);
        assertEquals(1, quakes.size());
        assertEquals("eq1", quakes.get(0).identifier);

        // The nearest station (KOKC) reports no weather, so the search widens 25, 50... km until
        // KCHK, 47 km away, is found.
        Condition metar = await(METARHelper.getMETAR(OKC)::executeAsync);
        assertEquals("KCHK", metar.station.stationId);
        assertEquals(Condition.MVFR, metar.flightCategory);   // 8 km visibility, 2,950 ft ceiling
        // Within 60 km both answer; KOKC, the nearer, is passed over for the first valid one.
        assertEquals("KCHK", ((Condition) await(METARHelper.getMETAR(OKC, 60f)::executeAsync)).station.stationId);

        // Humidity and tide are compared with a delta of 0, so the parsed values must match
        // exactly, with no rounding.
        Buoy freeport = await(VelocityWeatherAPI.observation().getBuoy("42019")::executeAsync);
        assertEquals(84, freeport.relativeHumidity.getSourceValue(), 0);
        assertEquals(1.4, freeport.tide.getSourceValue(), 0);
    }

    @Test
    public void nwsAlertsAtAPointAndPolygonsInARegion() throws Exception {
        // A point lookup returns only the alerts whose area holds OKC: here one, with code TO.W.
        AlertArray here = await(VelocityWeatherAPI.nwsAlerts().getAlerts(OKC)::executeAsync);
        assertEquals(1, here.size());
        assertEquals("TO.W", here.get(0).code);

        // The corners span a box from 37N 100W to 34N 94W; both polygon alerts fall inside it and
        // must come back in this order, TO.W before SV.W.
        AlertPolygonArray oklahoma = await(VelocityWeatherAPI.nwsAlerts()
                .getPolyAlerts(new LatLng(37, -100), new LatLng(34, -94))::executeAsync);
        List<String> codes = new ArrayList<>();
        for (AlertPolygon polygon : oklahoma) codes.add(polygon.code);
        assertEquals(List.of("TO.W", "SV.W"), codes);
        // The stroke colour is compared as the whole 32-bit ARGB int, alpha included.
        assertEquals(0xFFFF0000, oklahoma.get(0).strokeColor);
        // The warning's end time lies after the current clock, so it is still in force when the
        // test runs.
        assertTrue(oklahoma.get(0).validEnd.getTime() > System.currentTimeMillis());
    }

    @Test
    public void geocodingByPointNameAndZip() throws Exception {
        // Reverse geocoding a point near Norman puts the nearest city first; fullName carries the
        // state abbreviation, while state.toString gives the full name.
        PlacemarkArray nearest = await(VelocityWeatherAPI.geocode().getCities(new LatLng(35.2, -97.45))::executeAsync);
        assertEquals("Norman, OK", nearest.get(0).fullName);
        assertEquals("Oklahoma", nearest.get(0).state.toString());

        // A name plus a country code narrows the result to one match; outside the US the state is
        // null and fullName uses the country name instead.
        PlacemarkArray paris = await(VelocityWeatherAPI.geocode().getCities("Paris", "FR")::executeAsync);
        assertEquals(1, paris.size());
        assertNull(paris.get(0).state);
        assertEquals("Paris, France", paris.get(0).fullName);

        assertEquals("Tulsa", ((PlacemarkArray) await(VelocityWeatherAPI.geocode().getGeocodeByZip(74103)::executeAsync)).get(0).city);
        // Four corners, from 36.5N to 35N and from 98W to 95W, passed as a list make a polygon,
        // and the three cities inside it come back.
        List<LatLng> shape = List.of(new LatLng(36.5, -98), new LatLng(36.5, -95), new LatLng(35, -95), new LatLng(35, -98));
        assertEquals(3, ((PlacemarkArray) await(VelocityWeatherAPI.geocode().getCities(shape)::executeAsync)).size());
    }

    @Test
    public void stormVectorsBySourceAndRadius() throws Exception {
        // Only KTLXB1 lies within 50 of OKC; asking for every vector of radar KTLX, with no
        // radius, returns two.
        StormVectorArray baron = await(VelocityWeatherAPI.stormVectors().getBaronStormVectors(OKC, 50)::executeAsync);
        assertEquals(1, baron.size());
        assertEquals("KTLXB1", baron.get(0).identifier);
        StormVectorArray all = await(VelocityWeatherAPI.stormVectors().getStormVectors("KTLX")::executeAsync);
        assertEquals(2, all.size());
    }

    @Test
    public void tropicalCyclonesMergeConeAndHistoryByName() throws Exception {
        // 24 * 60 = 1440 minutes, one day; cone and history records that share a storm name merge
        // into one TropicalCyclone.
        TropicalCycloneArray storms = await(VelocityWeatherAPI.tropical().getTropicalCyclones(24 * 60)::executeAsync);
        assertEquals(2, storms.size());   // Beta's cone is older than a day
        // Alpha merges 3 cone points and 2 history points, and its first cone point has type 1;
        // Gamma has no cone inside the window, so its cone list is empty rather than null.
        TropicalCyclone alpha = storms.get(0);
        assertEquals("Alpha", alpha.name);
        assertEquals(3, alpha.conePoints.size());
        assertEquals(2, alpha.historyPoints.size());
        assertEquals(1, alpha.conePoints.get(0).type);
        assertEquals("Gamma", storms.get(1).name);
        assertTrue(storms.get(1).conePoints.isEmpty());
    }

    @Test
    public void shearMarkersOfEveryRadar() throws Exception {
        // getShearMarkers takes no location and returns the markers of all radars; the third has
        // no width, which is left null rather than zero.
        ShearMarkerArray shears = await(VelocityWeatherAPI.shearMarkers().getShearMarkers()::executeAsync);
        assertEquals(3, shears.size());
        assertEquals("KTLX", shears.get(0).source);
        assertEquals(0.021, shears.get(0).shear.getSourceValue(), 1e-9);
        assertNull(shears.get(2).width);
    }

    @Test
    public void pointQueryReadsTheRadarAtAStormCell() throws Exception {
        // A point query needs a concrete product instance, so one instance of the product is
        // requested first and that one is used.
        ProductInstance latest = ((ProductInstanceArray) await(
                new ProductInstancesRequest("C39-0x0302-0", "Standard-Mercator", 1)::executeAsync)).get(0);
        PointQuery atCell = await(VelocityWeatherAPI.pointQuery().getPointQuery("C39-0x0302-0",
                "Standard-Mercator", latest, new LatLng(35.47, -97.52))::executeAsync);
        // Inside the storm cell the answer is a NumericPointQuery reading 58, give or take 1; far
        // to the north-west, where there is no echo, the description is "No echo".
        assertEquals(58, ((NumericPointQuery) atCell).value.getSourceValue(), 1);
        PointQuery clear = await(VelocityWeatherAPI.pointQuery().getPointQuery("C39-0x0302-0",
                "Standard-Mercator", latest, new LatLng(45, -120))::executeAsync);
        assertEquals("No echo", clear.getDescription());
    }

    @Test
    public void legendFromTheLegendHostAndBundledRadarsAndSensors() throws Exception {
        // requestLegend takes a callback instead of returning a request, so await is given a
        // lambda that passes its callback straight through.
        Legend legend = await(callback -> VelocityWeatherAPI.miscellaneous()
                .requestLegend("C39-0x0302-0", "Standard-Mercator", callback));
        List<Legend.LegendEntry> entries = legend.palettes.get(0).items;
        // Only the first palette is checked; each entry pairs an ARGB colour, compared as a full
        // int, with a label string.
        assertEquals(6, entries.size());
        assertEquals(0xA004E9E7, entries.get(0).color);
        assertEquals("5", entries.get(0).value);

        // getNexradRadars and getSensors return their lists directly, with no await; KTLX heads
        // the radar list, and the eighth sensor has priority 2.
        assertEquals("KTLX", VelocityWeatherAPI.miscellaneous().getNexradRadars().get(0).identifier);
        assertEquals(35.3331, VelocityWeatherAPI.miscellaneous().getNexradRadars().get(0).coordinate.latitude, 1e-9);
        assertEquals(2, VelocityWeatherAPI.miscellaneous().getSensors().get(7).priority);
    }
}
