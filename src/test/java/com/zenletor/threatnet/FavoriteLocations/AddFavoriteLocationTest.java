/*
 * Drives AddFavoriteLocationActivity's search box: typing text starts a lookup, a helper waits for
 * it on the main looper, and the tests read the ListView the lookup fills. One test picks the
 * first match and checks the Placemark returned as the activity result. The other checks that a
 * name with no match yields a single "Not found" row on a disabled list.
 */
package com.zenletor.threatnet.FavoriteLocations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.StandIn;
import com.zenletor.threatnet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AddFavoriteLocationTest {

    /**
     * The helper only sets the text, which starts the search. It then idles the main looper until
     * the activity's pendingRequest clears or 30 seconds pass, and returns the list even on a
     * timeout, leaving the assertions to fail.
     */
    private static ListView search(AddFavoriteLocationActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.location_add_EditText)).setText(text);
        ListView list = activity.findViewById(R.id.location_add_ListView);
        long end = System.currentTimeMillis() + 30_000;
        while (activity.pendingRequest != null && System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void typedCityIsFoundOnTheStandInAndTheChosenPlaceIsReturned() throws Exception {
        StandIn.signIn();
        AddFavoriteLocationActivity activity = Robolectric.setupActivity(AddFavoriteLocationActivity.class);
        ListView list = search(activity, "norm");
        assertEquals("Norman, OK", list.getAdapter().getItem(0));

        // Clicking row 0 must finish the screen with RESULT_OK and a Placemark under the
        // "Placemark" extra. The shadow exposes that result without any calling activity.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Placemark chosen = shadow.getResultIntent().getParcelableExtra("Placemark");
        assertEquals("Norman, OK", chosen.fullName);
        assertEquals(35.222, chosen.coordinate.latitude, 1e-6);
    }

    @Test
    public void aNameNoPlaceHasShowsNotFoundAndCannotBeChosen() throws Exception {
        StandIn.signIn();
        AddFavoriteLocationActivity activity = Robolectric.setupActivity(AddFavoriteLocationActivity.class);
        ListView list = search(activity, "zzqx");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Not found", list.getAdapter().getItem(0));
        // The whole list is disabled, so the lone "Not found" row cannot be clicked into a result.
        assertFalse(list.isEnabled());
    }
}
