/*
 * Acts as the view half of a presenter pairing for a list of favorite locations. Rows are drawn by
 * an inner ArrayAdapter. Taps, long presses, the add button and activity results are all forwarded
 * to the presenter, which pushes data back through showLocations and confirmRemoval. ButterKnife
 * fills listView in onCreate, and the adapter is installed there too. The activity registers
 * itself with the presenter in onResume and calls detachView in onPause, so presenter callbacks go
 * through a list that already has its adapter.
 */
package com.zenletor.threatnet.FavoriteLocations;

import android.app.AlertDialog;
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

import butterknife.ButterKnife;

import com.zenletor.threatnet.R;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.ActionBar;
import unnamed.FavoriteLocation;
import unnamed.FavoriteLocationsPresenter;
import unnamed.FavoriteLocationsView;
import unnamed.BaseActivity;

public class FavoriteLocationsActivity extends BaseActivity implements FavoriteLocationsView
{
    /**
     * Assigned by the generated binding during ButterKnife.bind in onCreate; it is null before
     * that and again after unbind.
     */
    public ListView listView;

    public FavoriteLocationsPresenter presenter;

    /**
     * Lets rows report user gestures without holding the presenter; the activity's
     * locationListener routes both methods to it.
     */
    public interface LocationActionListener
    {
        void onRemoveRequested(final FavoriteLocation location);
        void onLocationClicked(final FavoriteLocation location);
    }

    public class LocationListAdapter extends ArrayAdapter<FavoriteLocation>
    {
        public LocationActionListener listener;

        /**
         * The ArrayAdapter keeps its own backing list and addAll copies the elements into it, so
         * later changes to initialItems do not affect the adapter.
         */
        public LocationListAdapter(final Context context, final List<FavoriteLocation> initialItems, final LocationActionListener actionListener)
        {
            super(context, R.layout.location_listview_item);
            listener = actionListener;
            addAll(initialItems);
        }

        /**
         * An empty list leaves the adapter with no rows; the old contents are dropped before the
         * new ones are added.
         */
        public void replaceAll(final List<FavoriteLocation> items)
        {
            clear();
            addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, final View reuseView, final ViewGroup parent)
        {
            // A recycled row is reused when the ListView supplies one; otherwise a new row is
            // inflated without attaching it, since the ListView adds it itself.
            View view = reuseView;
            // Inflate the view if needed
            if (view == null)
            {
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.location_listview_item, parent, false);
            }

            final FavoriteLocation item = getItem(position);

            final TextView cityTextView = (TextView) view.findViewById(R.id.location_TextView_city);
            cityTextView.setText(item.getCityName());

            // Listeners are set again on every bind so that a recycled row reports the item it
            // shows now, not the item it held before.
            final View relativeLayout = view.findViewById(R.id.location_RelativeLayout_click);
            relativeLayout.setOnClickListener(v -> listener.onLocationClicked(item));
            // Returning true consumes the long press, so a normal click is not also delivered for
            // the same gesture.
            relativeLayout.setOnLongClickListener(v -> {
                listener.onRemoveRequested(item);
                return true;
            });

            return view;
        }
    }

    /**
     * Starts empty; rows appear only once the presenter calls showLocations.
     */
    public final LocationListAdapter createAdapter()
    {
        final ArrayList<FavoriteLocation> initialItems = new ArrayList<>(0);

        return new LocationListAdapter(this, initialItems, locationListener);
    }

    /**
     * Field initializers run at construction, before onCreate, so createAdapter always receives
     * this non-null listener.
     */
    public LocationActionListener locationListener = new LocationActionListener() {
        @Override
        public void onRemoveRequested(final FavoriteLocation location)
        {
            presenter.onLocationLongClicked(location);
        }

        @Override
        public void onLocationClicked(final FavoriteLocation location)
        {
            presenter.onLocationClicked(location);
        }
    };

    /**
     * Displays a dialog asking the user to confirm removing the given location from the list.
     * @param location the location requesting user confirmation before removal.
     */
    @Override
    public void confirmRemoval(final FavoriteLocation location)
    {
        // The "No" button has a null listener, so it only dismisses the dialog and nothing reaches
        // the presenter.
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle("Remove this point?");
        // Setting Icon to Dialog
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        // Setting Negative "NO" Button
        alertDialog.setNegativeButton("No", null);
        // Setting Positive "YES" Button
        alertDialog.setPositiveButton("Yes", (di, i) -> {
            // The presenter is told first, then the row is removed from the adapter directly
            // rather than waiting for a fresh showLocations; remove matches the row by equals on
            // FavoriteLocation.
            presenter.onRemovalConfirmed(location);
            getAdapter().remove(location);
        });
        // Showing Alert Message
        alertDialog.show();
    }

    @Override
    public void showLocations(final List<FavoriteLocation> locations)
    {
        getAdapter().replaceAll(locations);
    }

    public final LocationListAdapter getAdapter()
    {
        // The cast holds because onCreate installs a LocationListAdapter; calling this before
        // onCreate would fail, since listView is still null.
        return (LocationListAdapter) listView.getAdapter();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on whatever its request code, so the presenter must filter the
        // codes it started.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    public void onAddButtonClick()
    {
        // Called through the debounced click listener that the generated binding attaches to the
        // add button.
        presenter.onAddClicked();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_locations);

        // Find and setup the toolbar
        final Toolbar toolbar = findViewById(R.id.locations_Toolbar);
        toolbar.setNavigationIcon(R.drawable.toolbar_navigation_icon);
        setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayShowTitleEnabled(false);
        // Enable the Up button
        ab.setDisplayHomeAsUpEnabled(true);

        // Must follow setContentView, because the binding looks its views up in the inflated
        // content.
        ButterKnife.bind(this);

        // Installed here, before onResume attaches the presenter, so an early showLocations
        // already finds a LocationListAdapter.
        final LocationListAdapter adapter = createAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
            {
                onBackPressed();
                return true;
            }
            default:
            {
                return super.onOptionsItemSelected(menuItem);
            }
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        presenter.detachView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Paired with detachView in onPause, so the presenter is given this view once per resume.
        presenter.attachView(this);
    }
}
