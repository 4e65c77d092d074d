package com.zenletor.threatnet.FavoriteLocations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.zenletor.threatnet.R;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Utilities.Geocoder;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.ActionBar;
import unnamed.BaseActivity;

/**
 * Searches places as the user types and returns the chosen one to the caller.
 */
public class AddFavoriteLocationActivity extends BaseActivity
{
    public ListView resultsListView;
    public ArrayAdapter<String> adapter;
    /**
     * Kept in step with the adapter's rows so a clicked position maps to the matching placemark.
     */
    public List<Placemark> placemarks = new ArrayList<>();
    // The pending request, if one exists. Used to enforce this request as the current one.
    public TextProductRequest<PlacemarkArray> pendingRequest;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_add);

        final Toolbar toolbar = findViewById(R.id.location_add_Toolbar);
        toolbar.setNavigationIcon(R.drawable.toolbar_navigation_icon);
        setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayShowTitleEnabled(false);
        // Enable the Up button
        ab.setDisplayHomeAsUpEnabled(true);

        // The list starts empty, since no search has run yet.
        adapter = new ArrayAdapter<>(this, R.layout.location_add_listview_item, toFullNames(placemarks));
        resultsListView = findViewById(R.id.location_add_ListView);
        resultsListView.setAdapter(adapter);
        // After clicking a result, return it
        resultsListView.setOnItemClickListener((AdapterView<?> parent, final View view, final int position, long id) -> returnPlacemark(placemarks.get(position)));

        final EditText editText = findViewById(R.id.location_add_EditText);
        editText.requestFocus();
        editText.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(final Editable editable)
            {

            }

            public void beforeTextChanged(final CharSequence s, final int start, final int counts, final int after)
            {

            }

            /**
             * {@inheritDoc}<br>
             * Generates geocode requests based on the contents of this view.<br>
             * Any existing geocode request is cancelled in exchange for a new one as soon as the text is changed in this view.
             * @param sequence characters.
             * @param start start of text modification.
             * @param counts modification amount.
             * @param after amount of characters after modification
             */
            public void onTextChanged(final CharSequence sequence, final int start, final int counts, final int after)
            {
                // Clearing the text starts no request, and the previous results stay on screen.
                if (sequence.length() > 0)
                {
                    // There is already a geocoding request going on. Cancel it.
                    if (pendingRequest != null)
                    {
                        // Only the newest request may report back, so a slower earlier reply
                        // cannot overwrite newer results.
                        pendingRequest.cancel();
                    }

                    // Generate a request for the current text in this view.
                    pendingRequest = Geocoder.geocodeAddressString(sequence.toString(), new Geocoder.OnGeocodeCompletionCallback()
                    {
                        public void onComplete(final PlacemarkArray placemarks)
                        {
                            // Replaced before the rows are rebuilt so row positions and placemarks
                            // stay aligned.
                            AddFavoriteLocationActivity.this.placemarks = new ArrayList<>(placemarks);

                            pendingRequest = null;
                            // Clear previous placemarks list and update with new
                            adapter.clear();
                            // Re-enabled here because an earlier empty result disabled the list.
                            resultsListView.setEnabled(true);
                            if (placemarks.isEmpty())
                            {
                                ((ArrayAdapter<String>) resultsListView.getAdapter()).add("Not found");
                                // Disabling stops a click on the "Not found" row, which has no
                                // matching placemark.
                                resultsListView.setEnabled(false);
                            }
                            else
                            {
                                for (final String fullName : toFullNames(placemarks))
                                {
                                    ((ArrayAdapter<String>) resultsListView.getAdapter()).add(fullName);
                                }
                            }
                        }

                        // Existing rows are not cleared here, so "Not found" is added after any
                        // previous results.
                        public void onDataNotAvailable()
                        {
                            ((ArrayAdapter<String>) resultsListView.getAdapter()).add("Not found");
                            resultsListView.setEnabled(false);
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
            {
                // Marks the result as cancelled before leaving, so the caller does not see a
                // placemark.
                setResult(Activity.RESULT_CANCELED);
                onBackPressed();
                return true;
            }
            default:
            {
                return super.onOptionsItemSelected(menuItem);
            }
        }
    }

    /**
     * Returns names in the same order as the input; an empty list gives an empty list.
     */
    public final List<String> toFullNames(final List<Placemark> placemarks)
    {
        final List<String> placemarkNames = new ArrayList<>(placemarks.size());

        for (int i = 0; i < placemarks.size(); ++i)
        {
            placemarkNames.add(placemarks.get(i).fullName);
        }

        return placemarkNames;
    }

    /**
     * Returns the given placemark as the result of this activity.
     * @param placemark result placemark. May not be null.
     */
    public final void returnPlacemark(final Placemark placemark)
    {
        Preconditions.checkNotNull(placemark, "placemark cannot be null");

        final Intent returnIntent = new Intent();
        // Stored under "Placemark", which is the key the caller must read.
        returnIntent.putExtra("Placemark", placemark);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
