/*
 * Lists the stored places by city name and hands the tapped one back to the screen that opened
 * this one. onCreate fills a LocationAdapter from the LocationStore, and each row's click area
 * calls deliverLocation. That sets RESULT_OK with the place's id under "locationId" and finishes,
 * so the caller reads the extra in onActivityResult. Leaving with Back or Up sets no result.
 */
package com.zenletor.threatnet.Forecast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zenletor.threatnet.R;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.FavoriteLocation;
import unnamed.LocationStore;

public class ForecastLocationsActivity  extends BaseActivity {
    public ListView locationsList;

    public LocationStore locationStore;

    /**
     * Finishing right after setResult closes this screen, so one tap returns exactly one id.
     */
    public final void deliverLocation(FavoriteLocation location) {
        Intent data = new Intent();
        data.putExtra("locationId", location.getLocationId());
        setResult(RESULT_OK, data);
        finish();
    }


    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forecast_locations);

        Toolbar locationsToolbar = findViewById(R.id.locations_Toolbar);
        locationsToolbar.setNavigationIcon(R.drawable.toolbar_navigation_icon);
        setSupportActionBar(locationsToolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        List<FavoriteLocation> locations = locationStore.getLocations();
        LocationAdapter adapter = new LocationAdapter (this,  locations);
        locationsList = findViewById(R.id.locations_ListView);
        locationsList.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    // CLASS
    public class LocationAdapter extends ArrayAdapter<FavoriteLocation> {

        /**
         * Fetched once from the context's system service and reused for every row that getView has
         * to create.
         */
        public final LayoutInflater inflater;

        public LocationAdapter(Context context,  List<FavoriteLocation> locations) {
            // The row layout passed to super is not used for drawing, because getView below
            // inflates and fills rows itself.
            super(context, R.layout.forecast_location_listview_item);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // addAll copies the store's entries into the adapter's own list, so later changes to
            // the store's list are not shown here.
            addAll(locations);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are; only a new row is inflated, with attachToRoot
            // false because the ListView attaches it.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.forecast_location_listview_item, parent, false);

            FavoriteLocation location = getItem(position);

            ((TextView) convertView.findViewById(R.id.location_TextView_city)).setText(location.getCityName());

            View clickRelativeLayout = convertView.findViewById(R.id.location_RelativeLayout_click);
            // The listener is replaced on every bind, so a recycled row delivers the place it
            // currently shows, not the one it showed before.
            clickRelativeLayout.setOnClickListener((v) -> {
                deliverLocation(location);
            });

            return convertView;
        }
    }
}
