/*
 * Lets the user type a place name, geocodes it once it has at least two characters, and lists the
 * matches. A tap saves the matching placemark's coordinates under the shown name. The placemark
 * list and the adapter's rows are filled side by side, so one row position indexes both.
 */
package com.sybemex.forecastsdk.ui.locations.addLocation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.bradanor.velocityweather.Utilities.Geocoder;
import com.sybemex.forecastsdk.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.LocationStore;
import unnamed.MapOverlay;

/**
 * Searches places by name and adds the one tapped to the saved locations, then returns RESULT_OK
 * to the locations screen.
 */
public class BSAddLocationActivity extends AppCompatActivity {
    /**
     * Kept parallel to the adapter's rows: entry i is the placemark behind row i, so both must
     * always be cleared and filled together.
     */
    public final List<Placemark> placemarks = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bs_add_location);
        setTitle(R.string.create_location_top_bar_text);

        ListView results = findViewById(R.id.bs_add_location_results);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        results.setAdapter(adapter);
        // The tapped row's text becomes the saved location's name, and its placemark supplies the
        // latitude and longitude; the third MapOverlay argument is passed as null.
        results.setOnItemClickListener((parent, view, position, id) -> {
            Placemark placemark = placemarks.get(position);
            String name = adapter.getItem(position);
            LocationStore.getInstance().addLocation(new MapOverlay(placemark.coordinate.latitude, placemark.coordinate.longitude, null, name));
            // RESULT_OK tells the calling screen that a location was added, and finishing returns
            // to it.
            setResult(RESULT_OK);
            finish();
        });

        EditText search = findViewById(R.id.bs_add_location_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // One character or an empty field starts no search, so "O" is ignored but "Ok" is
                // geocoded; the previous results then stay listed.
                if (s.length() > 1) {
                    Geocoder.geocodeAddressString(s.toString(), new Geocoder.OnGeocodeCompletionCallback() {
                        @Override
                        public void onComplete(PlacemarkArray found) {
                            // Each completed search replaces the previous results instead of
                            // appending to them.
                            placemarks.clear();
                            adapter.clear();
                            for (Placemark placemark : found) {
                                placemarks.add(placemark);
                                // A row shows the full name, or the city when the full name is
                                // null.
                                adapter.add(placemark.fullName != null ? placemark.fullName : placemark.city);
                            }
                        }

                        // When no data comes back, the list keeps showing the previous results.
                        @Override
                        public void onDataNotAvailable() {
                        }
                    });
                }
            }
        });
    }
}
