/*
 * Checks the storm-vector layers of two sources, the nexrad sites, tropical cyclones, spaghetti
 * plots and hurricane hunter flights, plus layers removed before their answers arrive. It also
 * holds the helpers the other layer tests import: waitFor pumps the main looper until a condition
 * holds, markerAt finds a marker by exact position, and infoText reads the info-contents view.
 * Each test adds a layer and waits for its first drawn shape. It then checks markers, polylines,
 * polygons and colours against the data the server returns, and exercises click, deselect and
 * refresh.
 */
package com.bradanor.velocityweather.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.Radar;
import com.bradanor.velocityweather.Core.Models.StormVectors.StormVector;
import com.bradanor.velocityweather.Core.Resources;
import com.bradanor.velocityweather.Map.Layers.Buoys.BuoysLayer;
import com.bradanor.velocityweather.Map.Layers.FavoritePlaces.FavoritePlacesLayer;
import com.bradanor.velocityweather.Map.Layers.FavoritePlaces.FavoritePlacesLayerOptions;
import com.bradanor.velocityweather.Map.Layers.HurricaneHunters.HurricaneHunterLayer;
import com.bradanor.velocityweather.Map.Layers.HurricaneHunters.HurricaneHunterLayerOptions;
import com.bradanor.velocityweather.Map.Layers.NationalFutureProduct.NationalFutureProductLayer;
import com.bradanor.velocityweather.Map.Layers.NationalFutureProduct.NationalFutureProductLayerOptions;
import com.bradanor.velocityweather.Map.Layers.Nexrad.NexradLayer;
import com.bradanor.velocityweather.Map.Layers.Nexrad.NexradLayerOptions;
import com.bradanor.velocityweather.Map.Layers.Ships.ShipsLayer;
import com.bradanor.velocityweather.Map.Layers.SpaghettiPlots.SpaghettiPlotLayer;
import com.bradanor.velocityweather.Map.Layers.SpaghettiPlots.SpaghettiPlotLayerOptions;
import com.bradanor.velocityweather.Map.Layers.StormVectors.Baron.BaronStormVectorsLayer;
import com.bradanor.velocityweather.Map.Layers.StormVectors.Baron.BaronStormVectorsLayerOptions;
import com.bradanor.velocityweather.Map.Layers.StormVectors.NWS.NWSStormVectorsLayer;
import com.bradanor.velocityweather.Map.Layers.StormVectors.NWS.NWSStormVectorsLayerOptions;
import com.bradanor.velocityweather.Map.Layers.StormVectors.StormVectorsLayer;
import com.bradanor.velocityweather.Map.Layers.TropicalCyclones.TropicalCycloneLayer;
import com.bradanor.velocityweather.Map.Layers.TropicalCyclones.TropicalCycloneLayerOptions;
import com.bradanor.velocityweather.R;
import com.bradanor.velocityweather.StandIn;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The storm vector, nexrad and tropical layers, added to a WeatherMap by class, loading from the
 * stand-in server and drawing on the stand-in map.
 */
@RunWith(RobolectricTestRunner.class)
public class StormAndTropicalLayersTest {

    @BeforeClass
    public static void signIn() throws Exception {
        StandIn.signIn();
    }

    /** Runs the main looper until the condition holds (answers arrive from the server's thread). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is tested first, so one that already holds returns without idling;
        // otherwise each pass idles the main looper and then sleeps 20 ms to let the server's
        // thread progress.
        for (long end = System.currentTimeMillis() + 20_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            // Throwing AssertionError makes a timeout fail the test like any failed assertion.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String infoText(GoogleMap map, Marker marker, int id) {
        // Reads getInfoContents, the inner part of the window that the adapter fills; a null view
        // makes findViewById throw NullPointerException.
        View view = map.getInfoWindowAdapter().getInfoContents(marker);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static Marker markerAt(GoogleMap map, LatLng position) {
        // LatLng equality has no tolerance, so the coordinate must match the drawn one exactly.
        for (Marker marker : map.getMarkers()) if (marker.getPosition().equals(position)) return marker;
        throw new AssertionError("no marker at " + position);
    }

    @Test
    public void baronStormVectorsShowTheirTypesAndOpenAConeWithCitiesAndAnInfoWindow() throws Exception {
        WeatherMap map = WeatherMapTest.loadMap();
        GoogleMap g = map.googleMap;
        BaronStormVectorsLayer layer = map.addLayer(BaronStormVectorsLayer.class, new BaronStormVectorsLayerOptions());
        List<Object> heard = new ArrayList<>();
        // One list records the clicked vector's identifier and then the placemarks found for it,
        // so their order can be checked.
        layer.setOnStormVectorClickListener(new StormVectorsLayer.OnStormVectorClickListener() {
            @Override public void onClick(StormVector stormVector) { heard.add(stormVector.identifier); }
            @Override public void onReceivedPlacemarks(StormVector stormVector, List<com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark> placemarks) { heard.add(placemarks); }
        });
        waitFor(() -> !g.getMarkers().isEmpty());

        // Baron's "Storm" vectors are not among the default types: only the hail cell shows, with its arrow.
        Marker hail = g.getMarkers().get(0);
        assertEquals(1, g.getMarkers().size());
        assertEquals(new LatLng(36.1, -96.2), hail.getPosition());
        assertEquals(1, g.getPolylines().size());
        // The arrow polyline takes the "Hail" colour from vectorColors; the cast unboxes it for
        // comparison with the int colour.
        assertEquals((int) Resources.vectorColors.get("Hail"), g.getPolylines().get(0).getColor());

        g.performMarkerClick(hail);
        assertTrue(hail.isInfoWindowShown());
        assertEquals("Hail \"B2\" ENE-31", infoText(g, hail, R.id.wm_infoWindow_TextView_title));
        // Selecting the cell opens the cone as one polygon and adds its border as a second
        // polyline.
        assertEquals(1, g.getPolygons().size());
        Polyline border = g.getPolylines().get(1);
        // The border runs from the left edge through the cell to the right edge, so the cell is at
        // index 1 of three points.
        assertEquals(new LatLng(36.1, -96.2), border.getPoints().get(1));   // left edge, the cell, right edge
        assertEquals(3, border.getPoints().size());
        // The placemarks answer asynchronously, so the test waits until both the click and the
        // placemarks are recorded.
        waitFor(() -> heard.size() == 2);
        assertEquals("KINXB2", heard.get(0));
        // From 250 degrees at 13.9 m/s, the fan reaches 50 km east-north-east, over Tulsa, whose rank
        // (above 5) gets it a city marker.
        assertEquals("Tulsa", ((List<com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark>) heard.get(1)).get(0).city);
        // A 50 km reach equals 13.9 m/s over 3600 s, and heading from 250 degrees means travelling
        // toward 70 degrees, which is ENE; Tulsa's city marker sits at its own coordinate.
        markerAt(g, new LatLng(36.154, -95.993));

        // A map click away from the cell deselects it: the polygon and the border go, and only the
        // arrow polyline remains.
        g.performMapClick(new LatLng(30, -90));   // deselects: the cone goes, the arrow stays
        assertTrue(g.getPolygons().isEmpty());
        assertEquals(1, g.getPolylines().size());

        // refresh builds new markers, so the single marker afterwards is a different object from
        // hail.
        layer.refresh();
        waitFor(() -> !g.getMarkers().isEmpty());
        assertEquals(1, g.getMarkers().size());
        assertNotSame(hail, g.getMarkers().get(0));
    }

    @Test
    public void nwsStormVectorsOfOneSite() throws Exception {
        WeatherMap map = WeatherMapTest.loadMap();
        // The options take one site identifier, so only that site's vectors load.
        map.addLayer(NWSStormVectorsLayer.class, new NWSStormVectorsLayerOptions("KTLX"));
        waitFor(() -> !map.googleMap.getMarkers().isEmpty());
        assertEquals(1, map.googleMap.getMarkers().size());
        assertEquals(new LatLng(35.55, -97.4), map.googleMap.getMarkers().get(0).getPosition());
        // "Tornado - Low Probability" reads as the low tornado type, whose colour its arrow takes.
        assertEquals((int) Resources.vectorColors.get(StormVector.TORNADOLOW), map.googleMap.getPolylines().get(0).getColor());
    }

    @Test
    public void layersTakenOffBeforeTheirAnswerLeaveTheMapClean() throws Exception {
        WeatherMap map = WeatherMapTest.loadMap();
        GoogleMap g = map.googleMap;
        Placemark tulsa = Placemark.builder(new LatLng(36.154, -95.993), "Tulsa").build();
        // Each layer is removed right after being added, before its request can answer; any late
        // answer must draw nothing.
        map.removeLayer(map.addLayer(BaronStormVectorsLayer.class, new BaronStormVectorsLayerOptions()));
        map.removeLayer(map.addLayer(BuoysLayer.class, new LayerOptions()));
        map.removeLayer(map.addLayer(ShipsLayer.class, new LayerOptions()));
        map.removeLayer(map.addLayer(NationalFutureProductLayer.class, new NationalFutureProductLayerOptions("National", 5)));
        FavoritePlacesLayer places = map.addLayer(FavoritePlacesLayer.class, new FavoritePlacesLayerOptions());
        // The place lookup is queued before the layer goes.
        places.addFavoritePlaces(List.of(tulsa));
        map.removeLayer(places);

        // Places load one at a time, so the place of a layer that stays shows after the removed one's answer.
        map.addLayer(FavoritePlacesLayer.class, new FavoritePlacesLayerOptions()).addFavoritePlaces(List.of(tulsa));
        // Because places load one at a time, the kept layer's marker appears only after the
        // removed layer's lookup has answered, so any stray drawing would be visible by now.
        waitFor(() -> !g.getMarkers().isEmpty());
        assertEquals(1, g.getMarkers().size());
        // The removed storm-vector and national future product layers left no polylines or ground
        // overlays.
        assertTrue(g.getPolylines().isEmpty() && g.getGroundOverlays().isEmpty());
    }

    @Test
    public void nexradSitesSelectAndToggleAndShowUnavailableWithoutTheProduct() throws Exception {
        WeatherMap map = WeatherMapTest.loadMap();
        GoogleMap g = map.googleMap;
        NexradLayer layer = map.addLayer(NexradLayer.class, new NexradLayerOptions());
        List<String> heard = new ArrayList<>();
        layer.setOnNexradStationClickListener(new NexradLayer.OnNexradStationClickListener() {
            @Override public void onRadarSelect(Radar station) { heard.add(station.identifier); }
            @Override public void onRadarDeselect() { heard.add("-"); }
        });
        // The eight site markers exist straight after addLayer, with no waitFor.
        assertEquals(8, g.getMarkers().size());
        Marker ktlx = markerAt(g, new LatLng(35.3331, -97.2778));

        // The site shows unavailable until its product is checked; the stand-in has no KTLX site
        // product, so the check answers unavailable too.
        layer.setTileProduct("C39-0x0302-0", "Standard-Mercator");
        // The icon is kept so that the selection's icon change can be compared.
        Object plain = ktlx.getIcon();
        g.performMarkerClick(ktlx);
        // Selection swaps in a different icon object.
        assertNotSame(plain, ktlx.getIcon());
        assertEquals(List.of("KTLX"), heard);
        // The selected radar's state is read through the mSelectedRadar field and compared by enum
        // name.
        assertEquals("UNAVAILABLE", layer.mSelectedRadar.state.name());

        g.performMarkerClick(ktlx);   // a second click on the selected site deselects it
        assertEquals(List.of("KTLX", "-"), heard);
        // Deselecting calls onRadarDeselect, recorded as "-", and clears mSelectedRadar to null.
        assertNull(layer.mSelectedRadar);
    }

    @Test
    public void tropicalCyclonesDrawHistoryForecastTrackAndCone() throws Exception {
        WeatherMap map = WeatherMapTest.loadMap();
        GoogleMap g = map.googleMap;
        TropicalCycloneLayer layer = map.addLayer(TropicalCycloneLayer.class, new TropicalCycloneLayerOptions());
        // Waits for the cone polygon, the shape the check below depends on.
        waitFor(() -> !g.getPolygons().isEmpty());

        // Alpha: one history marker and segment (the last history point only ends it), the current
        // position and two forecast points with their track segments and cone end lines, the cone.
        // Beta: its only position. Gamma's one-point history draws nothing.
        assertEquals(5, g.getMarkers().size());
        // Polylines: one history segment, two forecast track segments and two cone end lines, five
        // in all; markers: one history point, the current position, two forecast points and Beta's
        // position, also five.
        assertEquals(5, g.getPolylines().size());
        // The cone polygon's points must come in exactly this order.
        assertEquals(List.of(new LatLng(24.5, -80.0), new LatLng(26.5, -83.5), new LatLng(28.5, -83.0), new LatLng(25.5, -79.5)),
                g.getPolygons().get(0).getPoints());
        List<Integer> colors = new ArrayList<>();
        for (Polyline line : g.getPolylines()) colors.add(line.getColor());
        // The first polyline is the history segment, coloured by the TS category of its starting
        // point.
        assertEquals((int) Resources.hurricaneColors.get("TS"), (int) colors.get(0));   // history segment from a TS point
        assertTrue(colors.contains((int) Resources.hurricaneColors.get("H2")));
        assertTrue(colors.contains(Color.parseColor("#C82D71AD")));                       // cone end lines
        // The colour int 0 is fully transparent in ARGB, so lines coloured "EX" do not show.
        assertEquals(0, (int) Resources.hurricaneColors.get("EX"));

        Marker now = markerAt(g, new LatLng(25.0, -80.0));
        g.performMarkerClick(now);
        assertTrue(now.isInfoWindowShown());
        assertEquals("Alpha", infoText(g, now, R.id.wm_infoWindow_TextView_title));
        // The position 25.0, -80.0 is written as "25N 80W": the negative longitude becomes W.
        assertTrue(infoText(g, now, R.id.wm_infoWindow_TextView_subtitle).startsWith("Category: Hurricane\nLocation: 25N 80W"));

        layer.refresh();
        // refresh replaces the markers, so the old current-position marker vanishing marks the new
        // answer; the count returns to five.
        waitFor(() -> !g.getMarkers().contains(now));
        assertEquals(5, g.getMarkers().size());
    }

    @Test
    public void spaghettiModelsDrawTheirLinesAndShowTheirPointsWhenSelected() throws Exception {
        WeatherMap map = WeatherMapTest.loadMap();
        GoogleMap g = map.googleMap;
        map.addLayer(SpaghettiPlotLayer.class, new SpaghettiPlotLayerOptions());
        waitFor(() -> !g.getMarkers().isEmpty());

        // Each model: a start marker, an end label, its line and a hidden white outline.
        assertEquals(4, g.getMarkers().size());
        // Two models, each with two markers (start and end label) and two polylines (line and
        // outline), give 4 and 4.
        assertEquals(4, g.getPolylines().size());
        // Polylines come in pairs, a model's line and then its outline, so indexes 0 and 1 belong
        // to GFS and index 2 is the second model's line.
        Polyline gfs = g.getPolylines().get(0), outline = g.getPolylines().get(1);
        assertEquals(Color.RED, gfs.getColor());
        assertEquals(List.of(new LatLng(25.0, -80.0), new LatLng(26.5, -82.0), new LatLng(28.5, -84.0)), gfs.getPoints());
        assertFalse(outline.isVisible());
        assertEquals(Color.BLUE, g.getPolylines().get(2).getColor());

        Marker start = g.getMarkers().get(0);
        assertEquals("GFS", start.getTitle());
        g.performMarkerClick(start);
        assertTrue(start.isInfoWindowShown());
        assertTrue(outline.isVisible());
        // The selected model's line is raised to z-index 1000 so it draws above the other lines.
        assertEquals(1000f, gfs.getZIndex(), 0);
        // The GFS middle point is added as a fifth marker at index 4, at the line's middle
        // coordinate.
        assertEquals(5, g.getMarkers().size());                    // the GFS middle point appears
        assertEquals(new LatLng(26.5, -82.0), g.getMarkers().get(4).getPosition());
        // The start marker's window leaves its subtitle GONE.
        assertEquals(View.GONE, g.getInfoWindowAdapter().getInfoContents(start)
                .findViewById(R.id.wm_infoWindow_TextView_subtitle).getVisibility());

        // A map click deselects: the outline hides, and the middle-point marker stays at index 4
        // but becomes invisible instead of being removed.
        g.performMapClick(new LatLng(0, 0));
        assertFalse(outline.isVisible());
        assertFalse(g.getMarkers().get(4).isVisible());
    }

    @Test
    public void hurricaneHunterFlightTrackAndPoints() throws Exception {
        WeatherMap map = WeatherMapTest.loadMap();
        GoogleMap g = map.googleMap;
        HurricaneHunterLayer layer = map.addLayer(HurricaneHunterLayer.class, new HurricaneHunterLayerOptions());
        waitFor(() -> !g.getMarkers().isEmpty());

        assertEquals(2, g.getMarkers().size());
        // One yellow polyline joins the two points in flight order.
        assertEquals(Color.YELLOW, g.getPolylines().get(0).getColor());
        assertEquals(List.of(new LatLng(25.1, -80.2), new LatLng(25.3, -80.6)), g.getPolylines().get(0).getPoints());

        Marker base = markerAt(g, new LatLng(25.3, -80.6));
        // The icon is kept so that the selection's icon change can be compared.
        Object unselected = base.getIcon();
        g.performMarkerClick(base);
        assertTrue(base.isInfoWindowShown());
        assertNotSame(unselected, base.getIcon());
        // The subtitle begins with the flight identifier, followed by the altitude.
        assertTrue(infoText(g, base, R.id.wm_infoWindow_TextView_subtitle).startsWith("Flight ID: NOAA42\nAltitude: "));

        layer.refresh();
        // Waiting for two markers and for base to be gone shows that the whole set was replaced;
        // the single polyline afterwards shows that the old track did not remain.
        waitFor(() -> g.getMarkers().size() == 2 && !g.getMarkers().contains(base));
        assertEquals(1, g.getPolylines().size());
    }
}
