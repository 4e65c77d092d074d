/*
 * Robolectric tests of SettingsActivity and its SettingsFragment: changes must be written to the
 * stored settings, shown again on the next launch and picked up by the map. launch wires the
 * screen by hand, before the lifecycle runs. It injects one MapModel, built from the project's
 * factories, into the activity and, through a fragment injector map, into the fragment. The logo
 * tests serve a content URI from a bundled drawable and answer the permission and picker requests
 * through the activity's shadow. The last test goes from MainActivity's drawer into Settings and
 * back, relying only on the stored settings.
 */
package com.zenletor.threatnet.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import org.robolectric.RuntimeEnvironment;

import com.bradanor.velocityweather.Map.WeatherMap;
import com.bradanor.velocityweather.StandIn;
import com.zenletor.threatnet.Main.MainActivity;
import com.zenletor.threatnet.Main.MainScreens;
import com.zenletor.threatnet.Main.Map.MapFragment;
import com.zenletor.threatnet.Main.Menu.MapMenuFragment;
import com.zenletor.threatnet.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import javax.inject.Provider;

import unnamed.ActivityInjection;
import unnamed.CachingProvider;
import unnamed.ConstantSupplier;
import unnamed.ItemId;
import unnamed.MapFactoryProvider;
import unnamed.MapModel;
import unnamed.MapModelFactory;
import unnamed.PreferencesStore;
import unnamed.ProductModel;
import unnamed.SettingsActivityInjector2;
import unnamed.SettingsFragmentInjector;
import unnamed.SettingsFragmentSubcomponent;
import unnamed.SettingsPresenterFactory;
import unnamed.SettingsRepositoryFactory;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** The stored settings the root component shares with the map. */
    private final ItemId settings = new PreferencesStore(app);

    @After
    public void resetAccount() {
        // MainScreens.logIn sets the account to "trial" on the server; this puts it back so the
        // next test starts from "free".
        StandIn.server().signIn.setSubscription("free");
        // ButterKnife's click debouncing is re-enabled by a post to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the screen with what the Settings subcomponent injects, through the project's factories. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private SettingsActivity launch() {
        // get() returns the activity before any lifecycle call. That lets its injections be set
        // before setup() runs onCreate and attaches the fragment.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class);
        SettingsActivity activity = controller.get();
        Provider<SettingsActivity> activityProvider = ConstantSupplier.of(activity);
        // One model instance serves both the activity and the fragment. The shared settings store
        // and the application are the last two inputs.
        MapModel model = CachingProvider.of(MapModelFactory.createFactory(
                CachingProvider.of(SettingsPresenterFactory.create(activityProvider)),
                CachingProvider.of(SettingsRepositoryFactory.create(activityProvider)),
                ConstantSupplier.of(settings), ConstantSupplier.of(app))).get();
        SettingsActivityInjector2.injectPresenter(activity, model);
        // The builder ignores the instance it is seeded with: build returns an injector that gives
        // whichever fragment it is called with the same model.
        Provider fragmentBuilder = () -> new SettingsFragmentSubcomponent.Builder() {
            SettingsFragment fragment;

            @Override public void seedInstance(SettingsFragment instance) { fragment = instance; }

            @Override public SettingsFragmentSubcomponent build() {
                return instance -> SettingsFragmentInjector.injectModel(instance, model);
            }
        };
        // The raw Map cast lets a map from SettingsFragment's class to this provider pass where
        // the injector's generic map type is expected.
        ActivityInjection.setSupportFragmentInjector(activity,
                MapFactoryProvider.create((java.util.Map) Collections.singletonMap(SettingsFragment.class, fragmentBuilder)));
        return controller.setup().get();
    }

    private static SettingsFragment fragment(SettingsActivity activity) {
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_FrameLayout_content);
    }

    @Test
    public void changedSettingsAreKeptForTheMapAndShownAgain() {
        // Defaults on a fresh store: opacity progress 90, no map type checked (-1) and legends on.
        SettingsFragment shown = fragment(launch());
        assertEquals(90, shown.opacitySeekBar.getProgress());
        assertEquals(-1, shown.mapTypeGroup.getCheckedRadioButtonId());
        assertTrue(shown.legendsSwitch.isChecked());

        shown.getView().findViewById(R.id.settings_RadioButton_satellite).performClick();
        // The seek bar's listener is called directly with fromUser true, as a drag to 40 would.
        shadowOf(shown.opacitySeekBar).getOnSeekBarChangeListener().onProgressChanged(shown.opacitySeekBar, 40, true);
        shown.legendsSwitch.performClick();
        shown.toolTipsSwitch.performClick();

        // A second store on the same application reads what the screen wrote. Satellite is stored
        // as map type 2 and progress 40 as opacity 0.4f. Location pins were never touched and stay
        // on.
        ItemId read = new PreferencesStore(app);
        assertEquals(2, read.getMapType());
        assertEquals(0.4f, read.getLayersOpacity(), 1e-6);
        assertFalse(read.isLegendsEnabled());
        assertFalse(read.isToolTipsEnabled());
        assertTrue(read.isLocationPinsEnabled());

        // A fresh launch must restore each control from the store, not from the previous fragment.
        SettingsFragment again = fragment(launch());
        RadioGroup types = again.mapTypeGroup;
        assertEquals(R.id.settings_RadioButton_satellite, types.getCheckedRadioButtonId());
        assertEquals(40, again.opacitySeekBar.getProgress());
        assertFalse(again.legendsSwitch.isChecked());
        assertTrue(again.locationPinsSwitch.isChecked());
    }

    @Test
    public void logoIsPickedAfterThePermissionPlacedKeptEditedAndRemoved() {
        // The resolver serves this URI from a bundled drawable, so the picker's answer can be
        // decoded as a picture.
        Uri picture = Uri.parse("content://pictures/logo.png");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picture,
                () -> app.getResources().openRawResource(R.drawable.tool_tip_background));
        SettingsActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);
        SettingsFragment shown = fragment(activity);
        View logoButton = shown.getView().findViewById(R.id.settings_Button_logo);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE};

        // Without the permission, the first click asks for it instead of opening a picker.
        logoButton.performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // A denied result shows the toast. The only started activity is the permission request
        // intent that Robolectric records for the earlier request, and the null check proves no
        // picker was started.
        activity.onRequestPermissionsResult(SettingsActivity.REQUEST_STORAGE, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied (missing STORAGE permission?)", ShadowToast.getTextOfLatestToast());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());

        // Granting on the shadow app first keeps what a permission check would report in line with
        // the granted result delivered next.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(SettingsActivity.REQUEST_STORAGE, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answering the picker with the URI opens the logo editor with the picture loaded. Done
        // then stores the URI and shows the logo on the settings page.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(View.VISIBLE, activity.logoEditor.getVisibility());
        assertNotNull(activity.logoLayout.picture);

        activity.findViewById(R.id.settings_Button_logoDone).performClick();
        assertEquals(View.GONE, activity.logoEditor.getVisibility());
        assertEquals(picture, settings.getLogo().getUri());
        assertEquals(View.VISIBLE, shown.logoImageView.getVisibility());

        // With a logo kept, the logo button opens the editor on it; back leaves it unchanged.
        logoButton.performClick();
        assertEquals(View.VISIBLE, activity.logoEditor.getVisibility());
        assertEquals(picture, activity.logoLayout.pictureUri);
        // Back closes only the editor here; the activity keeps running.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.logoEditor.getVisibility());
        assertFalse(activity.isFinishing());

        // Removing clears the stored logo and hides its preview.
        shown.removeLogoButton.performClick();
        assertNull(settings.getLogo());
        assertEquals(View.GONE, shown.logoImageView.getVisibility());
    }

    /** Settings sets no result: the map and its menu read the stored settings again as MainActivity resumes. */
    @Test
    public void changesMadeFromTheMapsDrawerReachTheMapOnReturn() throws Exception {
        // Signed in as in the app, so MainActivity gets the intent the login screen really sends.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, MainScreens.logIn()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        WeatherMap map = main.get().mapController.mapLayers.mapController.weatherMap;
        // The map starts at opacity 0.9, the same default the seek bar shows as 90.
        assertEquals(0.9f, map.layersOpacity, 1e-6);
        MapMenuFragment menu = (MapMenuFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_map_menu);
        // Legends are turned off in the store before a product is added, so the menu hides them;
        // the settings screen later turns them back on.
        settings.setLegendsEnabled(false);
        menu.onProductAdded(new ProductModel("Radar", "C39-0x0302-0", "Standard-Mercator"));
        assertFalse(menu.isLegendsShown());
        MainScreens.clickDrawerItem(main.get(), "SETTINGS");
        ShadowActivity.IntentForResult opened = shadowOf(main.get()).getNextStartedActivityForResult();
        // Settings is started for a result, here with request code 102.
        assertEquals(102, opened.requestCode);
        // Pausing and stopping MainActivity matches what happens when Settings covers it.
        main.pause().stop();

        Uri picture = Uri.parse("content://pictures/logo.png");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picture,
                () -> app.getResources().openRawResource(R.drawable.tool_tip_background));
        // With the permission already granted, the logo button opens the picker at once, so the
        // next started activity is the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Built from the opened intent with the app's own injection, unlike launch().
        ActivityController<SettingsActivity> settingsScreen = Robolectric.buildActivity(SettingsActivity.class, opened.intent).setup();
        SettingsActivity activity = settingsScreen.get();
        SettingsFragment shown = fragment(activity);
        shown.getView().findViewById(R.id.settings_RadioButton_satellite).performClick();
        shadowOf(shown.opacitySeekBar).getOnSeekBarChangeListener().onProgressChanged(shown.opacitySeekBar, 40, true);
        shown.legendsSwitch.performClick();
        shown.getView().findViewById(R.id.settings_Button_logo).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
        activity.findViewById(R.id.settings_Button_logoDone).performClick();
        // Done has already closed the editor, so back finishes Settings.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        settingsScreen.pause().stop().destroy();

        // MainActivity comes back as it would after Settings closes: restarted, handed a cancelled
        // result with no data, then resumed. Resuming is when the map and the menu read the store
        // again.
        main.restart();
        shadowOf(main.get()).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        main.resume();
        // Each change arrived: satellite as map type 2, progress 40 as opacity 0.4f, the picked
        // logo, and legends back on after the switch turned them on from off.
        assertEquals(2, map.getMapType());
        assertEquals(0.4f, map.layersOpacity, 1e-6);
        MapFragment mapFragment = (MapFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_map);
        assertEquals(View.VISIBLE, mapFragment.mLogoImageView.getVisibility());
        assertNotNull(mapFragment.mLogoImageView.getDrawable());
        assertTrue(menu.isLegendsShown());
    }
}
