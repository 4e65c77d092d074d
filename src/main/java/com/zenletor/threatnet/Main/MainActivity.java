/*
 * Main screen activity that, on creation, checks connectivity and starts crash reporting, then
 * inflates its layout, styles the toolbar and wires a drawer controller and a marker presenter
 * into the map coordinator held in mapController. The repository and mapController fields are read
 * in onCreate but never assigned here, so they must be set before onCreate reaches them. dismiss
 * is the Dismissible callback that freezes the screen: it locks the drawer, dims the window, shows
 * the map progress bar and makes the window untouchable. The clear button, bound through the view
 * binding, clears everything in mapController.
 */
package com.zenletor.threatnet.Main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.zenletor.threatnet.R;
import com.zenletor.threatnet.UI.BottomSheet.BottomSheetView;
import com.bradanor.velocityweather.Utilities.ConnectionHelper;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.crashes.Crashes;

import unnamed.BaseActivity;
import unnamed.DrawerController;
import unnamed.Dismissible;
import unnamed.MapMarkerPresenter;
import unnamed.PermissionManager;
import unnamed.WeatherMapCoordinator;

public class MainActivity extends BaseActivity implements Dismissible {
    public PermissionManager repository;
    public WeatherMapCoordinator mapController;

    public DrawerController toolbarPresenter;

    /**
     * Adds a black drawable to the container's ViewOverlay. The alpha is scaled from the 0..1
     * range to 0..255 and truncated, so 0.5 gives 127. The bounds are fixed to the container's
     * size at call time and do not follow later resizes.
     */
    @SuppressLint("NewApi")
    public static void addDimOverlay(ViewGroup container, float alpha) {
        ColorDrawable overlay = new ColorDrawable(Color.BLACK);
        overlay.setBounds(0, 0, container.getWidth(), container.getHeight());
        overlay.setAlpha((int) (255 * alpha));
        container.getOverlay().add(overlay);
    }

    @Override
    public void dismiss() {
        toolbarPresenter.lockDrawer();

        dimWindow();
        showProgressBar();
        blockTouches();
    }

    /**
     * Crash reporting and onNetworkReady run only when a network connection is present; when
     * offline, finishActivity with request code 0 is called instead.
     */
    public final void checkNetwork() {
        boolean isOnline = ConnectionHelper.isNetworkConnected(this);
        if (isOnline) {
            startCrashReporting();
            onNetworkReady();
        } else {
            finishActivity(0);
        }
    }

    public final void onNetworkReady() {

    }

    public final void startCrashReporting() {
        String appCenterId = getString(R.string.app_center_id);
        AppCenter.start(getApplication(), appCenterId, Crashes.class);
    }

    public final void dimWindow() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // The decor view's root view is used so the overlay spans the whole window rather than
        // only the content layout.
        ViewGroup contentView = (ViewGroup) decorView.getRootView();
        MainActivity.addDimOverlay(contentView, 0.5f);
    }

    public final void blockTouches() {
        Window window = getWindow();
        int flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        // Passing the same value as both flags and mask turns FLAG_NOT_TOUCHABLE on without
        // changing other flags, so the window stops receiving touch events; nothing in this class
        // clears the flag again.
        window.setFlags(flags, flags);
    }

    public final void showProgressBar() {
        ProgressBar progressBar = findViewById(R.id.progressbar_map);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Finishes directly instead of leaving back handling to the superclass.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so nothing reached from checkNetwork can rely on views from
        // activity_main yet.
        checkNetwork();

        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        String title = "Storm Watch";
        toolbar.setTitle(title);
        int mainTitleColor = Color.parseColor("#CE4257");
        toolbar.setTitleTextColor(mainTitleColor);
        setSupportActionBar(toolbar);

        // Binding must follow setContentView because it looks up the clear button in the inflated
        // layout.
        ButterKnife.bind(this);

        // Throws NullPointerException if repository has not been set by this point; the new
        // controller's drawerConfig is then pointed at mapController.
        toolbarPresenter = new DrawerController(this, toolbar, repository.getCurrentUser());
        toolbarPresenter.drawerConfig = mapController;

        BottomSheetView bottomSheetView = findViewById(R.id.buttomsheet_map);
        MapMarkerPresenter mapMarkerPresenter = new MapMarkerPresenter(this, bottomSheetView);

        mapController.setOverlay(mapMarkerPresenter);
        mapController.setListener(this);
    }

    @Override
    public void onDestroy() {
        mapController.detach();
        super.onDestroy();
    }

    public void onClearButtonClick() {
        mapController.clearAll();
    }
}
