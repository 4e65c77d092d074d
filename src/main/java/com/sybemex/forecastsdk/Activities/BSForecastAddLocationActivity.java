/*
 * Lets the user search for a place by name and save one result as a new location. Typing two or
 * more characters into the search view sends the query to the Geocoder. Its callback stores the
 * results in the placemarks field and swaps in a new LocationAdapter that shows them. Tapping a
 * row builds a display name from that same field and wraps it in a SunMoonData added through
 * SavedLocationsManager, then toggles the soft keyboard and closes the screen. onResume rebuilds
 * the adapter from the stored results so the list reappears when the activity comes back.
 */
package com.sybemex.forecastsdk.Activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.bradanor.velocityweather.Utilities.Geocoder;
import com.sybemex.forecastsdk.R;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.SunMoonData;
import unnamed.SavedLocationsManager;

/**
 * Screen to add a new location.
 *
 */
public class BSForecastAddLocationActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bsforecastaddlocation);


        // Cancel closes the screen without saving anything.
        cancelButton = (Button) findViewById(R.id.btn_addLocationsCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        locationList = (ListView) findViewById(R.id.lv_addLocations);
        // Starts with an adapter that has no list, so getCount returns 0 and the list stays empty
        // until the first search completes.
        LocationAdapter adapter = new LocationAdapter(this);
        locationList.setAdapter(adapter);
        locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Save selection

                // create the name
                Placemark placemark = placemarks.get(i);
                // Reads the activity's placemarks field, which the geocode callback sets together
                // with the adapter, so index i refers to the same list the rows were built from.
                String name;

                // The display name uses the most specific qualifier available: city with the state
                // short name ("Austin" and "TX" give "Austin, TX"), else city with the state's
                // string form, else city with country when both exist, else the city alone.
                if (placemark.state != null && placemark.state.getShortName() != null) {
                    name = placemark.city + ", " + placemark.state.getShortName();
                }
                else if (placemark.state != null) {
                    name = placemark.city + ", " + placemark.state;
                }
                else if (placemark.city != null && placemark.country != null) {
                    name = placemark.city + ", " + placemark.country;
                }
                else name = placemark.city;

                // The derived name is passed for both name arguments.
                SunMoonData data = new SunMoonData(placemark.coordinate, name, name, getApplicationContext());
                // State and country are stored as empty strings rather than null when the
                // placemark lacks them, and state prefers the short name, as the display name
                // does.
                if (placemark.state != null && placemark.state.getShortName() != null)
                    data.state = placemark.state.getShortName();
                else if (placemark.state == null)
                    data.state = "";
                else
                    data.state = placemark.state.toString();
                if (placemark.country != null)
                    data.country = placemark.country.toString();
                else data.country = "";

                SavedLocationsManager.getInstance().addLocation(data);

                // Flips the soft keyboard's visibility before the screen closes.
                toggleKeyboard(BSForecastAddLocationActivity.this);

                finish();
            }
        });

        searchView = (SearchView) findViewById(R.id.sv_addLocations);
        searchView.setQueryHint("Search For Locations");

        // Looks up the search view's inner text field to recolour its hint and text black; if the
        // field is not found, the null check leaves the default colours.
        EditText editText = (EditText) searchView.findViewById(R.id.search_src_text);
        if (editText != null) {
            editText.setHintTextColor(getResources().getColor(R.color.black));
            editText.setTextColor(getResources().getColor(R.color.black));
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only toggles the keyboard, because results already follow each text
                // change.
                toggleKeyboard(BSForecastAddLocationActivity.this);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                final ListView list = locationList;
                // Queries shorter than two characters start no lookup and leave the current
                // results in place, while each longer change starts a new geocode request.
                if (query.length() > 1) {
                    Geocoder.geocodeAddressString(query, new Geocoder.OnGeocodeCompletionCallback() {
                        @Override
                        public void onComplete(PlacemarkArray placemarks) {
                            // The field and the adapter are replaced together, so item clicks read
                            // the same list the rows show.
                            BSForecastAddLocationActivity.this.placemarks = placemarks;
                            LocationAdapter newAdapter = new LocationAdapter(BSForecastAddLocationActivity.this, placemarks);
                            list.setAdapter(newAdapter);
                        }

                        @Override
                        public void onDataNotAvailable() {

                        }
                    });
                }
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-applies the last results, if any, in a fresh adapter when the activity resumes.
        if (this.placemarks != null) {
            LocationAdapter newAdapter = new LocationAdapter(BSForecastAddLocationActivity.this, this.placemarks);
            locationList.setAdapter(newAdapter);
        }
    }

    /**
     * toggleSoftInput with zero flags shows the keyboard if it is hidden and hides it if it is
     * shown.
     */
    public final void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0,0);
    }

    // Location Adapter

    public class LocationAdapter extends BaseAdapter {

        /**
         * Null until a search completes; getCount and getItem treat null as an empty list.
         */
        public List<Placemark> placemarks;
        public Context context;
        public LayoutInflater inflater;

        public LocationAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public LocationAdapter(Context context, List<Placemark> placemarks) {
            this.context = context;
            this.placemarks = placemarks;
            inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            if (placemarks == null) return 0;
            return placemarks.size();
        }

        @Override
        public Object getItem(int position) {
            if (placemarks == null) return null;
            return placemarks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call without reusing convertView.
            View view = inflater.inflate(R.layout.rowview_addlocation, parent, false);
            TextView name = (TextView) view.findViewById(R.id.tv_addLocationName);
            Placemark placemark = placemarks.get(position);
            String text;

            // Row text follows a shorter rule than the saved name: city with the state short name,
            // else city with country, else the city alone.
            if (placemark.city != null && placemark.state != null) {
                text = placemark.city + ", " + placemark.state.getShortName();
            }
            else if (placemark.city != null && placemark.country != null) {
                text = placemark.city + ", " + placemark.country;
            }
            else text = placemark.city;

            name.setText(text);
            return view;
        }
    }


    // Properties

    public Button cancelButton;
    public SearchView searchView;
    public ListView locationList;
    public List<Placemark> placemarks;
}
