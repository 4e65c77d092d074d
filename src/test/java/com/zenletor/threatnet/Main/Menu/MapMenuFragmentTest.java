package com.zenletor.threatnet.Main.Menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bradanor.velocityweather.StandIn;
import com.bradanor.velocityweather.UI.ProductChooser.ProductChooserModel;
import com.bradanor.velocityweather.UI.ProductChooser.ProductLayout;
import com.zenletor.threatnet.R;
import com.zenletor.threatnet.UI.AnimationBar.AnimationBarFragment;
import com.zenletor.threatnet.UI.ProductChooser.ProductChooserFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import unnamed.AnimationBarPresenter;
import unnamed.CachingProvider;
import unnamed.ClockSource;
import unnamed.ControlsFactory;
import unnamed.MapMenuFragmentInjector;
import unnamed.PreferencesStore;
import unnamed.ProductModel;
import unnamed.StorageFactory;

/**
 * The map menu hosted as MainActivity hosts it, with what its subcomponent injects: the map's side
 * (issue 14's presenter is not in the build yet) is recorded at the controls' listener.
 */
@RunWith(RobolectricTestRunner.class)
public class MapMenuFragmentTest {

    /** What the menu asks of the map. */
    static class MapSide implements AnimationBarPresenter.AnimationListener {
        final List<String> calls = new ArrayList<>();

        @Override public void play() { calls.add("play"); }
        @Override public void pause() { calls.add("pause"); }
        @Override public void stop() { calls.add("stop"); }
        @Override public void setFrame(int progress) { calls.add("frame " + progress); }
        @Override public void reset() { calls.add("now"); }
        @Override public void addProduct(ProductModel product) { calls.add("add " + product.productCode); }
        @Override public void removeProduct(ProductModel product) { calls.add("remove " + product.productCode); }
        @Override public void showRadars() { calls.add("radars on"); }
        @Override public void hideRadars() { calls.add("radars off"); }
        @Override public void selectDistanceTool() { calls.add("distance"); }
        @Override public void selectTapTool() { calls.add("point query"); }
        @Override public void selectTelestrationTool() { calls.add("telestration"); }
        @Override public void dismissMapTool() { calls.add("no tool"); }
    }

    FragmentActivity activity;
    MapMenuFragment menu;
    ControlsFactory controls;
    final MapSide map = new MapSide();

    @BeforeClass
    public static void signIn() throws Exception {
        StandIn.signIn();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The products the account may use, as login leaves them.
        ProductChooserModel.setUnlockedItems(activity, Set.of("C39-0x0302-0", "C39-0x0304-0"));
        ProductChooserModel.setProductChooserMode(activity, 1);
        controls = (ControlsFactory) CachingProvider.of(StorageFactory.create(ClockSource.create())).get();
        controls.setListener(map);
        menu = new MapMenuFragment();
        MapMenuFragmentInjector.setItemId(menu, new PreferencesStore(activity));
        MapMenuFragmentInjector.setControlsView(menu, controls);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    void click(int id) {
        click(menu.getView().findViewById(id));
    }

    void click(View view) {
        layout();
        assertTrue(view.performClick());
        idle();
    }

    void layout() {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    static void runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(5);
        }
    }

    ProductChooserFragment chooser() {
        return (ProductChooserFragment) menu.getChildFragmentManager().findFragmentById(R.id.fragment_map_controller_product_chooser);
    }

    ProductLayout productTile(int position) {
        layout();
        RecyclerView.ViewHolder holder = chooser().productsView.findViewHolderForAdapterPosition(position);
        return (ProductLayout) holder.itemView;
    }

    List<Boolean> panels() {
        return List.of(menu.isProductChooserVisible(), menu.isSeveresVisible(), menu.isTouchToolsVisible(), menu.isAnimationBarVisible());
    }
    @Test
    public void mainToolbarOpensOnePanelAtATimeAndTurnsRadarsAndAnimationOnAndOff() {
        assertEquals(List.of(false, false, false, false), panels());
        click(R.id.button_main_toolbar_products);
        assertEquals(List.of(true, false, false, false), panels());
        assertTrue(menu.mainToolbar.productsButton.isSelected());
        click(R.id.button_main_toolbar_severes);
        assertEquals(List.of(false, true, false, false), panels());
        assertFalse(menu.mainToolbar.productsButton.isSelected());
        click(R.id.button_main_toolbar_touch_tools);
        assertEquals(List.of(false, false, true, false), panels());
        click(R.id.button_main_toolbar_touch_tools);
        assertEquals(List.of(false, false, false, false), panels());

        click(R.id.button_main_toolbar_radars);
        click(R.id.button_main_toolbar_radars);
        // The animation button opens the bar and plays, then closes it and stops.
        click(R.id.button_main_toolbar_animation);
        assertEquals(List.of(false, false, false, true), panels());
        click(R.id.button_main_toolbar_animation);
        assertEquals(List.of(false, false, false, false), panels());
        assertEquals(List.of("radars on", "radars off", "play", "stop"), map.calls);
    }

    @Test
    public void severesButtonsTurnTheirProductsOnAndOff() {
        click(R.id.button_main_toolbar_severes);
        click(R.id.button_severes_toolbar_criticals);
        click(R.id.button_severes_toolbar_lightnings);
        click(R.id.button_severes_toolbar_lsr);
        click(R.id.button_severes_toolbar_nws_alerts);
        click(R.id.button_severes_toolbar_nws_warnings);
        click(R.id.button_severes_toolbar_storm_vectors);
        click(R.id.button_severes_toolbar_lightnings);
        assertEquals(List.of("add shear_markers", "add lightning_strikes", "add lsr", "add alert-poly",
                "add alert-all", "add baron_storm_vectors", "remove lightning_strikes"), map.calls);
        assertFalse(menu.severesToolbar.lightningsButton.isSelected());
        assertTrue(menu.severesToolbar.localStormsButton.isSelected());
    }

    @Test
    public void touchToolsAreUsedOneAtATime() {
        click(R.id.button_main_toolbar_touch_tools);
        click(R.id.button_touch_tools_distance);
        click(R.id.button_touch_tools_point_query);
        assertFalse(menu.touchToolsFragment.distanceButton.isSelected());
        click(R.id.button_touch_tools_telestration);
        assertFalse(menu.touchToolsFragment.pointQueryButton.isSelected());
        click(R.id.button_touch_tools_telestration);
        assertEquals(List.of("distance", "point query", "telestration", "no tool"), map.calls);
    }

    @Test
    public void chosenProductIsShownWithItsLegendOnePerSingleChoiceGroup() throws Exception {
        click(R.id.button_main_toolbar_products);
        click(productTile(0));
        runUntil(() -> menu.legendsBar.getCountLegends() == 1);
        assertTrue(menu.legendsBar.containsLegend("C39-0x0302-0"));
        // The legends wait while a panel covers them.
        assertFalse(menu.isLegendsShown());

        click(productTile(1));
        runUntil(() -> menu.legendsBar.containsLegend("C39-0x0304-0"));
        assertEquals(1, menu.legendsBar.getCountLegends());
        assertEquals(List.of("add C39-0x0302-0", "remove C39-0x0302-0", "add C39-0x0304-0"), map.calls);

        click(R.id.button_main_toolbar_products);
        assertTrue(menu.isLegendsShown());
        click(R.id.button_main_toolbar_products);
        click(productTile(1));
        assertEquals(0, menu.legendsBar.getCountLegends());
        click(R.id.button_main_toolbar_products);
        assertFalse(menu.isLegendsShown());
    }

    @Test
    public void legendsStayHiddenWhenTheSettingIsOff() throws Exception {
        new PreferencesStore(activity).setLegendsEnabled(false);
        click(R.id.button_main_toolbar_products);
        click(productTile(0));
        runUntil(() -> menu.legendsBar.getCountLegends() == 1);
        click(R.id.button_main_toolbar_products);
        assertFalse(menu.isLegendsShown());
    }

    @Test
    public void productTheAccountMayNotUseIsLockedAndCannotBeChosen() {
        click(R.id.button_main_toolbar_products);
        assertEquals(View.GONE, productTile(0).lockView.getVisibility());
        // The second product type's future radar is not among the account's products.
        layout();
        click(chooser().productPagesView.findViewHolderForAdapterPosition(1).itemView);
        ProductLayout futureRadar = productTile(0);
        assertEquals("Future radar", futureRadar.titleView.getText().toString());
        assertEquals(View.VISIBLE, futureRadar.lockView.getVisibility());
        click(futureRadar);
        assertEquals(List.of(), map.calls);
    }

    @Test
    public void animationBarPlaysPausesSeeksAndJumpsToNow() {
        AnimationBarFragment bar = (AnimationBarFragment) menu.getChildFragmentManager().findFragmentById(R.id.fragment_map_controller_animation_bar);
        click(R.id.button_main_toolbar_animation);
        assertTrue(bar.playButton.isSelected());
        click(R.id.button_animationbar_state);
        assertFalse(bar.playButton.isSelected());
        click(R.id.button_animationbar_state);
        assertTrue(bar.playButton.isSelected());

        // Dragging the seek bar pauses and shows the frame under the thumb.
        SeekBar.OnSeekBarChangeListener seek = shadowOf(bar.progressBar).getOnSeekBarChangeListener();
        seek.onStartTrackingTouch(bar.progressBar);
        seek.onProgressChanged(bar.progressBar, 40, true);
        assertFalse(bar.playButton.isSelected());

        // The map's frames move the bar and its time.
        controls.setTime(new Date(1_700_000_000_000L), 30);
        assertEquals(30, bar.progressBar.getProgress());
        assertEquals(bar.dateFormat.format(new Date(1_700_000_000_000L)), bar.animationInfoView.getText().toString());

        click(R.id.button_animationbar_now);
        assertEquals(100, bar.progressBar.getProgress());
        assertEquals(View.GONE, bar.animationInfoView.getVisibility());
        assertEquals(List.of("play", "pause", "play", "pause", "frame 40", "now"), map.calls);
    }
}
