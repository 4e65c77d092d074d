/*
 * Lists every ToolTipCatalog tip with its icon and title. Tapping a row passes that row's position
 * to ToolTipCatalog.showInfo, and the Up button behaves like Back.
 */
package com.zenletor.threatnet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import androidx.appcompat.app.ActionBar;
import unnamed.BaseActivity;
import androidx.core.content.ContextCompat;
import unnamed.ToolTip;
import unnamed.ToolTipCatalog;

public class ToolTipsListActivity extends BaseActivity
{
    /**
     * An inner class, so it can use the activity as the context for loading icon drawables.
     */
    public class ToolTipsListAdapter extends ArrayAdapter<ToolTip>
    {
        public final LayoutInflater inflater;

        public ToolTipsListAdapter(final Context context, final ArrayList<ToolTip> tips)
        {
            // ArrayAdapter keeps a reference to the given list rather than copying it, so row
            // positions match catalog indexes, which the click handler relies on.
            super(context, R.layout.tool_tips_listview_item, tips);
            // The inflater is fetched once here and reused for every row that has to be created.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent)
        {
            final ToolTip tip = getItem(position);
            View itemView = convertView;
            // Recycled rows are reused; the icon and title are rewritten on every call, so a
            // reused row never keeps the previous tip's content.
            if (itemView == null)
            {
                itemView = inflater.inflate(R.layout.tool_tips_listview_item, parent, false);
            }

            ((ImageView) itemView.findViewById(R.id.toolTipsInfo_ImageView_icon)).setImageDrawable(ContextCompat.getDrawable(ToolTipsListActivity.this, tip.iconResId));
            ((TextView) itemView.findViewById(R.id.toolTips_TextView_title)).setText(tip.title);

            // Only the icon and title are bound here; other tip fields such as the description are
            // not shown in the list.
            return itemView;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tool_tips_list);

        final Toolbar toolbar = findViewById(R.id.toolTipsList_top_Toolbar);
        toolbar.setNavigationIcon(R.drawable.toolbar_navigation_icon);
        setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayShowTitleEnabled(false);
        // Enable the Up button
        ab.setDisplayHomeAsUpEnabled(true);

        final ListView listView = findViewById(R.id.toolTipsList_ListView);
        // The constructor takes an ArrayList, so ToolTipCatalog.tips has to be one for this call
        // to compile.
        listView.setAdapter(new ToolTipsListAdapter(this, ToolTipCatalog.tips));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            // The row position is used directly as a catalog index: tapping the third row passes
            // 2, which selects ToolTipCatalog.tips.get(2).
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
            {
                // Go to info activity
                ToolTipCatalog.showInfo(ToolTipsListActivity.this, position);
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
                // Returning true marks the Up press as handled; any other item falls through to
                // the superclass.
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
