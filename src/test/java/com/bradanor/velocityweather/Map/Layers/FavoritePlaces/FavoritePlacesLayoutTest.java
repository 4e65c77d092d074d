/*
 * Robolectric test of FavoritePlacesLayout: it puts the layout in an activity, gives it one
 * favourite, types search text and clicks rows. It then checks the rows shown, the listener calls
 * made and the favourites list passed to the layout. Searching is asynchronous, so type runs the
 * main looper until the layout's placemark task has been cleared.
 */
package com.bradanor.velocityweather.Map.Layers.FavoritePlaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.StandIn;
import com.google.android.gms.maps.model.LatLng;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoritePlacesLayoutTest {

    @BeforeClass
    public static void signIn() throws Exception {
        StandIn.signIn();
    }

    /**
     * Reads every adapter item as a String, the text each row shows, in adapter order.
     */
    static List<String> rows(FavoritePlacesLayout layout) {
        ListAdapter adapter = layout.listView.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) rows.add((String) adapter.getItem(i));
        return rows;
    }

    /** Types into the search field and runs the main looper until the geocoder's answer is shown. */
    static void type(FavoritePlacesLayout layout, String text) throws InterruptedException {
        // Setting the text starts the search; the loop runs while requestPlacemarksTask is
        // non-null, which is taken to mean an answer is still pending.
        layout.search.setText(text);
        long end = System.currentTimeMillis() + 30_000;
        while (layout.requestPlacemarksTask != null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Advances the main looper 50 ms per round so posted callbacks run; the short sleep
            // gives background work time, and the deadline 30 s ahead makes the test fail instead
            // of hanging.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    @Test
    public void panelFiltersPlacesByTheTextTypedAndKeepsTheChosenOnes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FavoritePlacesLayout layout = new FavoritePlacesLayout(activity);
        activity.setContentView(layout);
        List<String> heard = new ArrayList<>();
        layout.setFavoritePlacesListener(new FavoritePlacesLayout.FavoritePlacesLayoutListener() {
            @Override public void onAddFavoritePlace(Placemark placemark) { heard.add("add " + placemark.fullName); }
            @Override public void onSelectFavoritePlace(Placemark placemark) { heard.add("select " + placemark.fullName); }
            @Override public void onRemoveFavoritePlace(Placemark placemark) { heard.add("remove " + placemark.fullName); }
        });
        List<Placemark> favorites = new ArrayList<>();
        // The favourite's row text joins its name and region with a comma: Oklahoma City, OK.
        favorites.add(Placemark.builder(new LatLng(35.468, -97.516), "Oklahoma City").region("OK").build());
        layout.setFavoritePlacemarks(favorites);
        assertEquals(List.of("Oklahoma City, OK"), rows(layout));
        // Clicking row 0 while the favourites are shown reports a select, not an add.
        layout.listView.performItemClick(null, 0, 0);

        // Searching: the rows are the places whose name starts with the text typed.
        layout.search.requestFocus();
        // Focusing the search field is expected to mark the keyboard as visible.
        assertTrue(layout.isKeyboardVisible);
        type(layout, "Par");
        assertEquals(List.of("Paris, France", "Paris, TX"), rows(layout));
        type(layout, "Zzz");
        // A search with no matches shows a single Not found row and disables the list so the row
        // can't be chosen; the next search with matches enables it again.
        assertEquals(List.of("Not found"), rows(layout));
        assertFalse(layout.listView.isEnabled());
        type(layout, "Nor");
        assertTrue(layout.listView.isEnabled());
        assertEquals(List.of("Norman, OK"), rows(layout));

        // Choosing a result adds it, and the list takes the focus and shows the favourites again.
        layout.listView.performItemClick(null, 0, 0);
        // The click on the search result clears the field, and Norman is appended after the
        // existing favourite.
        assertEquals("", layout.search.getText().toString());
        assertEquals(List.of("Oklahoma City, OK", "Norman, OK"), rows(layout));
        assertEquals(List.of("select Oklahoma City, OK", "add Norman, OK"), heard);
        // The layout adds to the same list given to setFavoritePlacemarks, so the caller's list
        // grows to two.
        assertEquals(2, favorites.size());
    }
}
