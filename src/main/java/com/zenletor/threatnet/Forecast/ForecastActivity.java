/*
 * Shows the forecast for one saved place in a fragment slot and lets the user pick another place
 * from a list screen. On create it loads the first stored place, or an empty fragment when no
 * places are stored. A pick comes back through onActivityResult under request code 203 and goes to
 * selectLocation. showLocation refreshes the place's MapOverlay on a worker thread, waits on a
 * latch for the load callback, then swaps in a new ForecastFragment on the main thread. Each load
 * overwrites forecastFragment and workerThread, and onDestroy removes whichever fragment was set
 * last.
 */
package com.zenletor.threatnet.Forecast;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.zenletor.threatnet.R;

import java.util.concurrent.CountDownLatch;

import unnamed.ZoomRadarConfig;
import unnamed.BaseActivity;
import unnamed.ForecastFragment;
import unnamed.FavoriteLocation;
import unnamed.LoadLatchCallback;
import unnamed.LocationStore;
import unnamed.MapOverlay;

public class ForecastActivity  extends BaseActivity {
    public LocationStore locationStore;
    public ForecastFragment forecastFragment;
    public Thread workerThread;

    /**
     * Records the choice in the store, then shows every stored place whose id matches. A
     * duplicated id starts one background load per match, and an unknown id only changes the
     * selection.
     */
    public final void selectLocation(String locationId) {
        locationStore.setSelectedLocation(locationId);
        for (FavoriteLocation location : locationStore.getLocations()) {
            if (location.getLocationId().equals(locationId)) showLocation(location);
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 203 is the request code used when the add button opens ForecastLocationsActivity,
            // which returns the chosen id under "locationId".
            case (203):
                // Leaving the picker without a choice gives no RESULT_OK, so data is read only
                // when a place was actually chosen.
                if (resultCode == RESULT_OK) selectLocation(data.getStringExtra("locationId"));
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Radar animation and storm display are switched on in the shared config before any
        // forecast fragment is created.
        ZoomRadarConfig.getInstance().setAnimating(true);
        ZoomRadarConfig.getInstance().setStormVisible(true);

        setContentView(R.layout.activity_forecast);

        // ToolBar
        Toolbar toolbar = findViewById(R.id.forecast_Toolbar);
        toolbar.setNavigationIcon(R.drawable.toolbar_navigation_icon);
        setSupportActionBar(toolbar);

        // The title is hidden and the navigation icon acts as Up, which onOptionsItemSelected
        // handles.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Locations
        ImageButton addImageButton  = findViewById(R.id.locations_Toolbar_Button_Add);
        addImageButton.setOnClickListener((v) -> {
            startActivityForResult (new Intent(this, ForecastLocationsActivity.class), 203);
        });

        if (locationStore.getLocations() != null && !locationStore.getLocations().isEmpty()) {
            // Only the first location is loaded.
            showLocation(locationStore.getLocations().get(0));
        } else {
            // With no stored places, a fragment is built with a null overlay and committed at
            // once, so forecastFragment is already set on this path.
            forecastFragment = new ForecastFragment(null);
            FragmentTransaction forecastFragmentTransaction = getSupportFragmentManager().beginTransaction();
            forecastFragmentTransaction.replace(R.id.forecast_fragment, forecastFragment);
            forecastFragmentTransaction.commit();
        }
    }

    /**
     * Loads the place's forecast off the main thread, then shows it in a new fragment.
     */
    public final void showLocation(FavoriteLocation location) {
        // The place's coordinate's toString() is also passed to MapOverlay.
        MapOverlay forecastCacheInstance = new MapOverlay(location.getCoordinate().latitude,
                location.getCoordinate().longitude, location.getCoordinate().toString(), "");
        // A separate thread is used because the await below blocks until loading ends; blocking
        // the main thread would freeze the screen.
        workerThread = new Thread(() -> {
            // A count of one means a single countDown from LoadLatchCallback releases the wait.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            // Block until the callback releases the latch
            forecastCacheInstance.refreshWithCallback(true, new LoadLatchCallback(this, countDownLatch));
            try {
                // If the wait is interrupted, the stack trace is printed and the fragment is still
                // posted, even though the callback may not have fired.
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Load the fragment on the UI thread
            final Handler forecastUiHandler = new Handler(Looper.getMainLooper());
            // Fragment transactions must run on the main thread, so the swap is posted through a
            // handler on the main looper.
            forecastUiHandler.post(() -> {
                forecastFragment = new ForecastFragment(forecastCacheInstance);
                FragmentTransaction forecastFragmentTransaction = getSupportFragmentManager().beginTransaction();
                forecastFragmentTransaction.replace(R.id.forecast_fragment, forecastFragment);
                // commitAllowingStateLoss avoids the IllegalStateException that a plain commit
                // throws if the activity saved its state while the load was running.
                forecastFragmentTransaction.commitAllowingStateLoss();
            });
        });
        workerThread.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // android.R.id.home is the Up arrow enabled in onCreate, and it behaves like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // forecastFragment is null if the background load has not posted its result yet.
        if (forecastFragment == null) return;
        // A plain commit after the state is saved throws IllegalStateException; it is caught and
        // ignored so teardown continues.
        try {
            FragmentTransaction forecastFragmentTransaction = getSupportFragmentManager().beginTransaction();
            forecastFragmentTransaction.remove(forecastFragment);
            forecastFragmentTransaction.commit();
        } catch (IllegalStateException illegalStateException) {
        }
    }
}
