/*
 * Drives BSForecastFragment inside a plain FragmentActivity under Robolectric, with places fed
 * through SavedLocationsManager and data coming from the StandIn server. Each test resets the two
 * manager singletons, builds and registers a fresh host, adds the places it needs, then shows the
 * fragment and pumps the main looper in waitForData until every switched-on location has loaded
 * each data type. Pages are then read back from the child fragment manager and checked through
 * their TextViews, list adapter and GraphView. The measurement system is a static setting, so it
 * is set back to imperial after every test.
 */
package com.sybemex.forecastsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bradanor.velocityweather.Core.SDKConfiguration;
import com.bradanor.velocityweather.StandIn;
import com.google.android.gms.maps.model.LatLng;
import com.sybemex.forecastsdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AlertsFragment;
import unnamed.ForecastLocationManager;
import unnamed.LocationForecastFragment;
import unnamed.SavedLocationsManager;
import unnamed.SunMoonData;
import unnamed.ThemeSettings;

/**
 * The forecast pager, hosted by an app's activity: one page per location switched on, each showing
 * the stand-in's current conditions, daily rows, hourly graph and sun and moon for its place.
 */
@RunWith(RobolectricTestRunner.class)
public class BSForecastFragmentTest {
    /**
     * The controller is kept as well as the activity, so tests can pause, resume, stop and destroy
     * the host.
     */
    ActivityController<FragmentActivity> hostController;
    FragmentActivity host;

    @BeforeClass
    public static void signIn() throws Exception {
        StandIn.signIn();
    }

    @Before
    public void hostAndManagers() {
        // Both singletons are nulled so that getInstance builds new ones; otherwise places and the
        // current location left by an earlier test would carry over.
        SavedLocationsManager.instance = null;
        ForecastLocationManager.instance = null;
        // setup takes the activity through create, start and resume before any fragment is added.
        hostController = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = hostController.get();
        // The new host is registered before any place is saved, since saved() adds its places
        // through this same instance.
        SavedLocationsManager.getInstance().register(host);
    }

    @After
    public void imperialAgain() {
        // measurementSystem is static and outlives a test, so the metric test's change is undone
        // here for the tests that expect imperial text.
        SDKConfiguration.measurementSystem = SDKConfiguration.Measurement.Imperial;
    }

    static SunMoonData saved(String name, double lat, double lon) {
        // The same name is passed for both name arguments; the place is added to the saved list
        // and returned.
        SunMoonData location = new SunMoonData(new LatLng(lat, lon), name, name, RuntimeEnvironment.getApplication());
        SavedLocationsManager.getInstance().addLocation(location);
        return location;
    }

    BSForecastFragment show() {
        BSForecastFragment fragment = new BSForecastFragment();
        // commitNow attaches the fragment to the content view at once, and the idle that follows
        // runs whatever it posted to the main looper while being created.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Runs the main looper until every location switched on has all its data. */
    static void waitForData() throws InterruptedException {
        // One 30-second wall-clock limit is shared across all locations, not given to each one.
        long end = System.currentTimeMillis() + 30_000;
        for (SunMoonData location : ForecastLocationManager.getInstance().getLocations(true)) {
            // A location is finished only when loadedAt has an entry for every DataType and its
            // loading set is empty; both conditions must hold.
            while (location.loadedAt.size() < SunMoonData.DataType.values().length || !location.loading.isEmpty()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                // idleFor advances the looper clock by 50 ms so delayed posts run, and the short
                // real sleep lets work on other threads move on between passes.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(5);
            }
        }
        // A final idle runs any view updates posted by the last callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<View> pages(BSForecastFragment fragment) {
        List<View> pages = new ArrayList<>();
        // Only LocationForecastFragment children count as pages; other child fragments are
        // skipped, and the order is the child fragment manager's.
        for (Fragment page : fragment.getChildFragmentManager().getFragments())
            if (page instanceof LocationForecastFragment) pages.add(page.getView());
        return pages;
    }

    static String text(View page, int id) {
        // The id must name a TextView on the page; an id that is missing throws a
        // NullPointerException.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesShowEachLocationsConditionsDaysHoursAndSunAndMoonAndFollowTheCurrentLocation() throws Exception {
        // Together with the location already first in the saved list, these two give three
        // switched-on places.
        saved("Norman, OK", 35.222, -97.439);
        saved("Paris, France", 48.857, 2.352);
        BSForecastFragment fragment = show();

        // The device's page gets its place when the host hands on the granted location permission.
        Location okc = new Location(LocationManager.GPS_PROVIDER);
        okc.setLatitude(35.47);
        okc.setLongitude(-97.52);
        okc.setTime(System.currentTimeMillis());
        // The shadow LocationManager holds a GPS fix at 35.47, -97.52 before the permission result
        // arrives, so the fragment finds a place when it reacts.
        shadowOf((LocationManager) host.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, okc);
        // Request code 1, with fine location granted, is delivered straight to the fragment rather
        // than through a permission dialog.
        fragment.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitForData();

        List<View> pages = pages(fragment);
        assertEquals(3, pages.size());
        // The device's page comes first, labelled Current Location, then the saved places in the
        // order they were added.
        assertEquals(List.of("Current Location", "Norman, OK", "Paris, France"),
                List.of(text(pages.get(0), R.id.tv_locCurrentName), text(pages.get(1), R.id.tv_locCurrentName), text(pages.get(2), R.id.tv_locCurrentName)));
        // Oklahoma's pages show the nearest station's conditions; no station reports near Paris.
        for (View page : pages.subList(0, 2)) {
            assertTrue(text(page, R.id.tv_currentbasicTemp).matches("\\d+\u00ba"));
            assertTrue(text(page, R.id.tv_currentbasicFeelsLike).matches("FEELS LIKE: \\d+\u00ba"));
            // Pressure shows two decimals in inHg. Further down, the wind is worked out as 5 m/s ×
            // 2.237 ≈ 11.2 mph, shown rounded as 11, and the missing humidity reads ---.
            assertTrue(text(page, R.id.tv_currentPressure).matches("Pressure: \\d+\\.\\d\\d inHg"));
            // The station's wind is 5 m/s; it reports no humidity.
            assertEquals("11 mph ---", text(page, R.id.tv_pieWind) + " " + text(page, R.id.tv_pieUnitWind) + " " + text(page, R.id.tv_pieHumid));
        }
        // Paris has no reporting station, so its temperature and feels-like fall back to --- while
        // the sections checked below still fill.
        assertEquals("--- FEELS LIKE: ---", text(pages.get(2), R.id.tv_currentbasicTemp) + " " + text(pages.get(2), R.id.tv_currentbasicFeelsLike));
        for (View page : pages) {
            assertTrue(text(page, R.id.tv_currentSunrise).matches("\\d+:\\d\\d[ap]m"));
            ListView days = page.findViewById(R.id.lv_forecast);
            // The daily list has SunMoonData.DAYS rows and the graph SunMoonData.HOURS points; the
            // first row is built through getView with no recycled view.
            assertEquals(SunMoonData.DAYS, days.getAdapter().getCount());
            View day = days.getAdapter().getView(0, null, days);
            // A high may be negative, hence the optional minus; the hi-low line carries a day and
            // a night percentage.
            assertTrue(text(day, R.id.tv_forecastHigh).matches("-?\\d+\u00ba"));
            assertTrue(text(day, R.id.tv_forecastHiLow).matches("Day \\d+% / Night \\d+%"));
            GraphView graph = page.findViewById(R.id.graphView);
            assertEquals(SunMoonData.HOURS, graph.points.size());
            assertTrue(graph.valueLabels.get(0).text.matches("-?\\d+\u00ba"));
            assertTrue(text(page, R.id.tv_SunMoonDawn).matches("Dawn: \\d+:\\d\\d[ap]m"));
            // The moon phase is two words that begin with one of these; the moon icon must be
            // visible on every page.
            assertTrue(text(page, R.id.tv_SunMoonMoon).matches("(New|Full|First|Last|Waxing|Waning) \\w+"));
            assertEquals(View.VISIBLE, page.findViewById(R.id.iv_SunMoonMoonIcon).getVisibility());
        }
        // Only the device's place lies under the stand-in's tornado warning.
        assertEquals("Tornado Warning", text(pages.get(0), R.id.tv_alertName));
        // Norman's alert row is INVISIBLE, so it still takes its space in the layout, rather than
        // GONE.
        assertEquals(View.INVISIBLE, pages.get(1).findViewById(R.id.ll_alertLayout).getVisibility());

        // Paging makes the page's location the current one, and a new current location turns the page.
        fragment.viewPager.setCurrentItem(1);
        // Page 1 is Norman, so paging there makes it the manager's current location; going the
        // other way, setting Paris (index 2) as current moves the pager to item 2.
        assertEquals("Norman, OK", ForecastLocationManager.getInstance().getCurrentLocation().name);
        ForecastLocationManager.getInstance().setCurrentLocation(ForecastLocationManager.getInstance().getLocations(true).get(2));
        assertEquals(2, fragment.viewPager.getCurrentItem());
    }

    @Test
    public void withNoLocationOnItSaysSoAndPicksUpAddedOnesOnResumeAndTheAlertRowListsTheAlerts() throws Exception {
        // Index 0 is the location present from the start; switching it off leaves no location on.
        SavedLocationsManager.getInstance().disableLocation(SavedLocationsManager.getInstance().getLocations().get(0));
        BSForecastFragment fragment = show();
        // With no location on, the message is shown and the pager is INVISIBLE.
        assertEquals(View.VISIBLE, fragment.noLocationsMsgView.getVisibility());
        assertEquals(host.getString(R.string.no_locations_found), fragment.noLocationsMsgView.getText().toString());
        assertEquals(View.INVISIBLE, fragment.viewPager.getVisibility());

        saved("Oklahoma City, OK", 35.47, -97.52);
        // Pausing and resuming the host makes the fragment pick up the place added while it was
        // showing, which then gets its own page.
        hostController.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        waitForData();
        assertEquals(View.INVISIBLE, fragment.noLocationsMsgView.getVisibility());
        View page = pages(fragment).get(0);
        assertEquals("Oklahoma City, OK", text(page, R.id.tv_locCurrentName));

        // Tapping the alert row puts an AlertsFragment in the host's alertContainer; each item is
        // an alert's name and description on two lines.
        page.findViewById(R.id.ll_alertLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertsFragment alerts = (AlertsFragment) host.getSupportFragmentManager().findFragmentById(R.id.alertContainer);
        assertEquals(List.of("Tornado Warning\nTornado warning for central Oklahoma County"),
                List.of(alerts.alertList.getAdapter().getItem(0)));
        // Popping the back stack removes it again, so the alerts list was added as a back stack
        // entry.
        host.getSupportFragmentManager().popBackStackImmediate();
        assertEquals(null, host.getSupportFragmentManager().findFragmentById(R.id.alertContainer));

        // Closed, the screen no longer listens for units.
        hostController.pause().stop().destroy();
        // After destroy, the fragment's unitsListener is no longer in ThemeSettings' listener
        // list, so that singleton keeps no reference to the destroyed fragment's listener.
        assertFalse(ThemeSettings.getInstance().listeners.contains(fragment.unitsListener));
    }

    @Test
    public void graphButtonsSwitchBetweenTemperaturePrecipitationAndWindAndMetricUnitsShowInTheDetails() throws Exception {
        // Metric is set before show so that the first render uses it; @After sets imperial back.
        SDKConfiguration.measurementSystem = SDKConfiguration.Measurement.Metric;
        // Switching off the first location leaves Norman as the only page.
        SavedLocationsManager.getInstance().disableLocation(SavedLocationsManager.getInstance().getLocations().get(0));
        saved("Norman, OK", 35.222, -97.439);
        BSForecastFragment fragment = show();
        waitForData();
        View page = pages(fragment).get(0);
        // In metric, pressure is given in hPa with two decimals, visibility in whole km and wind
        // in km/h.
        assertEquals("Pressure: 1012.50 hPa", text(page, R.id.tv_currentPressure));
        assertEquals("Visibility: 16 km", text(page, R.id.tv_currentVis));
        assertEquals("km/h", text(page, R.id.tv_pieUnitWind));

        GraphView graph = page.findViewById(R.id.graphView);
        // Each graph button sets GraphView.mode and relabels the points: precipitation as
        // percentages, wind as whole numbers with an optional leading space, and forecast back to
        // degrees.
        page.findViewById(R.id.btn_precip).performClick();
        assertEquals(GraphView.GraphMode.PRECIP, graph.mode);
        assertTrue(graph.valueLabels.get(0).text.matches("\\d+%"));
        page.findViewById(R.id.btn_wind).performClick();
        assertTrue(graph.valueLabels.get(0).text.matches(" ?\\d+"));
        // With wind chosen, the precipitation button's text colour is the layout's white.
        assertEquals(host.getResources().getColor(R.color.white), ((TextView) page.findViewById(R.id.btn_precip)).getCurrentTextColor());
        page.findViewById(R.id.btn_forecast).performClick();
        assertTrue(graph.valueLabels.get(0).text.matches("-?\\d+\u00ba"));
    }
}
