/*
 * Keeps the list of locations in step with the location store. The adapter is filled at creation,
 * then refilled and redrawn when the screen restarts, when the add search returns a result, or
 * when a server call started here ends. The adapter reports user actions through the
 * LocationsListener methods. These turn alert switches into setting up or deleting a location, and
 * route delete, edit, default and GPS toggles.
 */
package com.sybemex.forecastsdk.ui.locations;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.sybemex.forecastsdk.R;

import unnamed.LocationRepository;
import unnamed.LocationStore;
import unnamed.LocationsAdapter;
import unnamed.LocationsListener;
import unnamed.MapOverlay;
import unnamed.SavedCity;
import unnamed.ServerApiManager;

/**
 * The locations screen: the device's location and the saved locations ({@link LocationsAdapter}),
 * with alerts switched per location; its add button opens the add-location search (request 282),
 * a location's Edit its edit screen ({@link BSEditLocationActivity}).
 */
public class BSLocationsActivity extends AppCompatActivity implements LocationsListener {
    public ListView locationsList;
    public LocationsAdapter adapter;

    /** Redraws the list once a change has reached the server. */
    public final ServerApiManager.ServerCallback refresh = new ServerApiManager.ServerCallback() {
        // Success and failure both redraw, so the list shows whatever state the store holds after
        // the call.
        @Override
        public void onSuccess() {
            refreshLocations();
        }

        @Override
        public void onFailure(Throwable e) {
            refreshLocations();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bs_locations);
        locationsList = findViewById(R.id.bs_locations_list);
        adapter = new LocationsAdapter(this, LocationStore.getInstance().copyLocations(), false);
        adapter.setListener(this);
        locationsList.setAdapter(adapter);
        adapter.attachToListView(locationsList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add search refills the list; other requests and
        // cancelled results are ignored.
        if (requestCode == 282 && resultCode == RESULT_OK) {
            refreshLocations();
        }
    }

    /**
     * The edit screen is started without a result, so coming back from it is caught here by
     * refilling the list.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refreshLocations();
    }

    public void refreshLocations() {
        adapter.setLocations(LocationStore.getInstance().copyLocations());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAlertsChanged(String locationId, boolean enabled) {
        // An id not found in the store does nothing. Switching on initializes the location, and
        // switching off deletes it through the store.
        MapOverlay location = LocationStore.getInstance().findLocationById(locationId);
        if (location == null) {
            return;
        }
        if (enabled) {
            location.initializeLocation(refresh);
        } else {
            LocationStore.getInstance().deleteLocation(location, false, refresh);
        }
    }

    @Override
    public void onDeviceAlertsChanged(boolean enabled) {
        // Without a valid device location the switch does nothing; otherwise the device location's
        // alerts are set up or deleted on the server.
        SavedCity device = LocationRepository.getInstance().getLocationIfValid(false, false, false);
        if (device == null) {
            return;
        }
        if (enabled) {
            device.initializeLocation(refresh);
        } else {
            device.deleteOnServer(false, refresh);
        }
    }

    @Override
    public void onSetDefaultLocation(String locationId) {
        refreshLocations();
    }

    @Override
    public void onEditLocation(String locationId) {
        startActivity(new Intent(this, BSEditLocationActivity.class).putExtra(BSEditLocationActivity.EXTRA_LOCATION_ID, locationId));
    }

    @Override
    public void onDeleteLocation(String locationId) {
        LocationStore.getInstance().deleteLocationByKey(locationId, true, refresh);
    }

    @Override
    public void onGpsToggle(String locationId) {
        SavedCity device = LocationRepository.getInstance().getLocationIfValid(false, false, false);
        if (device != null) {
            // Flips the enabled state and saves it; the list is redrawn even when there is no
            // device location.
            device.setEnabled(!device.isEnabled());
            device.save();
        }
        refreshLocations();
    }
}
