package com.zenletor.threatnet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.ActionBar;
import unnamed.BaseActivity;
import androidx.viewpager.widget.PagerAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import unnamed.ToolTip;
import unnamed.ToolTipCatalog;

/**
 * Swipeable pages, one per tip in the shared catalog, opened at a requested page.
 */
public class ToolTipsInfoActivity extends BaseActivity
{
    // This class isn't static because it needs access to ToolTipsInfoActivity's context/resources for the ViewPager
    public class TipPagerAdapter extends PagerAdapter
    {
        public LayoutInflater inflater;

        /**
         * The inflater comes from the activity rather than the application so inflated pages use
         * the activity theme.
         */
        public TipPagerAdapter()
        {
            inflater = LayoutInflater.from(ToolTipsInfoActivity.this);
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object)
        {
            // The object is the page view returned by instantiateItem, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount()
        {
            // The page count is read live from the catalog, so changes to it appear after a data
            // set change notification.
            return ToolTipCatalog.tips.size();
        }

        /**
         * POSITION_NONE makes the pager drop every page and instantiate it again.
         */
        @Override
        public int getItemPosition(final Object item)
        {
            // Always recreate the pages when the data set changes
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position)
        {
            // The background target is 360 by 200 dp; at density 3.0 the image is requested at
            // 1080 by 600 pixels.
            final float height = 200.f;
            final float width = 360.f;

            final float density = getResources().getDisplayMetrics().density;

            final ToolTip tip = ToolTipCatalog.tips.get(position);

            // Inflated with no parent because the pager attaches it to the container just below.
            final View itemView = inflater.inflate(R.layout.tool_tips_info_layout, null);
            // INVISIBLE rather than GONE keeps the badge's space, so the layout stays the same for
            // every tip.
            itemView.findViewById(R.id.toolTipsInfo_ImageView_exclusiveProduct).setVisibility(tip.exclusiveProduct ? View.VISIBLE : View.INVISIBLE);
            ((ImageView) itemView.findViewById(R.id.toolTipsInfo_ImageView_icon)).setImageResource(tip.iconResId);
            ((TextView) itemView.findViewById(R.id.toolTipsInfo_TextView_title)).setText(tip.title);
            ((TextView) itemView.findViewById(R.id.toolTipsInfo_TextView_description)).setText(tip.description);

            // Set the background image
            final RequestCreator creator = Picasso.get().load(tip.backgroundImage);
            creator.resize((int) (width * density), (int) (height * density));
            creator.centerCrop();
            // Images already smaller than the target are not enlarged.
            creator.onlyScaleDown();
            creator.into((ImageView) itemView.findViewById(R.id.toolTipsInfo_ImageView_background));

            container.addView(itemView);

            return itemView;
        }

        @Override
        public boolean isViewFromObject(final View view, final Object item)
        {
            // Pages are keyed by their own view, matching what instantiateItem returns.
            return view == item;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tool_tips_info);

        final Toolbar toolbar = findViewById(R.id.toolTipsInfo_top_Toolbar);
        toolbar.setNavigationIcon(R.drawable.toolbar_navigation_icon);
        setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayShowTitleEnabled(false);
        // Enable the Up button
        ab.setDisplayHomeAsUpEnabled(true);

        // Take the starting page from the saved state, or else from the launching intent
        int tabIndex = 0;
        // A saved page wins over the intent extra, so rotation keeps the page the user had
        // reached; with neither, page 0 opens.
        if (savedInstanceState != null)
        {
            tabIndex = savedInstanceState.getInt("page");
        }
        else // This is not the recreation of a previous instance of the ToolTipsInfoActivity
        {
            // Get the information about what page to start on
            final Bundle bundle = getIntent().getExtras();

            if (bundle != null)
            {
                // A missing "page" key yields 0.
                tabIndex = bundle.getInt("page");
            }
        }

        // Add the tip pager adapter to the ViewPager and set the starting item
        final ViewPager pager = findViewById(R.id.toolTipsInfo_ViewPager);
        pager.setAdapter(new TipPagerAdapter());
        // Set after the adapter is attached, since the pager needs the page count to accept the
        // index.
        pager.setCurrentItem(tabIndex);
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
}
