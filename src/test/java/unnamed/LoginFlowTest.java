/*
 * Drives LoginPresenter's sign-in flow against StandIn.server(), whose signIn account is set to a
 * subscription type in each test. setUp builds a bare Activity, creates the presenter through
 * LoginPresenterCreator and attaches RecordingView, which records what the presenter tells the
 * screen. Each test clicks login, and signInOnTheDialog fetches the page the dialog's WebView
 * loaded, as a browser would, then passes the redirect to the dialog's WebViewClient. await then
 * polls, idling the main looper, until the outcome shows in RecordingView, a toast or TokenStore.
 * resetAccount sets the account back to free after each test, so the next test starts from a free
 * account.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;

import com.bradanor.velocityweather.StandIn;
import com.bradanor.velocityweather.UI.ProductChooser.ProductChooserModel;
import com.zenletor.threatnet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import standin.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private final WeatherServer server = StandIn.server();
    private Activity activity;
    private LoginPresenter presenter;
    private final RecordingView view = new RecordingView();

    /**
     * Keeps the last values the presenter handed the screen; a null field means that call never
     * came.
     */
    static class RecordingView implements LoginView {
        String accessKey, secretKey;
        Error error;
        /**
         * It is a Boolean rather than a boolean, so null shows that neither showLoginButton nor
         * hideLoginButton was called.
         */
        Boolean buttonShown;

        @Override public void navigateToMain(String accessKey, String secretKey) {
            this.accessKey = accessKey;
            this.secretKey = secretKey;
        }

        @Override public void showError(Error error) { this.error = error; }

        @Override public void hideLoginButton() { buttonShown = false; }

        @Override public void showLoginButton() { buttonShown = true; }
    }

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the presenter works with
        // a live activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Provider<Activity> activityProvider = () -> activity;
        // The Provider lambda reads the field each time it is called, so the presenter gets the
        // activity built just above.
        presenter = LoginPresenterCreator.create(activityProvider, PermissionManagerFactory.create()).get();
        // The first test asserts that buttonShown is already true before any click, so setup must
        // leave the login button shown.
        presenter.attachView(view);
    }

    @After
    public void resetAccount() {
        server.signIn.setSubscription("free");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 400 times at 25 ms, about 10 s, and idles the main looper on each pass so
        // posted work runs. The final assert fails if the condition is still false.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Has the login dialog's page signed in, as the browser would, and hands the redirect to the dialog. */
    private void signInOnTheDialog() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        WebView page = dialog.findViewById(R.id.authDialog_WebView);
        // Robolectric's WebView loads no page, so the URL it was last given is opened with a plain
        // HTTP connection.
        HttpURLConnection connection = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        // Redirects are not followed, so the 302 itself and its Location header come back instead
        // of the target page.
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        String redirect = connection.getHeaderField("Location");
        assertTrue(redirect, redirect.startsWith("nexrad://redirect-callback?code="));
        // Calling onPageFinished with the redirect URL acts as if the WebView had finished loading
        // the callback URL.
        shadowOf(page).getWebViewClient().onPageFinished(page, redirect);
    }

    @Test
    public void unpaidAccountIsRefusedAndItsTokensCleared() throws Exception {
        assertEquals(Boolean.TRUE, view.buttonShown);
        presenter.onLoginClicked();
        signInOnTheDialog();
        // Unless a test changes it, the account is free, and a free account must end in the
        // "Account expired" toast.
        await(() -> "Account expired".equals(ShadowToast.getTextOfLatestToast()));
        // Every stored token must be gone, and navigateToMain must never have been called.
        await(() -> TokenStore.getAuthCode(activity) == null && TokenStore.getAccessToken(activity) == null
                && TokenStore.getRefreshToken(activity) == null);
        assertNull(view.accessKey);
    }

    @Test
    public void paidAccountExchangesTheSdkKeyAndOpensTheMap() throws Exception {
        server.signIn.setSubscription("trial");
        presenter.onLoginClicked();
        signInOnTheDialog();
        await(() -> view.accessKey != null);
        assertNotNull(view.secretKey);
        // The account type follows the subscription set on the server: "trial" gives TRIAL.
        assertEquals(PermissionRequest.AccountType.TRIAL, presenter.permissionManager.getCurrentUser().type);
        assertNotNull(TokenStore.getAccessToken(activity));
        // Only the account's products are left unlocked in the product chooser.
        assertTrue(ProductChooserModel.isAvailableProduct(activity, "C39-0x0302-0"));
        assertTrue(!ProductChooserModel.isAvailableProduct(activity, "C39-0x0304-0"));
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndLogoutClearsTheTokens() throws Exception {
        server.signIn.setSubscription("recurly");
        presenter.onLoginClicked();
        signInOnTheDialog();
        await(() -> view.accessKey != null);
        String firstToken = TokenStore.getAccessToken(activity);

        // After this the server treats the access tokens it issued as expired, so the second click
        // below must end with a new token.
        server.signIn.expireAccessTokens();
        // Cleared so that the await below waits for a new navigateToMain instead of seeing the
        // first one.
        view.accessKey = null;
        // No dialog sign-in follows this second click, so a new access key can only come from the
        // tokens already stored.
        presenter.onLoginClicked();
        await(() -> view.accessKey != null);
        assertTrue(!firstToken.equals(TokenStore.getAccessToken(activity)));

        // The asserts run right after logout returns, with no await, so logout must clear the
        // tokens and the user within the call.
        presenter.permissionManager.logout(activity, null);
        assertNull(TokenStore.getAccessToken(activity));
        assertNull(TokenStore.getRefreshToken(activity));
        assertEquals(PermissionRequest.AccountType.GUEST, presenter.permissionManager.getCurrentUser().type);
    }
}
