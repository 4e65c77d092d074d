package com.zenletor.threatnet.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bradanor.velocityweather.Core.SDKConfiguration;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Map.Layers.Compass.CompassLayer;
import com.bradanor.velocityweather.Map.Layers.FavoritePlaces.FavoritePlacesLayer;
import com.bradanor.velocityweather.Map.Layers.LightningStrikes.LightningStrikesLayer;
import com.bradanor.velocityweather.Map.Layers.MetarPin.MetarPinLayer;
import com.bradanor.velocityweather.Map.Layers.Nexrad.NexradLayer;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.TileProductLayer;
import com.bradanor.velocityweather.Map.WeatherMap;
import com.bradanor.velocityweather.StandIn;
import com.microsoft.appcenter.AppCenter;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.zenletor.threatnet.FavoriteLocations.FavoriteLocationsActivity;
import com.zenletor.threatnet.Forecast.ForecastActivity;
import com.zenletor.threatnet.Login.LoginActivity;
import com.zenletor.threatnet.Main.Map.MapFragment;
import com.zenletor.threatnet.Main.Menu.MapMenuFragment;
import com.zenletor.threatnet.R;
import com.zenletor.threatnet.Settings.SettingsActivity;
import com.zenletor.threatnet.ThreatNetApplication;

import static com.zenletor.threatnet.Main.MainLogin.await;
import static com.zenletor.threatnet.Main.MainLogin.logIn;
import static com.zenletor.threatnet.Main.MainLogin.openMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import standin.WeatherServer;
import unnamed.ControlsFactory;
import unnamed.DispatchingInjector;
import unnamed.NexradPreferences;
import unnamed.PointQueryView;
import unnamed.ProductModel;
import unnamed.ProfileDialog;
import unnamed.WeatherMapCoordinator;

/**
 * The app as it starts: the manifest's ThreatNetApplication and its component inject LoginActivity
 * and, with the SDK key and secret login hands on, MainActivity, its map and its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final WeatherServer server = StandIn.server();

    @After
    public void resetAccount() {
        server.signIn.setSubscription("free");
        // ButterKnife's click debouncing is re-enabled by a post to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static Intent clickDrawerItem(MainActivity main, String name) {
        View row = findText(main.toolbarPresenter.drawerLayout, name);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void loginScreenIsInjectedAndWarnsOffline() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(login.presenter);
        assertEquals(View.VISIBLE, login.mLoginButton.getVisibility());
        assertEquals("Log in", login.mLoginButton.getText().toString());

        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        login.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(findText(dialog.getWindow().getDecorView(), "Internet is not connected"));
    }

    /** A web view that fetches the page it is given and reports it loaded, as the browser would. */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        @RealObject WebView view;

        @Implementation
        protected void loadUrl(String url) {
            super.loadUrl(url);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setInstanceFollowRedirects(false);
                connection.getResponseCode();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            if (getWebViewClient() != null) getWebViewClient().onPageFinished(view, url);
        }
    }

    @Test
    @Config(shadows = LoadingWebView.class)
    public void mapScreenOpensWithLoginsKeysAndItsDrawerRoutes() throws Exception {
        MainActivity main = openMain();
        assertEquals(main.getIntent().getStringExtra("SDK_ACCESS_KEY"), SDKConfiguration.getSharedAccessKey());
        assertEquals(main.getIntent().getStringExtra("EXTRA_SDK_SECRET_KEY"), SDKConfiguration.getSharedAccessKeySecret());
        assertEquals("Storm Watch", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_map) instanceof MapFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_map_menu) instanceof MapMenuFragment);
        assertTrue(AppCenter.isConfigured());

        assertEquals(ForecastActivity.class.getName(), clickDrawerItem(main, "CURRENTS AND FORECAST").getComponent().getClassName());
        assertEquals(FavoriteLocationsActivity.class.getName(), clickDrawerItem(main, "LOCATIONS").getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), clickDrawerItem(main, "SETTINGS").getComponent().getClassName());
        clickDrawerItem(main, "SUPPORT");
        Fragment support = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProfileDialog).findFirst().orElse(null);
        assertTrue(((DialogFragment) support).getDialog().isShowing());

        // Login opens once the sign-in service's logout page has loaded.
        Intent login = clickDrawerItem(main, "LOG OUT");
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.progressbar_map).getVisibility());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void clearButtonTakesTheChosenProductsOffTheMap() throws Exception {
        MainActivity main = openMain();
        WeatherMapCoordinator map = main.mapController;
        ControlsFactory controls = map.timeline;
        controls.onLightningsSelected(true);
        NexradPreferences chosen = (NexradPreferences) map.selectionStore;
        assertTrue(chosen.getProductCodes().contains("lightning_strikes"));
        assertFalse(map.mapLayers.mapController.getLayersByType(LightningStrikesLayer.class).isEmpty());

        main.findViewById(R.id.button_map_toolbar_clear).performClick();
        assertTrue(chosen.getProductCodes().isEmpty());
        assertTrue(map.mapLayers.mapController.getLayersByType(LightningStrikesLayer.class).isEmpty());
    }

    @Test
    public void offlineMainScreenStillBuildsWithoutCrashReporting() throws Exception {
        Intent intent = logIn();
        java.lang.reflect.Method unset = AppCenter.class.getDeclaredMethod("unsetInstance");
        unset.setAccessible(true);
        unset.invoke(null);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertFalse(AppCenter.isConfigured());
        assertFalse(main.isFinishing());
        assertEquals("Storm Watch", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void componentInjectsPerActivityAndSharesItsCachedInstances() throws Exception {
        Intent intent = logIn();
        MainActivity first = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        MainActivity second = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // One subcomponent per activity: its own coordinator, shared with its own map fragment.
        assertNotSame(first.mapController, second.mapController);
        MapFragment map = (MapFragment) first.getSupportFragmentManager().findFragmentById(R.id.fragment_map);
        assertSame(first.mapController.mapLayers, map.mapPresenter);
        // The root component's permission manager is one for the application.
        assertSame(first.repository, second.repository);

        ThreatNetApplication app = (ThreatNetApplication) RuntimeEnvironment.getApplication();
        Activity unknown = Robolectric.buildActivity(Activity.class).get();
        DispatchingInjector<Activity> injector = (DispatchingInjector<Activity>) app.provideActivity();
        assertFalse(injector.maybeInject(unknown));
        try {
            injector.injectMembers(unknown);
            throw new AssertionError("an activity without a subcomponent was injected");
        } catch (IllegalArgumentException expected) {
        }
    }

    private static MapFragment mapFragment(MainActivity main) {
        return (MapFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_map);
    }

    @Test
    public void mapFragmentLoadsItsMapWithTheDefaultLayersAndTheStandInsRadarSites() throws Exception {
        MainActivity main = openMain();
        MapFragment fragment = mapFragment(main);
        WeatherMap map = main.mapController.mapLayers.mapController.weatherMap;
        List<Class<?>> layers = new ArrayList<>();
        for (Layer layer : map.layers) layers.add(layer.getClass());
        assertEquals(List.of(NexradLayer.class, MetarPinLayer.class, FavoritePlacesLayer.class, CompassLayer.class), layers);
        assertTrue(map.googleMap.getMarkers().stream().anyMatch(m -> m.getPosition().equals(new LatLng(35.3331, -97.2778))));
        assertTrue(fragment.mGPSToolButton.isEnabled());
    }

    @Test
    public void tapToolQueriesThePointAndLongClickDropsThePin() throws Exception {
        MainActivity main = openMain();
        MapFragment fragment = mapFragment(main);
        WeatherMap map = main.mapController.mapLayers.mapController.weatherMap;
        main.mapController.addProduct(new ProductModel("Radar", "C39-0x0302-0", "Standard-Mercator"));
        TileProductLayer radar = map.getLayersByType(TileProductLayer.class).get(0);
        await(() -> radar.mTileProductLoader.getTimestamp() != null);

        // The tap tool lays its view over the map; a tap on it queries the point under the finger.
        main.mapController.selectTapTool();
        assertEquals("Tap on the map", fragment.mPointQueryPopup.getText().toString());
        View tool = fragment.mMapLayout.getChildAt(fragment.mMapLayout.indexOfChild(fragment.mMapView) + 1);
        assertTrue(tool instanceof PointQueryView);
        long now = SystemClock.uptimeMillis();
        tool.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 100, 0));
        assertEquals("Loading ...", fragment.mPointQueryPopup.getText().toString());
        await(() -> !fragment.mPointQueryPopup.getText().toString().equals("Loading ..."));
        assertEquals("Radar No echo", fragment.mPointQueryPopup.getText().toString());
        assertEquals(View.VISIBLE, fragment.mPointQueryPopup.getVisibility());

        MetarPinLayer pin = map.getLayersByType(MetarPinLayer.class).get(0);
        map.googleMap.performMapLongClick(new LatLng(35.47, -97.52));
        assertEquals(new LatLng(35.47, -97.52), pin.marker.getPosition());
    }

    @Test
    public void cameraSurvivesTheMapsDetachAndAttachWhenTheScreenIsRecreated() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, logIn()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().mapController.mapLayers.mapController.moveCamera(new LatLng(35.5, -97.5), 7);
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.get();
        assertTrue(mapFragment(main).mGPSToolButton.isEnabled());
        CameraPosition camera = main.mapController.mapLayers.mapController.getCameraPosition();
        assertEquals(35.5, camera.target.latitude, 1e-4);
        assertEquals(-97.5, camera.target.longitude, 1e-4);
        assertEquals(7, camera.zoom, 1e-4);
    }
}
