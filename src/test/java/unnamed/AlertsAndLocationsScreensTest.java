/*
 * Robolectric tests drive the forecast SDK's locations, add-location, edit-location, alerts inbox
 * and conditions-dialog screens, getting rows and buttons from each screen's adapter, clicking
 * them and checking what the shared stores hold afterwards. The stores are singletons reached
 * through getInstance, and nulling their static instance fields before and after each test makes
 * the next getInstance build a fresh one. Asynchronous work such as searches, registration and
 * alert fetches is awaited by polling a condition through idleUntil. Setup of a subscriber with
 * registered places is shared through AlertsInboxTest.subscribeNorman and registerTulsa.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.bradanor.velocityweather.StandIn;
import com.sybemex.forecastsdk.ui.baronalerts.BSAlertsInboxActivity;
import com.sybemex.forecastsdk.ui.baronalerts.PlainTextActivity;
import com.sybemex.forecastsdk.ui.locations.BSEditLocationActivity;
import com.sybemex.forecastsdk.ui.locations.BSLocationsActivity;
import com.sybemex.forecastsdk.ui.locations.addLocation.BSAddLocationActivity;
import com.zenletor.threatnet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The forecast SDK's locations and alerts screens, opened as the forecast screen opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertsAndLocationsScreensTest {

    /**
     * Signs in and initializes the app component holder before any store is touched, then clears
     * the location store and selection manager so each test's screens read only what that test
     * adds.
     */
    @Before
    public void freshStores() throws Exception {
        StandIn.signIn();
        AppComponentHolder.getInstance().initialize(RuntimeEnvironment.getApplication());
        LocationStore.instance = null;
        SelectionManager.instance = null;
    }

    /**
     * Clears the store, alert, server and repository singletons so state built by one test never
     * reaches the next one's getInstance calls.
     */
    @After
    public void leaveNoStores() {
        LocationStore.instance = null;
        AlertStorage.instance = null;
        ServerApiManager.instance = null;
        LocationRepository.instance = null;
    }

    /**
     * Hands the condition to StandIn.runUntil, so each test reads as waiting for an observable
     * result rather than for a fixed time.
     */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        StandIn.runUntil(done);
    }

    /**
     * Collects the nickname text of each place row on the locations screen, in adapter order.
     */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Starts at 1 because row 0 is the header holding the add button and the device location,
        // so row i shows stored place i-1; with only Tulsa stored the result is ["Tulsa"].
        for (int i = 1; i < list.getAdapter().getCount(); i++)
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.location_nickname_text_view)).getText().toString());
        return names;
    }

    @Test
    public void locationsScreenListsTheStoredPlacesAndAddsOneFoundBySearch() throws Exception {
        // Tulsa is stored before the screen is built, so the list shows it as soon as setup
        // finishes.
        LocationStore.getInstance().addLocation(new MapOverlay(36.15, -95.99, null, "Tulsa"));
        BSLocationsActivity screen = Robolectric.buildActivity(BSLocationsActivity.class).setup().get();
        assertEquals(List.of("Tulsa"), names(screen.locationsList));

        screen.locationsList.getAdapter().getView(0, null, screen.locationsList).findViewById(R.id.add_location_button).performClick();
        // The shadow records the intent started for a result, which is reused below both to build
        // the add screen and to deliver its result.
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BSAddLocationActivity.class.getName(), opened.getComponent().getClassName());

        BSAddLocationActivity add = Robolectric.buildActivity(BSAddLocationActivity.class, opened).setup().get();
        ((EditText) add.findViewById(R.id.bs_add_location_search)).setText("Nor");
        // Search results arrive asynchronously, so this waits until the adapter holds at least one
        // before reading row 0.
        idleUntil(() -> add.adapter.getCount() > 0);
        assertEquals("Norman, OK", add.adapter.getItem(0));
        ((ListView) add.findViewById(R.id.bs_add_location_results)).performItemClick(null, 0, 0);
        assertTrue(add.isFinishing());

        // The locations screen only shows the new place once it receives the OK result for the
        // same intent it started.
        shadowOf(screen).receiveResult(opened, android.app.Activity.RESULT_OK, null);
        assertEquals(List.of("Tulsa", "Norman, OK"), names(screen.locationsList));
        // Norman sits at store index 1, after Tulsa, and its latitude must match 35.22 within
        // 0.01.
        assertEquals(35.22, LocationStore.getInstance().copyLocations().get(1).getCoordinates().latitude, 0.01);
        // Saving to shared preferences can lag behind the in-memory store, so this polls the
        // stored string until it contains the new name.
        idleUntil(() -> RuntimeEnvironment.getApplication().getSharedPreferences("BaronFavLocations_v2", 0)
                .getString("locations_v2", "").contains("Norman, OK"));
    }

    @Test
    public void alertsSwitchedOnForAPlaceAddedBySearchRegisterItUnderItsName() throws Exception {
        // Norman is stored first, so the Paris result picked below lands at store index 1 and list
        // row 2.
        AlertsInboxTest.subscribeNorman();
        ServerApiManager.getInstance().loggedIn = true;
        BSAddLocationActivity add = Robolectric.buildActivity(BSAddLocationActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.bs_add_location_search)).setText("Par");
        idleUntil(() -> add.adapter.getCount() > 0);
        ((ListView) add.findViewById(R.id.bs_add_location_results)).performItemClick(null, 0, 0);

        // The screen is built only after the pick, so it reads Paris from the store at setup
        // instead of through an activity result.
        BSLocationsActivity screen = Robolectric.buildActivity(BSLocationsActivity.class).setup().get();
        MapOverlay paris = LocationStore.getInstance().copyLocations().get(1);
        screen.locationsList.getAdapter().getView(2, null, screen.locationsList).findViewById(R.id.alerts_checkbox_layout).performClick();
        // Registration with the alert service is asynchronous; a valid location id is the sign it
        // finished, after which the name must still be the search result's.
        idleUntil(paris::hasValidLocationId);
        assertEquals("Paris, France", paris.getName());
    }

    @Test
    public void inboxListsTheAlertsReturnedForTheSubscribersPlacesAndOpeningOneMarksItRead() throws Exception {
        AlertsInboxTest.subscribeNorman();
        BSAlertsInboxActivity screen = Robolectric.buildActivity(BSAlertsInboxActivity.class).setup().get();
        AlertsInboxFragment inbox = (AlertsInboxFragment) screen.getSupportFragmentManager().findFragmentById(R.id.bs_alerts_inbox_container);
        // Alerts are off until the inbox's switch turns them on with the alert service.
        assertEquals(android.view.View.VISIBLE, inbox.headerLayout.getVisibility());
        ((android.widget.CompoundButton) screen.findViewById(R.id.enable_alerts_check_box)).setChecked(true);
        // Checking the inbox switch triggers the login, so the list layout is checked only after
        // the server manager reports being logged in.
        idleUntil(() -> ServerApiManager.getInstance().isLoggedIn());
        assertEquals(android.view.View.VISIBLE, inbox.listLayout.getVisibility());
        // More than two adapter rows means the fetched alerts have arrived; the first stored alert
        // is then a Tornado Warning, still unread.
        idleUntil(() -> inbox.adapter.getCount() > 2);
        Alert2 alert = AlertStorage.getInstance().getAlerts().get(0);
        assertEquals("Tornado Warning", alert.getType());
        assertTrue(!alert.isRead());

        // Row 1's map button belongs to the first stored alert, and clicking it marks that alert
        // read.
        inbox.alertsList.getAdapter().getView(1, null, inbox.alertsList).findViewById(R.id.mapButtonLayout).performClick();
        assertTrue(alert.isRead());
        // Building a new alert storage shows the read flag was persisted, not just set on the
        // object in memory.
        AlertStorage.instance = null;
        assertTrue(AlertStorage.getInstance().getAlerts().get(0).isRead());
    }

    @Test
    public void conditionsDialogOpensAnEntrysFullTextInPlainTextActivity() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The SDK theme is applied before the dialog is shown so its layout can inflate.
        host.setTheme(R.style.ForecastSDKTheme);
        ArrayList<ConditionsDialog.Entry> entries = new ArrayList<>();
        entries.add(new ConditionsDialog.TextEntry("Tornado Warning", "Norman", "Take cover now."));
        ConditionsDialog.newInstance("Norman", null, entries).show(host.getSupportFragmentManager(), "conditions");
        // Idling the main looper lets the show transaction commit, otherwise the tag lookup below
        // finds nothing.
        shadowOf(Looper.getMainLooper()).idle();
        ConditionsDialog dialog = (ConditionsDialog) host.getSupportFragmentManager().findFragmentByTag("conditions");

        // Clicking the only entry starts PlainTextActivity, whose title and body must be the
        // entry's first and third strings.
        dialog.adapter.getView(0, null, dialog.alertsList).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(PlainTextActivity.class.getName(), opened.getComponent().getClassName());
        PlainTextActivity text = Robolectric.buildActivity(PlainTextActivity.class, opened).setup().get();
        assertEquals("Tornado Warning", text.getTitle().toString());
        assertEquals("Take cover now.", ((TextView) text.findViewById(R.id.plain_text)).getText().toString());
    }

    /** Editing a subscribed place: renamed through the edit controller, sent to the alert service and kept by the store. */
    @Test
    public void aSubscribedPlaceRenamedAndSavedIsSentAndKept() throws Exception {
        MapOverlay norman = AlertsInboxTest.subscribeNorman();
        ServerApiManager.getInstance().loggedIn = true;
        // Norman must be registered before loadPlace, which returns the same stored instance
        // rather than a new place.
        AlertsInboxTest.await(norman::initializeLocation);
        PlaceSelectionController controller = new PlaceSelectionController();
        controller.loadPlace(norman.getId());
        assertSame(norman, controller.getPlace());
        assertEquals(false, controller.isNewPlace());

        // The source reports a change, keeps Norman's own subscriptions and supplies only a new
        // name, so the save differs just by "Home".
        controller.placeSource = new PlaceSelectionController.PlaceSource() {
            public HashMap<String, AlertType> getAttributes() { return norman.subscriptionsById; }
            public String getName() { return "Home"; }
            public Boolean hasChanges() { return true; }
        };
        // The array lets the callbacks record either "saved" or the failure, so a failure shows up
        // as the throwable in the assertion below.
        Object[] result = new Object[1];
        controller.save(new ServerApiManager.ServerCallback() {
            public void onSuccess() { result[0] = "saved"; }
            public void onFailure(Throwable e) { result[0] = e; }
        });
        idleUntil(() -> result[0] != null);
        assertEquals("saved", result[0]);
        assertEquals("Home", LocationStore.getInstance().findLocationById(norman.getId()).getDisplayName());
    }

    /** Tulsa saved beside Norman, both registered with the alert service. */
    static MapOverlay registerTulsa() {
        // Norman is stored and subscribed first, so Tulsa becomes store index 1 and list row 2.
        AlertsInboxTest.subscribeNorman();
        MapOverlay tulsa = new MapOverlay(36.15, -95.99, null, "Tulsa");
        LocationStore.getInstance().addLocation(tulsa);
        ServerApiManager.getInstance().loggedIn = true;
        // Waiting for initializeLocation means Tulsa holds a registered id when returned.
        AlertsInboxTest.await(tulsa::initializeLocation);
        return tulsa;
    }

    /** Edit on a saved place: its alert types from the alert service, one switched off and saved there; leaving unsaved asks first. */
    @Test
    public void editOnASavedPlaceShowsItsAlertTypesAndSavesOneSwitchedOff() throws Exception {
        registerTulsa();
        BSLocationsActivity screen = Robolectric.buildActivity(BSLocationsActivity.class).setup().get();
        screen.locationsList.getAdapter().getView(2, null, screen.locationsList).findViewById(R.id.editButtonLayout).performClick();
        BSEditLocationActivity edit = Robolectric.buildActivity(BSEditLocationActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("Tulsa", ((TextView) edit.findViewById(R.id.bs_edit_location_name)).getText().toString());
        ListView list = edit.findViewById(R.id.bs_edit_location_alert_types);
        List<String> rows = new ArrayList<>();
        // Rows without a toggle are category headings; toggle rows are shown as title plus [on] or
        // [off].
        for (int i = 0; i < edit.adapter.getCount(); i++) {
            View row = edit.adapter.getView(i, null, list);
            CheckBox toggle = row.findViewById(R.id.alert_type_toggle);
            rows.add(toggle == null ? ((TextView) row.findViewById(R.id.category_text_view)).getText().toString()
                    : ((TextView) row.findViewById(R.id.alert_type_title_text_view)).getText() + (toggle.isChecked() ? " [on]" : " [off]"));
        }
        assertEquals(List.of("Severe", "Tornado [on]", "Severe thunderstorm [on]", "Lightning", "Lightning [off]"), rows);

        // Row 2 is the Severe thunderstorm toggle, switched off here to leave an unsaved change.
        edit.adapter.getView(2, null, list).findViewById(R.id.alert_type_toggle).performClick();
        // With that change pending, back shows a confirmation dialog instead of finishing the
        // screen.
        edit.onBackPressed();
        assertTrue(!edit.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        edit.findViewById(R.id.bs_edit_location_save).performClick();
        idleUntil(edit::isFinishing);
        // After refetching, the inbox holds only the Tornado Warning once the thunderstorm type is
        // off for Tulsa.
        AlertsInboxTest.await(AlertStorage.getInstance()::fetchAlerts);
        List<String> inbox = new ArrayList<>();
        for (Alert2 alert : AlertStorage.getInstance().getAlerts()) inbox.add(alert.getType());
        assertEquals(List.of("Tornado Warning"), inbox);
    }

    /** Edit on the header: the device location, registered with the alert service at its first fix, opens with its name and alert types. */
    @Test
    public void editOnTheDeviceLocationHeaderShowsItsNameAndAlertTypes() throws Exception {
        AlertsInboxTest.subscribeNorman();
        ServerApiManager.getInstance().loggedIn = true;
        // A fresh repository makes this fix its first one, which is what registers the device
        // location.
        LocationRepository.instance = null;
        Location fix = new Location("gps");
        fix.setLatitude(35.65);
        fix.setLongitude(-97.48);
        LocationRepository.getInstance().onLocationChanged(fix);
        // The device location has been registered with the alert service once it holds a valid id.
        idleUntil(() -> LocationRepository.getInstance().currentLocation.hasValidLocationId());
        BSLocationsActivity screen = Robolectric.buildActivity(BSLocationsActivity.class).setup().get();
        // Row 0 is the header, so its edit button opens the device location rather than a stored
        // place.
        screen.locationsList.getAdapter().getView(0, null, screen.locationsList).findViewById(R.id.editButtonLayout).performClick();
        BSEditLocationActivity edit = Robolectric.buildActivity(BSEditLocationActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        SavedCity device = LocationRepository.getInstance().currentLocation;
        assertSame(device, edit.controller.getPlace());
        assertEquals(device.getDisplayName(), ((TextView) edit.findViewById(R.id.bs_edit_location_name)).getText().toString());
        assertTrue(!device.getDisplayName().isEmpty() && edit.adapter.getCount() > 0);
    }

    /** Alerts switched off for a saved place on the locations screen: taken off the alert service, then on again under a new id. */
    @Test
    public void alertsSwitchedOffAndOnAgainForASavedPlace() throws Exception {
        MapOverlay tulsa = registerTulsa();
        // The first registered id is kept to show that switching alerts on again yields a
        // different one.
        String registered = tulsa.getId();
        BSLocationsActivity screen = Robolectric.buildActivity(BSLocationsActivity.class).setup().get();
        screen.locationsList.getAdapter().getView(2, null, screen.locationsList).findViewById(R.id.alerts_checkbox_layout).performClick();
        // An invalid id means Tulsa has been taken off the alert service; the refetched alerts
        // must then name Tulsa nowhere.
        idleUntil(() -> !tulsa.hasValidLocationId());
        AlertsInboxTest.await(AlertStorage.getInstance()::fetchAlerts);
        for (Alert2 alert : AlertStorage.getInstance().getAlerts()) assertTrue(!alert.getLocationNamesText().contains("Tulsa"));

        // The same row is clicked again to register Tulsa anew.
        screen.locationsList.getAdapter().getView(2, null, screen.locationsList).findViewById(R.id.alerts_checkbox_layout).performClick();
        idleUntil(tulsa::hasValidLocationId);
        assertTrue(!registered.equals(tulsa.getId()));
    }

    /** A place refreshed again before its last refresh ends: each refresh's callback hears once. */
    @Test
    public void eachOfTwoOverlappingRefreshesOfAPlaceEndsOnce() throws Exception {
        MapOverlay tulsa = registerTulsa();
        // Each refresh counts its own callbacks, success or failure, in its own slot.
        int[] heard = new int[2];
        for (int i = 0; i < 2; i++) {
            int refresh = i;
            tulsa.refreshWithCallback(true, new ServerApiManager.ServerCallback() {
                @Override public void onSuccess() { heard[refresh]++; }
                @Override public void onFailure(Throwable e) { heard[refresh]++; }
            });
        }
        idleUntil(() -> heard[0] > 0 && heard[1] > 0);
        // After both have been heard, idling for one more second of wall-clock time lets any late
        // duplicate callback arrive before the counts must both be exactly 1.
        long settled = System.currentTimeMillis() + 1_000;
        idleUntil(() -> System.currentTimeMillis() > settled);
        assertEquals("[1, 1]", java.util.Arrays.toString(heard));
    }
}
