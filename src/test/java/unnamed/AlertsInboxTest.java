/*
 * Checks that alerts fetched for a subscriber's saved place reach the inbox list and are still
 * there after AlertStorage is rebuilt. subscribeNorman clears the ServerApiManager and
 * AlertStorage singletons, registers the device against StandIn.server() and saves one place. The
 * test then fetches alerts, reads them back through AlertListAdapter views and rebuilds
 * AlertStorage to find the same alert. await turns each callback-based call into a blocking one by
 * idling the main looper until the callback answers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradanor.velocityweather.StandIn;
import com.zenletor.threatnet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class AlertsInboxTest {

    /** Runs a call answering through a ServerCallback, idling the main looper where Volley answers. */
    static void await(Consumer<ServerApiManager.ServerCallback> call) {
        // Single-element arrays let the anonymous callback write results that this method reads
        // afterwards, since captured locals must be effectively final.
        Throwable[] failure = new Throwable[1];
        boolean[] done = new boolean[1];
        call.accept(new ServerApiManager.ServerCallback() {
            @Override public void onSuccess() { done[0] = true; }
            @Override public void onResult(org.json.JSONObject json) { done[0] = true; }
            @Override public void onFailure(Throwable e) { failure[0] = e; done[0] = true; }
        });
        // The wait is capped at 30 s of wall time. Each idle() runs the tasks queued on the main
        // looper so far, and without it done would never turn true.
        long end = System.currentTimeMillis() + 30_000;
        while (!done[0] && System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle();
        // A failure is rethrown first so the test shows its cause; only after that does a timeout
        // report "no answer".
        if (failure[0] != null) throw new AssertionError(failure[0]);
        assertTrue("no answer", done[0]);
    }

    /** A subscriber registered on the stand-in with one saved place, Norman, under its tornado warning. */
    static MapOverlay subscribeNorman() {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.server();
        AppComponentHolder.getInstance().initialize(app);
        // Clearing the singletons makes getInstance build fresh ones, so no key, token or stored
        // alert carries over from an earlier test.
        ServerApiManager.instance = null;
        AlertStorage.instance = null;
        ServerApiManager server = ServerApiManager.getInstance();
        server.appKey = "ALERTS_APP_KEY";
        server.sharedSecret = "ALERTS_OPEN_SECRET";
        server.deviceToken = "device-token";
        // Blocks until registration answers, so initCurrentLocation below starts only after it.
        await(server::ensureRegistered);
        MapOverlay norman = new MapOverlay(35.22, -97.44, null, "Norman");
        await(cb -> server.initCurrentLocation(norman, cb));
        LocationStore.getInstance().addLocation(norman);
        return norman;
    }

    @Test
    public void theInboxListsTheAlertsTheServiceReturnsForTheSubscribersPlaces() {
        subscribeNorman();
        AlertStorage storage = AlertStorage.getInstance();
        await(storage::fetchAlerts);
        assertEquals(1, storage.getAlerts().size());
        Alert2 alert = storage.getAlerts().get(0);
        assertEquals("Tornado Warning", alert.getType());
        assertEquals(12.5f, alert.getEstimatedTime(), 0f);

        AlertListAdapter adapter = new AlertListAdapter(RuntimeEnvironment.getApplication(), storage.getAlerts());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        TextView type = adapter.getView(1, null, parent).findViewById(R.id.alert_type_text_view);
        assertEquals("Tornado Warning", type.getText().toString());
        TextView place = adapter.getView(1, null, parent).findViewById(R.id.alert_location_text_view);
        assertEquals("Norman", place.getText().toString());
        // Kept across a restart of the app.
        AlertStorage.instance = null;
        // With the instance cleared, getInstance builds a new AlertStorage, so the alert can only
        // come from what the first one kept.
        assertEquals(alert.getAlertId(), AlertStorage.getInstance().getAlerts().get(0).getAlertId());
    }
}
