/*
 * Each test starts from cleared SavedLocationsManager and ForecastLocationManager singletons, adds
 * places through saved(), and opens screens with open(), which idles the main looper 500 ms so
 * work posted at startup has run. The saved-locations list is read from the RecyclerView's
 * laid-out children, with each visible switch's state appended, while the add screen's list is
 * read through its adapter. Swipes are built as touch sequences dispatched to the RecyclerView.
 * search() waits for the screen's placemarks field to change.
 */
package com.sybemex.forecastsdk.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.bradanor.velocityweather.StandIn;
import com.google.android.gms.maps.model.LatLng;
import com.sybemex.forecastsdk.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ForecastLocationManager;
import unnamed.SavedLocationsManager;
import unnamed.SunMoonData;

/**
 * The forecast SDK's locations screens, opened by intent as an app using the SDK would: the saved
 * locations with their switches, deleting by swipe, and adding a place found through the geocoder.
 */
@RunWith(RobolectricTestRunner.class)
public class ForecastLocationsScreensTest {

    @BeforeClass
    public static void signIn() throws Exception {
        StandIn.signIn();
    }

    @Before
    public void freshManagers() {
        // Without this, places saved in one test would still be in the static instances in the
        // next.
        SavedLocationsManager.instance = null;
        ForecastLocationManager.instance = null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static <T extends android.app.Activity> T open(Class<T> screen) {
        // The intent names the screen class explicitly, as an app opening the SDK's screen would.
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        idle();
        return activity;
    }

    static SunMoonData saved(String name, double lat, double lon) {
        // The name is passed as both string arguments; the object is returned so tests can read
        // its fields later.
        SunMoonData location = new SunMoonData(new LatLng(lat, lon), name, name, RuntimeEnvironment.getApplication());
        SavedLocationsManager.getInstance().addLocation(location);
        return location;
    }

    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ToggleButton toggle = row.findViewById(R.id.sw_enableLocation);
            String name = ((TextView) row.findViewById(R.id.tv_locationName)).getText().toString();
            // A row whose switch is hidden, such as "+ Add Location", shows its name alone; the
            // others get " [on]" or " [off]".
            rows.add(toggle.getVisibility() != View.VISIBLE ? name : name + (toggle.isChecked() ? " [on]" : " [off]"));
        }
        return rows;
    }

    /** Drags the row from near the right edge to near the left one, as a finger would. */
    static void swipeLeft(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        // The drag runs along the row's vertical middle and starts at 90% of the list's width.
        float y = row.getTop() + row.getHeight() / 2f, from = list.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves of 8% of the width, 16 ms apart, bring the finger to 10% of the width; the up
        // event at 176 ms lands on that same point.
        for (int step = 1; step <= 10; step++)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE, from - step * list.getWidth() * 0.08f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, from - list.getWidth() * 0.8f, y, 0));
        // Idling lets the swipe's handling and any dialog it opens run.
        idle();
    }

    @Test
    public void locationsListShowsTheSavedPlacesWithTheirSwitchesAndOpensTheAddScreen() {
        saved("Norman, OK", 35.222, -97.439);
        SunMoonData paris = saved("Paris, France", 48.857, 2.352);
        BSForecastLocationsActivity screen = open(BSForecastLocationsActivity.class);
        // The device location comes first, then the saved places in the order they were added,
        // then the add row.
        assertEquals(List.of("Current Location [on]", "Norman, OK [on]", "Paris, France [on]", "+ Add Location"), rows(screen.locationList));

        // Switching a place off keeps it in the list, drops it from the forecast pages and is saved.
        screen.locationList.getChildAt(2).findViewById(R.id.sw_enableLocation).performClick();
        // The object passed to the manager is the one whose flag changed.
        assertFalse(paris.enabled);
        assertEquals(2, ForecastLocationManager.getInstance().getLocationCount());
        // Dropping the singleton makes getInstance build a fresh manager, so the reopened list can
        // show Paris as off only from what was stored.
        SavedLocationsManager.instance = null;
        SavedLocationsManager.getInstance().register(screen);
        assertEquals(List.of("Current Location [on]", "Norman, OK [on]", "Paris, France [off]", "+ Add Location"),
                rows(open(BSForecastLocationsActivity.class).locationList));

        // The last row opens the add screen; a place's row makes it the current one and closes.
        screen.locationList.getChildAt(3).performClick();
        // The add screen is started through the activity, which the shadow records.
        assertEquals(BSForecastAddLocationActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Row 1 is Norman; clicking it makes Norman the current location and finishes the screen.
        screen.locationList.getChildAt(1).performClick();
        assertEquals("Norman, OK", ForecastLocationManager.getInstance().getCurrentLocation().name);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void swipingAPlaceAwayAsksFirstAndTheDeviceLocationCannotBeSwiped() {
        saved("Norman, OK", 35.222, -97.439);
        BSForecastLocationsActivity screen = open(BSForecastLocationsActivity.class);

        // Row 1 is Norman; the swipe opens a confirmation dialog instead of deleting.
        swipeLeft(screen.locationList, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete Norman, OK?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Cancelling keeps Norman in the list.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(List.of("Current Location [on]", "Norman, OK [on]", "+ Add Location"), rows(screen.locationList));

        swipeLeft(screen.locationList, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("Current Location [on]", "+ Add Location"), rows(screen.locationList));

        // After the reset, getLatestDialog is null unless a new dialog opens.
        ShadowDialog.reset();
        swipeLeft(screen.locationList, 0);
        // Row 0 is the device location and row 1 is now the add row; neither swipe opens a dialog
        // or changes the rows.
        swipeLeft(screen.locationList, 1);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(List.of("Current Location [on]", "+ Add Location"), rows(screen.locationList));
    }

    /**
     * Every row comes from adapter.getView with no view to reuse, so all items are read, laid out
     * or not.
     */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_addLocationName)).getText().toString());
        return rows;
    }

    /** Types into the search field and runs the main looper until the geocoder's answer is listed. */
    static void search(BSForecastAddLocationActivity screen, String text) throws InterruptedException {
        // The loop waits for a new placemarks object by comparing references.
        Object before = screen.placemarks;
        screen.searchView.setQuery(text, false);
        long end = System.currentTimeMillis() + 30_000;
        // A one-character query is not waited on, since the loop needs text longer than one
        // character.
        while (screen.placemarks == before && text.length() > 1) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    @Test
    public void addScreenSearchesThroughTheGeocoderAndSavesTheChosenPlace() throws Exception {
        BSForecastAddLocationActivity screen = open(BSForecastAddLocationActivity.class);
        search(screen, "P");
        // After the single "P", the list is empty.
        assertEquals(0, screen.locationList.getAdapter().getCount());
        search(screen, "Par");
        assertEquals(List.of("Paris, France", "Paris, TX"), rows(screen.locationList));

        // A place abroad is saved under its country; a US one under its state.
        screen.locationList.performItemClick(null, 0, 0);
        assertTrue(screen.isFinishing());
        // The test saved only these two places, yet three are saved at the end, so Paris sits at
        // index 1 and Norman at index 2.
        SunMoonData paris = SavedLocationsManager.getInstance().getLocations().get(1);
        assertEquals("Paris, France", paris.name);
        // A place abroad gets an empty state and its country; a US place gets its state code.
        assertEquals("", paris.state);
        assertEquals("France", paris.country);
        assertEquals(48.857, paris.coordinate.latitude, 1e-6);

        // A fresh add screen is opened because choosing a place finished the previous one.
        screen = open(BSForecastAddLocationActivity.class);
        search(screen, "Nor");
        screen.locationList.performItemClick(null, 0, 0);
        SunMoonData norman = SavedLocationsManager.getInstance().getLocations().get(2);
        assertEquals("Norman, OK", norman.name);
        assertEquals("OK", norman.state);
        assertEquals(3, SavedLocationsManager.getInstance().getLocations().size());
    }
}
