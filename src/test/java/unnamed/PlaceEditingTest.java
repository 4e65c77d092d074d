package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bradanor.velocityweather.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** Editing a subscribed place: renamed through the edit controller, sent to the alert service and kept by the store. */
@RunWith(RobolectricTestRunner.class)
public class PlaceEditingTest {

    @Before
    public void freshStores() throws Exception {
        StandIn.signIn();
        AppComponentHolder.getInstance().initialize(RuntimeEnvironment.getApplication());
        LocationStore.instance = null;
        SelectionManager.instance = null;
    }

    @After
    public void leaveNoStores() {
        LocationStore.instance = null;
        AlertStorage.instance = null;
        ServerApiManager.instance = null;
    }

    @Test
    public void aSubscribedPlaceRenamedAndSavedIsSentAndKept() throws Exception {
        MapOverlay norman = AlertsInboxTest.subscribeNorman();
        ServerApiManager.getInstance().loggedIn = true;
        AlertsInboxTest.await(norman::initializeLocation);
        PlaceSelectionController controller = new PlaceSelectionController();
        controller.loadPlace(norman.getId());
        assertSame(norman, controller.getPlace());
        assertEquals(false, controller.isNewPlace());

        controller.placeSource = new PlaceSelectionController.PlaceSource() {
            public HashMap<String, AlertType> getAttributes() { return norman.subscriptionsById; }
            public String getName() { return "Home"; }
            public Boolean hasChanges() { return true; }
        };
        Object[] result = new Object[1];
        controller.save(new ServerApiManager.ServerCallback() {
            public void onSuccess() { result[0] = "saved"; }
            public void onFailure(Throwable e) { result[0] = e; }
        });
        AlertsAndLocationsScreensTest.idleUntil(() -> result[0] != null);
        assertEquals("saved", result[0]);
        assertEquals("Home", LocationStore.getInstance().findLocationById(norman.getId()).getDisplayName());
    }
}
