/*
 * Opens MainActivity through openMain, which passes through login, then taps the map menu's
 * buttons and checks what they do to the real WeatherMap: its layers, tile products, markers, tool
 * views, legends bar and animation controller. click lays the window out at 1080 by 1920 before
 * every tap, because RecyclerView makes no view holders until it has been laid out, and idles the
 * main looper afterwards so posted work and the click debounce settle before the next tap. Helpers
 * read map state back as plain lists, so assertions compare whole orderings. Results that arrive
 * asynchronously are awaited with StandIn.runUntil, and the account subscription is set back to
 * free after every test.
 */
package com.zenletor.threatnet.Main.Menu;

import static com.zenletor.threatnet.Main.MainScreens.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bradanor.velocityweather.Core.Models.PointQuery.PointQuery;
import com.bradanor.velocityweather.Core.Resources;
import com.bradanor.velocityweather.Map.Animation.AnimationController;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Map.Layers.LSR.LSRLayer;
import com.bradanor.velocityweather.Map.Layers.LightningStrikes.LightningStrikesLayer;
import com.bradanor.velocityweather.Map.Layers.NWSAlertPolygons.AlertPolygonsLayer;
import com.bradanor.velocityweather.Map.Layers.NWSWatchesWarnings.WatchesWarningsLayer;
import com.bradanor.velocityweather.Map.Layers.ShearMarkers.ShearMarkersLayer;
import com.bradanor.velocityweather.Map.Layers.StormVectors.Baron.BaronStormVectorsLayer;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileManager.TileCacheEntry;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileProductLayer;
import com.bradanor.velocityweather.Map.PointQuery.PointQueryContract;
import com.bradanor.velocityweather.Map.WeatherMap;
import com.bradanor.velocityweather.StandIn;
import com.bradanor.velocityweather.UI.ProductChooser.ProductChooserModel;
import com.bradanor.velocityweather.UI.ProductChooser.ProductLayout;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.zenletor.threatnet.Main.MainActivity;
import com.zenletor.threatnet.Main.Map.MapFragment;
import com.zenletor.threatnet.R;
import com.zenletor.threatnet.UI.AnimationBar.AnimationBarFragment;
import com.zenletor.threatnet.UI.ProductChooser.ProductChooserFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.MeasureRulerView;
import unnamed.PointQueryView;
import unnamed.PreferencesStore;
import unnamed.SignatureView;

/** The map menu in MainActivity, reached through login: what its buttons do to the real map. */
@RunWith(RobolectricTestRunner.class)
public class MapMenuInMainTest {
    MainActivity main;
    MapMenuFragment menu;
    WeatherMap map;

    @Before
    public void openMainScreen() throws Exception {
        main = openMain();
        menu = (MapMenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_map_menu);
        // The WeatherMap is reached through the activity's map controller chain, so the tests see
        // the same instance the buttons act on.
        map = main.mapController.mapLayers.mapController.weatherMap;
    }

    @After
    public void resetAccount() {
        // The StandIn server's sign-in state is shared across tests, so the subscription goes back
        // to free and the looper is idled to deliver any updates that follow from it.
        StandIn.server().signIn.setSubscription("free");
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        click(main.findViewById(id));
    }

    void click(View view) {
        // Layout runs before each tap, so views added or shown since the last tap have sizes.
        layout();
        // performClick returns true only when a click listener handled the tap, so a button with
        // no listener fails here.
        assertTrue(view.performClick());
        // ButterKnife's click debouncing is re-enabled by a post to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void layout() {
        View root = main.getWindow().getDecorView();
        // EXACTLY specs fix the window at 1080 by 1920 px, whatever the Robolectric display is.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    ProductChooserFragment chooser() {
        // The chooser lives in the menu's child fragment manager, not the activity's.
        return (ProductChooserFragment) menu.getChildFragmentManager().findFragmentById(R.id.fragment_map_controller_product_chooser);
    }

    ProductLayout productTile(int position) {
        layout();
        // A position that still has no view holder after layout, such as one off screen, gives
        // null here and a NullPointerException on the next line.
        RecyclerView.ViewHolder holder = chooser().productsView.findViewHolderForAdapterPosition(position);
        return (ProductLayout) holder.itemView;
    }

    List<String> tileProducts() {
        List<String> codes = new ArrayList<>();
        // Product codes of the tile product layers, in map order.
        for (TileProductLayer layer : map.getLayersByType(TileProductLayer.class)) codes.add(layer.getProductCode());
        return codes;
    }

    List<Class<?>> layers() {
        List<Class<?>> types = new ArrayList<>();
        // Classes of all map layers, in map order, so that added layers can be compared by
        // position.
        for (Layer layer : map.layers) types.add(layer.getClass());
        return types;
    }

    /** The tool views laid over the map, bottom first. */
    List<Class<?>> tools() {
        ViewGroup layout = ((MapFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_map)).mMapLayout;
        List<Class<?>> tools = new ArrayList<>();
        // Only the three tool view classes are collected, and other children of the map layout are
        // skipped; child order gives the stacking order.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof MeasureRulerView || child instanceof PointQueryView || child instanceof SignatureView)
                tools.add(child.getClass());
        }
        return tools;
    }

    /**
     * Opens the products panel, picks the first tile and closes the panel again.
     */
    void chooseRadar() {
        click(R.id.button_main_toolbar_products);
        click(productTile(0));
        click(R.id.button_main_toolbar_products);
    }

    @Test
    public void mainToolbarOpensItsPanelsAndTurnsRadarsAndAnimationOnAndOff() {
        // The radar site marker is found by its exact position; get() throws if no marker matches.
        Marker site = map.googleMap.getMarkers().stream()
                .filter(m -> m.getPosition().equals(new LatLng(35.3331, -97.2778))).findFirst().get();
        assertFalse(site.isVisible());
        // The radars button toggles the site markers between shown and hidden.
        click(R.id.button_main_toolbar_radars);
        assertTrue(site.isVisible());
        click(R.id.button_main_toolbar_radars);
        assertFalse(site.isVisible());

        click(R.id.button_main_toolbar_severes);
        assertTrue(menu.isSeveresVisible());
        // Opening the touch tools hides the severes panel, so the two panels replace each other.
        click(R.id.button_main_toolbar_touch_tools);
        assertEquals(List.of(false, true), List.of(menu.isSeveresVisible(), menu.isTouchToolsVisible()));
        click(R.id.button_main_toolbar_touch_tools);

        // Animation needs a product on the map, so a radar is chosen first.
        chooseRadar();
        click(R.id.button_main_toolbar_animation);
        assertTrue(menu.isAnimationBarVisible());
        // Starting the animation shows the bar and leaves STOPPED; a second tap stops it and hides
        // the bar.
        assertTrue(map.animationController.getAnimationState() != AnimationController.STOPPED);
        click(R.id.button_main_toolbar_animation);
        assertEquals(AnimationController.STOPPED, map.animationController.getAnimationState());
        assertFalse(menu.isAnimationBarVisible());
    }

    @Test
    public void severesButtonsPutTheirLayersOnTheMapAndTakeThemOff() {
        List<Class<?>> before = layers();
        click(R.id.button_main_toolbar_severes);
        int[] buttons = {R.id.button_severes_toolbar_criticals, R.id.button_severes_toolbar_lightnings,
                R.id.button_severes_toolbar_lsr, R.id.button_severes_toolbar_nws_alerts,
                R.id.button_severes_toolbar_nws_warnings, R.id.button_severes_toolbar_storm_vectors};
        // Each button appends one layer class, in tap order, after the layers already on the map;
        // a second pass takes all six off, leaving the list equal to before.
        for (int button : buttons) click(button);
        List<Class<?>> added = layers().subList(before.size(), layers().size());
        assertEquals(List.of(ShearMarkersLayer.class, LightningStrikesLayer.class, LSRLayer.class,
                AlertPolygonsLayer.class, WatchesWarningsLayer.class, BaronStormVectorsLayer.class), added);
        for (int button : buttons) click(button);
        assertEquals(before, layers());
    }

    /** The colour the warnings layer's shown tiles give a point, or null while no tile holds it. */
    static Integer tileColourAt(WatchesWarningsLayer layer, LatLng at) {
        // Searches the cached tiles for one whose ground overlay bounds hold the point; entries
        // with no overlay are skipped.
        for (TileCacheEntry entry : layer.tileManager.tileDisplayCache.tileCache.values()) {
            if (entry.ovr == null || !entry.ovr.getBounds().contains(at)) continue;
            LatLngBounds b = entry.ovr.getBounds();
            Bitmap tile = entry.ovr.getImage().getBitmap();
            // Longitude maps linearly to x, but latitude must be projected first, because tile
            // rows are evenly spaced in Mercator y. In a tile from 36N to 35N, 35.47N lands about
            // 0.54 of the height down from the top, where a linear scale would give 0.53.
            double north = mercator(b.northeast.latitude), south = mercator(b.southwest.latitude);
            int x = (int) ((at.longitude - b.southwest.longitude) / (b.northeast.longitude - b.southwest.longitude) * tile.getWidth());
            // Row 0 is the north edge, so y counts down from the projected north bound.
            return tile.getPixel(x, (int) ((north - mercator(at.latitude)) / (north - south) * tile.getHeight()));
        }
        return null;
    }

    static double mercator(double latitude) {
        // Mercator y is ln(tan(pi/4 + phi/2)): 0 at the equator and about 0.653 at 35N.
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    @Test
    public void warningsAndAlertsButtonsShowTheAlertsInForceAndAnswerForThemAtAPoint() throws Exception {
        LatLng okc = new LatLng(35.47, -97.52);
        // The camera is moved to the point at zoom 7 so that the warnings tiles requested cover
        // it.
        map.moveCamera(okc, 7);
        click(R.id.button_main_toolbar_severes);
        click(R.id.button_severes_toolbar_nws_warnings);
        click(R.id.button_severes_toolbar_nws_alerts);

        // The watches and warnings tiles colour Oklahoma City with its tornado warning, and leave
        // the plains west of the warning clear.
        WatchesWarningsLayer warnings = map.getLayersByType(WatchesWarningsLayer.class).get(0);
        // Tiles load asynchronously, so the colour check waits until a shown tile holds the point.
        StandIn.runUntil(() -> tileColourAt(warnings, okc) != null);
        // Only the RGB bits are compared; alpha is masked off, so any transparency in the tile
        // does not matter.
        assertEquals(Resources.alertColors.get("TO.W") & 0xFFFFFF, tileColourAt(warnings, okc) & 0xFFFFFF);
        // 0 is a fully transparent pixel: no alert colour lies at 98.3W, west of the warning.
        assertEquals(0, (int) tileColourAt(warnings, new LatLng(35.47, -98.3)));

        // The alert polygons layer asks for every polygon alert there.
        List<Object> answer = new CopyOnWriteArrayList<>();
        // The callback may arrive on another thread, hence the CopyOnWriteArrayList; it records
        // either the list of queries or a no-data marker.
        map.getLayersByType(AlertPolygonsLayer.class).get(0).getPointQuery(okc, new PointQueryContract.Callback() {
            @Override public void onPointQueriesLoaded(List<PointQuery> pointQueries) { answer.add(pointQueries); }
            @Override public void onDataNotAvailable() { answer.add("no data"); }
        });
        StandIn.runUntil(() -> !answer.isEmpty());
        // If the layer reported no data, answer.get(0) is a String and this cast fails the test.
        List<?> alerts = (List<?>) answer.get(0);
        assertEquals(1, alerts.size());
        assertEquals("Tornado Warning", ((PointQuery) alerts.get(0)).getDescription());
    }

    @Test
    public void touchToolsLayOneToolAtATimeOverTheMap() {
        click(R.id.button_main_toolbar_touch_tools);
        // Each tool button replaces the tool view over the map and deselects the previous tool's
        // button; tapping the selected tool again removes it.
        click(R.id.button_touch_tools_distance);
        assertEquals(List.of(MeasureRulerView.class), tools());
        click(R.id.button_touch_tools_point_query);
        assertEquals(List.of(PointQueryView.class), tools());
        assertFalse(menu.touchToolsFragment.distanceButton.isSelected());
        click(R.id.button_touch_tools_telestration);
        assertEquals(List.of(SignatureView.class), tools());
        click(R.id.button_touch_tools_telestration);
        assertEquals(List.of(), tools());
    }

    @Test
    public void chosenProductGoesOnTheMapWithItsLegendAndALockedOneCannotBeChosen() throws Exception {
        click(R.id.button_main_toolbar_products);
        click(productTile(0));
        // Tile 0 becomes the only tile product layer.
        assertEquals(List.of("C39-0x0302-0"), tileProducts());
        // The legend loads asynchronously, so the test waits until the bar holds it; the bar stays
        // hidden while the products panel is open.
        StandIn.runUntil(() -> menu.legendsBar.containsLegend("C39-0x0302-0"));
        // The legends wait while a panel covers them.
        assertFalse(menu.isLegendsShown());

        // The group's high resolution radar is not among the account's products.
        assertEquals(View.VISIBLE, productTile(1).lockView.getVisibility());
        // Tapping the locked tile changes nothing, and the map still shows only the first product.
        click(productTile(1));
        assertEquals(List.of("C39-0x0302-0"), tileProducts());
        click(R.id.button_main_toolbar_products);
        assertTrue(menu.isLegendsShown());

        // With the legends setting off the bar stays hidden.
        new PreferencesStore(main).setLegendsEnabled(false);
        // Reopening and closing the panel makes the menu apply the new setting, and with legends
        // off the bar stays hidden once the panel closes.
        click(R.id.button_main_toolbar_products);
        click(R.id.button_main_toolbar_products);
        assertFalse(menu.isLegendsShown());

        click(R.id.button_main_toolbar_products);
        // Tapping the chosen product again takes it off the map and removes its legend.
        click(productTile(0));
        assertEquals(List.of(), tileProducts());
        assertEquals(0, menu.legendsBar.getCountLegends());
    }

    @Test
    public void clearButtonLeavesTheMenuWithNoLegendNoSelectedSeveresAndRadarOneTapAway() throws Exception {
        chooseRadar();
        StandIn.runUntil(() -> menu.legendsBar.containsLegend("C39-0x0302-0"));
        click(R.id.button_main_toolbar_severes);
        click(R.id.button_severes_toolbar_nws_warnings);
        click(R.id.button_main_toolbar_severes);

        // Clear removes the product and its legend, hides the bar and deselects the warnings
        // button, yet afterwards one tap on tile 0 still puts the radar back.
        click(R.id.button_map_toolbar_clear);
        assertEquals(List.of(), tileProducts());
        assertEquals(0, menu.legendsBar.getCountLegends());
        assertFalse(menu.isLegendsShown());
        assertFalse(menu.severesToolbar.nwsWarningsButton.isSelected());

        click(R.id.button_main_toolbar_products);
        click(productTile(0));
        assertEquals(List.of("C39-0x0302-0"), tileProducts());
    }

    @Test
    public void secondRadarOfTheSingleChoiceGroupTakesTheFirstsPlace() throws Exception {
        // An account that may use both radars.
        ProductChooserModel.setUnlockedItems(main, Set.of("C39-0x0302-0", "C39-0x0304-0"));
        click(R.id.button_main_toolbar_products);
        click(productTile(0));
        StandIn.runUntil(() -> menu.legendsBar.containsLegend("C39-0x0302-0"));
        // Both codes belong to one single-choice group: choosing the second replaces the first,
        // and the bar ends with a single legend.
        click(productTile(1));
        assertEquals(List.of("C39-0x0304-0"), tileProducts());
        StandIn.runUntil(() -> menu.legendsBar.containsLegend("C39-0x0304-0"));
        assertEquals(1, menu.legendsBar.getCountLegends());
    }

    @Test
    public void animationBarPlaysPausesSeeksAndJumpsToNow() throws Exception {
        chooseRadar();
        AnimationBarFragment bar = (AnimationBarFragment) menu.getChildFragmentManager().findFragmentById(R.id.fragment_map_controller_animation_bar);
        click(R.id.button_main_toolbar_animation);
        AnimationController animation = map.animationController;
        // The timeline fills asynchronously; once it has frames the state is PLAYING, and the
        // state button toggles between PAUSED and PLAYING.
        StandIn.runUntil(() -> !animation.timeline.isEmpty());
        assertEquals(AnimationController.PLAYING, animation.getAnimationState());
        click(R.id.button_animationbar_state);
        assertEquals(AnimationController.PAUSED, animation.getAnimationState());
        click(R.id.button_animationbar_state);
        assertEquals(AnimationController.PLAYING, animation.getAnimationState());

        // Dragging the seek bar pauses the map on the frame under the thumb, whose time the bar shows.
        shadowOf(bar.progressBar).getOnSeekBarChangeListener().onProgressChanged(bar.progressBar, 100, true);
        // Progress 100 is the end of the seek bar, so the frame shown is the last in the timeline,
        // and the info text is that time formatted by the bar's dateFormat.
        assertEquals(AnimationController.PAUSED, animation.getAnimationState());
        assertEquals(100, animation.animationProgress);
        assertEquals(bar.dateFormat.format(animation.timeline.get(animation.timeline.size() - 1)),
                bar.animationInfoView.getText().toString());

        // Now stops the animation and moves the bar to 100, the newest frame.
        click(R.id.button_animationbar_now);
        assertEquals(AnimationController.STOPPED, animation.getAnimationState());
        assertEquals(100, bar.progressBar.getProgress());
    }
}
