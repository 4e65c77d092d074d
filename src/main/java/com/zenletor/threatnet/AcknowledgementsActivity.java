/*
 * Shows a screen of attribution texts. It installs a toolbar as the action bar with an Up button,
 * then reads a string-array resource and adds one small text view per entry to a LinearLayout.
 * Pressing Up behaves like Back.
 */
package com.zenletor.threatnet;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.zenletor.threatnet.UI.HTMLStyledTextView;

import androidx.appcompat.app.ActionBar;
import unnamed.BaseActivity;

public class AcknowledgementsActivity extends BaseActivity
{
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_acknowledgements);

        // Find and setup the toolbar
        final Toolbar toolbar = findViewById(R.id.acknowledgements_top_Toolbar);
        toolbar.setNavigationIcon(R.drawable.toolbar_navigation_icon);
        // Must run before getSupportActionBar so that the ActionBar configured below is the one
        // wrapping this toolbar.
        setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar
        final ActionBar ab = getSupportActionBar();
        // The title is hidden, so the toolbar shows only the navigation icon and whatever the
        // layout places in it.
        ab.setDisplayShowTitleEnabled(false);
        // Enable the Up button
        ab.setDisplayHomeAsUpEnabled(true);

        final LinearLayout linearLayout = findViewById(R.id.acknowledgements_LinearLayout);

        final String[] attributions = getResources().getStringArray(R.array.acknowledgements);
        // Views are appended in array order, so the resource's order is the display order; an
        // empty array adds nothing and leaves the container as the layout defines it.
        for (String attribution : attributions)
        {
            final HTMLStyledTextView attributionView = new HTMLStyledTextView(this);
            // The size is in density-independent pixels: 10 dp on a screen with density 2.0
            // renders at 20 physical pixels.
            attributionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.f);
            attributionView.setTextColor(Color.parseColor("#96989A"));
            attributionView.setText(attribution);
            linearLayout.addView(attributionView);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
            {
                // The home id arrives because the Up button was enabled in onCreate; returning
                // true marks the event handled, while any other item falls through to the
                // superclass.
                onBackPressed();
                return true;
            }
            default:
            {
                return super.onOptionsItemSelected(menuItem);
            }
        }
    }
}
