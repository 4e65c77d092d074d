package com.zenletor.threatnet.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.bradanor.velocityweather.StandIn;
import com.squareup.picasso.PicassoProvider;
import com.zenletor.threatnet.Login.LoginActivity;
import com.zenletor.threatnet.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

/** The way into MainActivity: login on the login screen with a paid account, as the app goes. */
public final class MainLogin {
    private MainLogin() {
    }

    /** Runs the main looper, without moving its clock, until done holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Signs in on the login screen with a paid account and returns the intent it opens the map with. */
    public static Intent logIn() throws Exception {
        // The platform creates the manifest's providers before the application starts.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.zenletor.threatnet.com.squareup.picasso");
        StandIn.server().signIn.setSubscription("trial");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mLoginButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView page = dialog.findViewById(R.id.authDialog_WebView);
        HttpURLConnection connection = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        connection.setInstanceFollowRedirects(false);
        shadowOf(page).getWebViewClient().onPageFinished(page, connection.getHeaderField("Location"));
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(login).peekNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    public static MainActivity openMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
