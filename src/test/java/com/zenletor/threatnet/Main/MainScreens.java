package com.zenletor.threatnet.Main;

import static org.junit.Assert.assertEquals;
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

import standin.WeatherServer;

/** Opens MainActivity as the app does: through login, with the stand-in's account made paid. */
public final class MainScreens {

    /** Signs in on the login screen with a paid account and returns the intent it opens the map with. */
    public static Intent logIn(WeatherServer server) throws Exception {
        // The platform creates the manifest's providers before the application starts.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.zenletor.threatnet.com.squareup.picasso");
        server.signIn.setSubscription("trial");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mLoginButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView page = dialog.findViewById(R.id.authDialog_WebView);
        HttpURLConnection connection = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        connection.setInstanceFollowRedirects(false);
        shadowOf(page).getWebViewClient().onPageFinished(page, connection.getHeaderField("Location"));
        Intent[] next = new Intent[1];
        StandIn.runUntil(() -> (next[0] = shadowOf(login).peekNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    public static MainActivity open(WeatherServer server) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn(server)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
