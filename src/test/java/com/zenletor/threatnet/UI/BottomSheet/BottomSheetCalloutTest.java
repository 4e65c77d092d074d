/*
 * Robolectric tests of the bottom sheet on MainActivity's map. Each test opens the map signed in
 * with a paid account and centres the camera on (35.4, -97.5) at zoom 9. It then turns layers on,
 * taps the markers produced from the StandIn server's data, and checks the sheet's state and the
 * values it shows. tap waits until a marker of the requested layer type sits at the exact point.
 * state lets two seconds of main-looper time pass so the sheet has settled before its state is
 * read.
 */
package com.zenletor.threatnet.UI.BottomSheet;

import static com.bradanor.velocityweather.StandIn.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Map.Layers.LSR.LSRLayer;
import com.bradanor.velocityweather.Map.Layers.Sensors.Basic.BasicSensorsLayer;
import com.bradanor.velocityweather.Map.Layers.ShearMarkers.ShearMarkersLayer;
import com.bradanor.velocityweather.Map.Layers.StormVectors.Baron.BaronStormVectorsLayer;
import com.bradanor.velocityweather.Map.Layers.TropicalCyclones.TropicalCycloneLayer;
import com.bradanor.velocityweather.Map.WeatherMap;
import com.bradanor.velocityweather.StandIn;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenletor.threatnet.Main.MainActivity;
import com.zenletor.threatnet.Main.MainScreens;
import com.zenletor.threatnet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.WeatherServer;
import unnamed.DefaultMenuItem;

/**
 * MainActivity's bottom sheet, opened by tapping the stand-in's items on the map's layers, as
 * turned on from the severes toolbar or (kinds the menu does not offer) added to the map presenter.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetCalloutTest {
    private final WeatherServer server = StandIn.server();
    MainActivity main;
    WeatherMap map;
    BottomSheetView sheet;

    @Before
    public void openTheMap() throws Exception {
        main = MainScreens.openMain();
        map = main.mapController.mapLayers.mapController.weatherMap;
        sheet = main.findViewById(R.id.buttomsheet_map);
        map.moveCamera(new LatLng(35.4, -97.5), 9);
    }

    /**
     * openMain signs in as "trial"; this restores "free" on the server and drains whatever the
     * clicks posted.
     */
    @After
    public void resetAccount() {
        server.signIn.setSubscription("free");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a view of the activity and runs whatever the click posted.
     */
    void click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the layer's marker at the point and taps it. */
    void tap(Class<? extends Layer> type, LatLng at) throws InterruptedException {
        Marker[] found = new Marker[1];
        // The check scans every layer of the type against every marker on the map. LatLng equality
        // is exact, so the point must match the data's coordinates precisely. If several markers
        // match, the last one found wins.
        runUntil(() -> {
            for (Layer layer : map.getLayersByType(type))
                for (Marker marker : map.googleMap.getMarkers())
                    if (layer.isContainsMarker(marker) && marker.getPosition().equals(at)) found[0] = marker;
            return found[0] != null;
        });
        map.googleMap.performMarkerClick(found[0]);
    }

    int state() {
        // Two seconds of looper time let the sheet's animation settle before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return sheet.getBehavior().getState();
    }

    String text(int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    @Test
    public void severesToolbarItemsOpenTheSheetWithTheirValues() throws Exception {
        // Nothing is selected yet, so the sheet starts hidden.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, state());
        click(R.id.button_main_toolbar_severes);
        click(R.id.button_severes_toolbar_lsr);
        tap(LSRLayer.class, new LatLng(35.47, -97.52));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, state());
        assertEquals("Oklahoma City", text(R.id.main_bottomSheetCallout_TextView_title));
        assertEquals("Tornado", text(R.id.main_lsrInfo_TextView_type));
        assertEquals("Tornado crossed I-40", text(R.id.main_lsrInfo_TextView_text));
        // For this callout the sheet is 381 dp tall, converted to pixels with the display density
        // and truncated to an int.
        assertEquals((int) (381 * main.getResources().getDisplayMetrics().density), sheet.getLayoutParams().height);

        // Each further tap replaces the sheet's content with the newly tapped item's values.
        click(R.id.button_severes_toolbar_storm_vectors);
        tap(BaronStormVectorsLayer.class, new LatLng(36.1, -96.2));
        assertEquals("Hail \"B2\" ENE-31", text(R.id.main_bottomSheetCallout_TextView_title));
        assertEquals("31.1 mph", text(R.id.main_stormVectorInfo_TextView_speed));
        assertEquals("ENE", text(R.id.main_stormVectorInfo_TextView_heading));

        click(R.id.button_severes_toolbar_criticals);
        tap(ShearMarkersLayer.class, new LatLng(35.52, -97.48));
        assertEquals("Shear Marker", text(R.id.main_bottomSheetCallout_TextView_title));
        assertEquals("KTLX", text(R.id.main_shearInfo_TextView_source));
        assertEquals("0.021 1/s", text(R.id.main_shearInfo_TextView_shear));

        // A callout without its icon fails before it touches the sheet.
        assertThrows(NullPointerException.class, () -> sheet.showBitmapContent("Bad", null, new TextView(main)));
        // The failed call left the previous callout in place.
        assertEquals("Shear Marker", text(R.id.main_bottomSheetCallout_TextView_title));
    }

    @Test
    public void aMetarAndATropicalCycloneOpenTheSheetWithTheirValues() throws Exception {
        // Adding the item turns its layer on; tap then waits for the sensor marker the layer
        // loads.
        main.mapController.mapLayers.addItem(new DefaultMenuItem("Sensors", "sensor_basic"));
        tap(BasicSensorsLayer.class, new LatLng(35.3931, -97.6007));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, state());
        assertEquals("Oklahoma City", text(R.id.main_bottomSheetCallout_TextView_title));
        assertEquals("71.6 F", text(R.id.main_conditionInfo_TextView_temperature));
        assertEquals("S 11.2 mph", text(R.id.main_conditionInfo_TextView_wind));
        // Oklahoma City reports no cloud cover, wind chill or heat index: no sky row, and
        // feels-like falls back to the temperature.
        assertEquals(View.GONE, sheet.findViewById(R.id.main_conditionInfo_LinearLayout_skyCondition).getVisibility());
        assertEquals("71.6 F", text(R.id.main_conditionInfo_TextView_feelsLike));

        // The camera moves onto the cyclone's point before that layer is added.
        map.moveCamera(new LatLng(25, -80), 6);
        main.mapController.mapLayers.addItem(new DefaultMenuItem("Tropical Cyclones", "tropical_cyclones"));
        tap(TropicalCycloneLayer.class, new LatLng(25, -80));
        assertEquals("Alpha", text(R.id.main_bottomSheetCallout_TextView_title));
        assertEquals("Hurricane", text(R.id.main_tropical_info_TextView_category));
        assertEquals("85 mph", text(R.id.main_tropical_info_TextView_wind_speed));
    }

    @Test
    public void aClickFoldsTheSheetAndATapOnTheMapOrTheClearButtonHidesIt() throws Exception {
        click(R.id.button_severes_toolbar_lsr);
        tap(LSRLayer.class, new LatLng(35.47, -97.52));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, state());
        // A click on an expanded sheet collapses it, and a second click expands it again.
        sheet.performClick();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, state());
        sheet.performClick();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, state());
        // A tap on the map away from the markers hides the sheet.
        map.googleMap.performMapClick(new LatLng(35.3, -97.3));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, state());

        // A long click drops the pin, whose place and weather open the sheet.
        map.googleMap.performMapLongClick(new LatLng(35.2, -97.45));
        // The place name arrives from the server after the pin drops, so the test waits for the
        // title before it checks the state.
        runUntil(() -> text(R.id.main_bottomSheetCallout_TextView_title).equals("Norman, OK"));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, state());
        // The map toolbar's clear button hides the sheet again.
        click(R.id.button_map_toolbar_clear);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, state());
    }
}
