/*
 * Shows the saved locations with a trailing "+ Add Location" row, and lets the user select, enable
 * or disable, and swipe to delete entries. Every adapter method and swipe handler reads the list
 * straight from SavedLocationsManager, so binding, swiping and removal all index that shared list.
 * The extra last position has no location behind it. Tapping a saved row selects it and closes the
 * screen, while tapping the last row opens BSForecastAddLocationActivity. onResume installs a
 * fresh adapter, so a location added on that screen shows up on return.
 */
package com.sybemex.forecastsdk.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.forecastsdk.R;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.SavedLocationsManager;
import unnamed.SunMoonData;

public class BSForecastLocationsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bsforecastlocations);
        // Registers this activity with the shared manager before the list is built.
        SavedLocationsManager.getInstance().register(this);

        this.doneButton = (Button) findViewById(R.id.btn_done);
        this.locationList = (RecyclerView) findViewById(R.id.rv_locations);
        locationList.setHasFixedSize(true);
        locationList.setLayoutManager(new LinearLayoutManager(this));

        // No drag directions; swipe to the left deletes a location
        ItemTouchHelper.SimpleCallback callback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Dragging is disabled, so no move is ever accepted.
                return false;
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Swiping is allowed only on saved, non-device rows. A negative position (a holder
                // no longer in the adapter), the trailing add row (position equal to the list
                // size) and the entry whose id is "device" all return 0, which turns swiping off
                // for that row.
                int i = viewHolder.getAdapterPosition();
                List<SunMoonData> locations = SavedLocationsManager.getInstance().getLocations();
                // The trailing "+ Add Location" row has no saved location behind it
                if (locations == null || i < 0 || i >= locations.size()) return 0;
                SunMoonData location = locations.get(i);
                if (location.id.equalsIgnoreCase("device")) return 0;
                return super.getSwipeDirs(recyclerView, viewHolder);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int i = viewHolder.getAdapterPosition();
                // Deletion waits for the user's answer in a dialog instead of removing the row at
                // once.
                this.confirmRemoval(i);
            }

            public void confirmRemoval(int i) {
                final List<SunMoonData> locations = SavedLocationsManager.getInstance().getLocations();

                if (locations != null) {
                    // The index comes from a swiped row, which getSwipeDirs limits to positions
                    // inside the list.
                    final SunMoonData location = locations.get(i);

                    // Repeats the device check, so the current-location entry is never removed
                    // here.
                    if (location.id.equalsIgnoreCase("device"))
                        return;

                    AlertDialog.Builder builder = new AlertDialog.Builder(BSForecastLocationsActivity.this);
                    builder.setTitle("Delete Confirmation");
                    builder.setMessage("Are you sure you want to delete " + location.name + "?");

                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes by id rather than index, then refreshes the whole list so
                            // the rows match the shortened list.
                            SavedLocationsManager.getInstance().removeLocation(location.id);
                            locationList.getAdapter().notifyDataSetChanged();
                            dialog.cancel();
                        }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining or cancelling still refreshes the adapter, which redraws
                            // the swiped row that ItemTouchHelper had moved off screen.
                            locationList.getAdapter().notifyDataSetChanged();
                            dialog.cancel();
                        }
                    });

                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            locationList.getAdapter().notifyDataSetChanged();
                        }
                    });

                    builder.show();
                }
                else {
                    // Reached only when the manager returns no list at all.
                    Log.e("REMOVE", "Trying to remove " + i + "... null???");
                }
            }
        };

        // Attach the item touch helper to the recycler view.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(locationList);

        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new adapter is built each time the screen resumes, so locations added on the add
        // screen appear on return.
        this.adapter = new LocationsAdapter(new LocationSelectListener() {
            @Override
            public void onLocationSelected(SunMoonData location) {
                // A null location comes only from the trailing add row.
                if (location == null) {
                    Intent intent = new Intent(BSForecastLocationsActivity.this, BSForecastAddLocationActivity.class);
                    startActivity(intent);
                }
                else {
                    // Choosing a saved location selects it in the manager and returns to the
                    // previous screen.
                    SavedLocationsManager.getInstance().selectLocation(location);
                    finish();
                }
            }
        });

        locationList.setAdapter(this.adapter);
    }

    public class LocationsAdapter extends RecyclerView.Adapter<LocationsAdapter.LocationViewHolder> {

        public LocationSelectListener listener;

        public LocationsAdapter(LocationSelectListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            // There is one more row than there are locations, for the add row; for example, three
            // saved locations give four rows, and with no list the add row is the only row.
            List<SunMoonData> locations = SavedLocationsManager.getInstance().getLocations();
            if (locations == null) {
                return 1;
            }
            return locations.size() + 1;
        }

        @Override
        public LocationsAdapter.LocationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.rowview_location, viewGroup, false);
            return new LocationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(LocationsAdapter.LocationViewHolder locationviewholder, int position) {
            List<SunMoonData> locations = SavedLocationsManager.getInstance().getLocations();

            SunMoonData location = null;
            // Positions past the end of the list bind null, which bind renders as the add row.
            if (locations != null && position < locations.size()) {
                location = locations.get(position);
            }
            locationviewholder.bind(location, this.listener);
        }

        public class LocationViewHolder extends RecyclerView.ViewHolder {

            public SunMoonData location;
            public TextView nameView;
            public ToggleButton enabledToggle;
            private ColorStateList defaultTextColors;

            public LocationViewHolder(View view) {
                super(view);
                nameView = (TextView) view.findViewById(R.id.tv_locationName);
                // Keeps the row's original text colours so a holder that once showed the greyed
                // add row can be restored when it is reused for a saved location.
                defaultTextColors = nameView.getTextColors();
                enabledToggle = (ToggleButton) view.findViewById(R.id.sw_enableLocation);
            }

            public void bind(final SunMoonData location, final LocationSelectListener listener) {
                this.location = location;

                if (this.location == null) {
                    // INVISIBLE hides the add row's toggle but keeps its space.
                    enabledToggle.setVisibility(View.INVISIBLE);
                    nameView.setText("+ Add Location");
                    nameView.setTextColor(itemView.getResources().getColor(R.color.gray_86));
                }
                else {
                    enabledToggle.setVisibility(View.VISIBLE);
                    nameView.setTextColor(defaultTextColors);
                    // The listener reads the holder's current location field rather than the bound
                    // parameter, so it acts on whatever the holder was last bound to. Because it
                    // is attached before setChecked below, binding a reused toggle whose state
                    // differs also calls enableLocation or disableLocation for this location.
                    enabledToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            if (isChecked) {
                                enabledToggle.setBackgroundResource(R.drawable.toggle_on);
                                SavedLocationsManager.getInstance().enableLocation(LocationViewHolder.this.location);
                            }
                            else {
                                enabledToggle.setBackgroundResource(R.drawable.toggle_off);
                                SavedLocationsManager.getInstance().disableLocation(LocationViewHolder.this.location);
                            }
                        }
                    });

                    // The entry with id "device" is labelled "Current Location" regardless of its
                    // stored name.
                    if (!this.location.id.equalsIgnoreCase("device")) {
                        nameView.setText(this.location.name);
                    }
                    else {
                        nameView.setText("Current Location");
                    }

                    enabledToggle.setChecked(this.location.enabled);
                }

                // Saved rows and the add row both forward clicks to the listener; the add row
                // passes null.
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onLocationSelected(LocationViewHolder.this.location);
                    }
                });

            }
        }
    }

    /**
     * Receives the tapped row's location, or null for the add row.
     */
    public interface LocationSelectListener {
        void onLocationSelected(SunMoonData location);
    }

    // Properties

    public LocationsAdapter adapter;
    public Button doneButton;
    public RecyclerView locationList;
}
