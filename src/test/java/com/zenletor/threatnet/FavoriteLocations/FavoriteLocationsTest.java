/*
 * Tests FavoriteLocationsActivity with its presenter built by the same factories the app's
 * component uses, over places persisted through LocationStore. Places arrive through
 * onActivityResult. A long press asks for confirmation before a place is removed, and a plain
 * click returns the place's id to the caller. The tests read a fresh LocationStore or reopen the
 * screen to show that what was stored, or removed, persists beyond the adapter.
 */
package com.zenletor.threatnet.FavoriteLocations;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.google.android.gms.maps.model.LatLng;
import com.zenletor.threatnet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.FavoriteLocationsActivityInjector;
import unnamed.FavoriteLocationsFactory;
import unnamed.LocationSearchPresenterFactory;
import unnamed.LocationServiceFactory;
import unnamed.LocationStore;

@RunWith(RobolectricTestRunner.class)
public class FavoriteLocationsTest {

    /** The screen with its presenter wired as the app's component does it. */
    private static FavoriteLocationsActivity open(Context context) {
        // Only create() runs before the presenter is injected. The views therefore exist, while
        // start and resume happen after the presenter is in place.
        ActivityController<FavoriteLocationsActivity> controller = Robolectric.buildActivity(FavoriteLocationsActivity.class).create();
        FavoriteLocationsActivity activity = controller.get();
        // The location service's supplier returns this activity, and the favourites factory's
        // supplier returns the given context. A screen reopened with the same context then sees
        // the places the previous screen stored, which the restart checks rely on.
        FavoriteLocationsActivityInjector.setPresenter(activity, LocationSearchPresenterFactory.create(
                LocationServiceFactory.create(() -> activity), FavoriteLocationsFactory.create(() -> context)).get());
        controller.start().resume();
        return activity;
    }

    /**
     * Builds a fresh row view for position i and reads its city label, so the result does not
     * depend on which rows the ListView has laid out.
     */
    private static String row(ListView list, int i) {
        return ((android.widget.TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.location_TextView_city)).getText().toString();
    }

    @Test
    public void addedPlacesAreListedLongPressRemovesOneAndTheRestSurviveARestart() {
        Context context = RuntimeEnvironment.getApplication();
        FavoriteLocationsActivity activity = open(context);
        ListView list = activity.findViewById(R.id.locations_ListView);

        activity.findViewById(R.id.locations_Toolbar_Button_Add).performClick();
        // The add button must only launch AddFavoriteLocationActivity. Its result is then fed in
        // directly below, rather than by running that screen.
        assertEquals(AddFavoriteLocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        for (String city : new String[] {"Norman, OK", "Tulsa, OK"}) {
            Intent result = new Intent().putExtra("Placemark", Placemark.builder(new LatLng(35.2, -97.4), city).build());
            // Request code 1 with RESULT_OK and a "Placemark" extra is handed in for each city.
            // Both cities share one coordinate yet both are listed, in the order they were added,
            // so Tulsa is row 1.
            activity.onActivityResult(1, Activity.RESULT_OK, result);
        }
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Tulsa, OK", row(list, 1));

        // A long press on row 0 (Norman) opens a confirmation dialog, and its positive button
        // confirms the removal. The looper is then idled so that work queued on the main thread
        // finishes before the rows are counted.
        list.getAdapter().getView(0, null, list).findViewById(R.id.location_RelativeLayout_click).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());

        // A new LocationStore over the same context still holds only Tulsa, so the removal reached
        // storage and not just the adapter.
        assertEquals("Tulsa, OK", new LocationStore(context).getLocations().get(0).getCityName());
        ListView reopened = open(context).findViewById(R.id.locations_ListView);
        assertEquals(1, reopened.getAdapter().getCount());
        assertEquals("Tulsa, OK", row(reopened, 0));
    }

    @Test
    public void answeringNoKeepsThePlaceInTheStore() {
        Context context = RuntimeEnvironment.getApplication();
        // Storage is seeded before the screen opens, so Tulsa is row 0 from the start.
        new LocationStore(context).add(new LatLng(36.1, -95.9), "Tulsa, OK");
        ListView list = open(context).findViewById(R.id.locations_ListView);
        // This time the negative button answers the long-press dialog. Tulsa must stay both in
        // this list and in a freshly opened screen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.location_RelativeLayout_click).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Tulsa, OK", row((ListView) open(context).findViewById(R.id.locations_ListView), 0));
    }

    @Test
    public void clickingAPlaceReturnsItsIdToTheCaller() {
        Context context = RuntimeEnvironment.getApplication();
        new LocationStore(context).add(new LatLng(36.1, -95.9), "Tulsa, OK");
        FavoriteLocationsActivity activity = open(context);
        ListView list = activity.findViewById(R.id.locations_ListView);
        list.getAdapter().getView(0, null, list).findViewById(R.id.location_RelativeLayout_click).performClick();
        // 103 is the result code the screen sets for a clicked place. The "locationId" extra must
        // equal the id LocationStore assigned to that place.
        assertEquals(103, shadowOf(activity).getResultCode());
        assertEquals(new LocationStore(context).getLocations().get(0).getLocationId(),
                shadowOf(activity).getResultIntent().getStringExtra("locationId"));
    }
}
