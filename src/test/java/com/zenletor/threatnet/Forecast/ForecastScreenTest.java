/*
 * Runs ForecastActivity against LocationStore.getInstance(), and each launch first signs in and
 * initialises the app component. Helpers idle the main looper until a new forecast fragment has a
 * view, select TabLayout tabs, and pull each page's view out of ViewPager2's inner RecyclerView.
 * The tests cover the four tabs' values for the first stored place, switching place through
 * ForecastLocationsActivity's result, the location permission callback, an empty screen, and the
 * units and share menu actions. Every controller built is recorded so the @After hook can destroy
 * it.
 */
package com.zenletor.threatnet.Forecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.view.Menu;
import android.view.Window;
import android.app.AlertDialog;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bradanor.velocityweather.StandIn;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.zenletor.threatnet.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ForecastActivityInjector;
import unnamed.ForecastLocationsActivityInjector;
import unnamed.LocationStore;
import unnamed.ZoomRadarConfig;

/**
 * The screen size is fixed at 411 by 891 dp, so size-dependent layouts measure the same way on
 * every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ForecastScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** The favourite places, as the root component makes them for both screens (the application's). */
    private final LocationStore store = LocationStore.getInstance();

    /**
     * Holds the controllers built by launch() and by the tests, in the order they were built.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes the screens, so their fragments stop listening to the shared location store. */
    @After
    public void close() {
        // setup() leaves each controller resumed, so the teardown walks it back through pause,
        // stop and destroy in that order.
        for (ActivityController<?> controller : opened)
            controller.pause().stop().destroy();
    }

    /**
     * The store is injected after get() and before setup(), so it is already in place when
     * onCreate runs. Passing null to shown() waits for the first fragment.
     */
    private ForecastActivity launch() throws Exception {
        StandIn.signIn();
        unnamed.AppComponentHolder.getInstance().initialize(app);
        ActivityController<ForecastActivity> controller = Robolectric.buildActivity(ForecastActivity.class);
        opened.add(controller);
        ForecastActivityInjector.injectLocationStore(controller.get(), store);
        return shown(controller.setup().get(), null);
    }

    /** Runs the main looper until the activity shows a fragment other than the one it showed before. */
    private static ForecastActivity shown(ForecastActivity activity, Object before) {
        // With before set to null, the loop runs until the activity has a forecast fragment with a
        // view. After a place switch, before is the old fragment, so the loop waits for its
        // replacement. A 30-second cap stops a load that never finishes from hanging the test.
        long end = System.currentTimeMillis() + 30_000;
        while ((activity.forecastFragment == before || activity.forecastFragment.getView() == null)
                && System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle();
        // Every screen returned by shown() is left on tab 0, the overview page.
        page(activity, 0);
        return activity;
    }

    /** Selects the tab and returns the view of the page it shows, once the pager has settled. */
    private static View page(Activity activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // Idling two seconds of looper time lets the tab change and the pager scroll run, so the
        // page's view holder is bound before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // ViewPager2 keeps its pages in a RecyclerView as its first child. The page's own view is
        // the first child of the holder's item view.
        RecyclerView pages = (RecyclerView) ((ViewPager2) activity.findViewById(R.id.weather_viewpager)).getChildAt(0);
        return ((ViewGroup) pages.findViewHolderForAdapterPosition(tab).itemView).getChildAt(0);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheFirstPlacesConditionsAndDailyAndHourlyForecasts() throws Exception {
        // Tulsa is added first, so the overview shows Tulsa. Chickasha, added second, becomes the
        // row chosen in the switching test.
        store.add(new LatLng(36.154, -95.993), "Tulsa");
        store.add(new LatLng(35.097, -97.967), "Chickasha");
        ForecastActivity activity = launch();

        View overview = page(activity, 0);
        assertEquals("68\u00BA", text(overview, R.id.overview_temperature));
        assertEquals("Clear", text(overview, R.id.overview_condition));
        // The day list and hour list hold their rows as direct children, so 7 days and 26 hours
        // are counted straight from the ViewGroups.
        assertEquals(7, ((ViewGroup) overview.findViewById(R.id.lv_forecast2)).getChildCount());
        assertEquals(26, ((ViewGroup) overview.findViewById(R.id.lv_hourlyForecast)).getChildCount());

        View currents = page(activity, 1);
        assertEquals("Clear", text(currents, R.id.currents_condition));
        assertEquals("68 F", text(currents, R.id.currents_temperature));
        assertEquals("S 11.2 mph", text(currents, R.id.currents_wind));
        assertEquals("29.9 inHg", text(currents, R.id.currents_pressure));
        // The currents page formats values with units, such as "68 F" and "S 11.2 mph", unlike the
        // overview's degree sign. Humidity is shown as "--".
        assertEquals("--", text(currents, R.id.currents_humidity));

        ViewGroup hours = page(activity, 2).findViewById(R.id.lv_hourlyForecast);
        assertEquals(26, hours.getChildCount());
        // Hourly and daily temperatures are only matched against an optional minus sign, digits
        // and the degree sign, so any value passes.
        assertTrue(text(hours.getChildAt(0), R.id.currentTemp).matches("-?\\d+\u00BA"));

        RecyclerView days = page(activity, 3).findViewById(R.id.forecastRecyclerView);
        // The daily page is a RecyclerView, so its count comes from the adapter and not from the
        // laid-out children. Child 0 is the first laid-out row.
        assertEquals(7, days.getAdapter().getItemCount());
        assertTrue(text(days.getChildAt(0), R.id.tv_forecastHigh).matches("-?\\d+\u00BA"));
    }

    @Test
    public void choosingAnotherPlaceInTheLocationsScreenSwitchesToIt() throws Exception {
        store.add(new LatLng(36.154, -95.993), "Tulsa");
        store.add(new LatLng(35.097, -97.967), "Chickasha");
        ForecastActivity activity = launch();

        // On this screen the toolbar button starts ForecastLocationsActivity. The started intent
        // is captured, used to build that screen by hand, and later paired with its result.
        activity.findViewById(R.id.locations_Toolbar_Button_Add).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        ActivityController<ForecastLocationsActivity> controller = Robolectric.buildActivity(ForecastLocationsActivity.class, open);
        // The locations screen gets the same store, so its row 1 is Chickasha.
        ForecastLocationsActivityInjector.setLocationStore(controller.get(), store);
        opened.add(controller);
        ForecastLocationsActivity locations = controller.setup().get();
        ListView list = locations.findViewById(R.id.locations_ListView);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Chickasha", text(row, R.id.location_TextView_city));
        // Clicking the row only sets the locations screen's result; nothing carries it back to the
        // forecast screen by itself.
        row.findViewById(R.id.location_RelativeLayout_click).performClick();

        // The current fragment is kept so that shown() can wait for the fragment the switch
        // creates.
        Object before = activity.forecastFragment;
        // receiveResult hands the locations screen's code and intent to the forecast activity, as
        // the answer to the intent it started.
        shadowOf(activity).receiveResult(open, shadowOf(locations).getResultCode(), shadowOf(locations).getResultIntent());
        View overview = page(shown(activity, before), 0);
        // Chickasha's values (75º, Light rain) differ from Tulsa's, which shows the new fragment
        // reads the newly chosen place.
        assertEquals("75\u00BA", text(overview, R.id.overview_temperature));
        assertEquals("Light rain", text(overview, R.id.overview_condition));

        // The radar tab records the place shown as the selected one.
        activity.findViewById(R.id.btn_radar_map_tab).performClick();
        // The selected id must contain the shown place's coordinates, written as "35.097,-97.967".
        assertTrue(unnamed.SelectionManager.getInstance().getSelectedLocationId().contains("35.097,-97.967"));
    }

    @Test
    public void grantingTheLocationPromptStartsTheDevicesLocationUpdates() throws Exception {
        ForecastActivity activity = launch();
        // Both location permissions are granted on the application first, so the permission state
        // matches the grant results passed to the callback.
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        shadowOf(app).grantPermissions(asked);
        // The GpsManager static instance is cleared before the callback and again after it, so
        // this test neither picks up a manager left behind nor leaves one active for later tests.
        unnamed.GpsManager.instance = null;
        // The callback gets request code 12, and the two grant results line up with the two
        // permissions in order.
        activity.forecastFragment.onRequestPermissionsResult(12, asked,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(unnamed.GpsManager.getInstance().isLocationActive());
        unnamed.GpsManager.instance = null;
    }

    @Test
    public void withNoStoredPlaceTheScreenSaysSo() throws Exception {
        // No place is added before this launch.
        ForecastActivity activity = launch();
        TextView message = activity.findViewById(R.id.tv_noLocationsMsg);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(app.getString(R.string.no_locations_found), message.getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.weather_viewpager).getVisibility());
    }

    @Test
    public void theMenuSharesTheConditionsInTheUnitsChosenAndHidesTheInboxWhenSignedOut() throws Exception {
        store.add(new LatLng(36.154, -95.993), "Tulsa");
        ForecastActivity activity = launch();
        Menu menu = ((Toolbar) activity.findViewById(R.id.forecast_Toolbar)).getMenu();
        // The inbox menu item must start hidden.
        assertFalse(menu.findItem(R.id.action_inbox).isVisible());

        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_units));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog units = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 0 of the units dialog chooses metric, which is saved under "units" in the
        // "UnitsPrefDialog" preferences.
        shadowOf(units).clickOnItem(0);
        try {
            assertEquals("metric", app.getSharedPreferences("UnitsPrefDialog", 0).getString("units", null));

            activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_share));
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            // The share intent is wrapped in a chooser, so it is read from EXTRA_INTENT. With
            // metric chosen, the 68 F shown in standard units becomes 20 C, since (68 − 32) × 5/9
            // = 20.
            assertEquals("Current conditions for : Clear, 20 C", share.getStringExtra(Intent.EXTRA_TEXT));
        } finally {
            // Units go back to Standard in finally, even when an assertion fails. ZoomRadarConfig
            // is a singleton, and the other tests expect Fahrenheit values.
            ZoomRadarConfig.getInstance().setUnits(ZoomRadarConfig.UnitSystem.Standard);
        }
    }
}
