/*
 * Connects FavoriteLocationsActivity to its views. The constructor stores the list view into the
 * target's field and routes clicks on the add button to onAddButtonClick. unbind undoes both
 * steps, and a second call throws IllegalStateException.
 */
package com.zenletor.threatnet.FavoriteLocations;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.zenletor.threatnet.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FavoriteLocationsActivity_ViewBinding implements Unbinder
{
    public FavoriteLocationsActivity target;

    public View addButton;

    public FavoriteLocationsActivity_ViewBinding(final FavoriteLocationsActivity target, View view)
    {
        this.target = target;

        // Throws if the id is missing or the view has the wrong type; the quoted text names the
        // field in that error.
        target.listView = Utils.findRequiredViewAsType(view, R.id.locations_ListView, "field 'listView'", ListView.class);
        view = Utils.findRequiredView(view, R.id.locations_Toolbar_Button_Add, "method 'onAddButtonClick'");
        addButton = view;
        // The debouncing listener collapses rapid repeated taps, so a double tap does not call
        // onAddButtonClick twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(final View v)
            {
                target.onAddButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        FavoriteLocationsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so a repeated unbind is detected by the null check above.
            this.target = null;
            target.listView = null;
            addButton.setOnClickListener(null);
            addButton = null;
        }
    }
}
