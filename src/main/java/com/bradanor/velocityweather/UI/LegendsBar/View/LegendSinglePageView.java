/*
 * A legend page that shows one palette as a left-to-right gradient under a title, with a row of
 * page-indicator dots. showLegend keeps the first palette's entries, so getLegendEntry can map a
 * horizontal value inside the view's width onto an entry. showPageControl stores the page index
 * that LegendsViewPager compares against the current item, and then draws the dots.
 */
package com.bradanor.velocityweather.UI.LegendsBar.View;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Legend;
import com.bradanor.velocityweather.R;
import com.bradanor.velocityweather.Utilities.CollectionUtils;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class LegendSinglePageView extends LegendPageView
{
    /**
     * Items of the first palette only, in gradient order; the view's width is split into equal
     * slices, one per entry.
     */
    public List<Legend.LegendEntry>   entries;
    public View                legendView;
    /**
     * This page's index in the pager, set by showPageControl; it stays 0 until that runs.
     */
    public int                 page;
    public LinearLayout        pageControl;
    public TextView            titleView;

    public LegendSinglePageView(Context context)
    {
        super(context);

        this.entries = new ArrayList<>();

        initialize();
    }

    /* ************************************************************************************** */
    // Private Ui
    /* ************************************************************************************** */

    private void displayPageControl(int pages)
    {
        // Dots are 6 dp squares converted with the system density, for example 18 px at density 3,
        // with half that (9 px) as the right margin. One params object is shared by every dot.
        int size = (int) (Resources.getSystem().getDisplayMetrics().density * 6);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        int space = size / 2;
        params.setMargins(0, 0, space, 0);
        params.gravity = Gravity.CENTER_VERTICAL;

        // A single page draws no dots at all.
        if (pages <= 1)
        {
            return;
        }

        for (int j = 0; j < pages; j++)
        {
            View view;
            // Only the dot at this page's own index gets the "on" drawable, and the rest get
            // "off". Dots are appended to whatever pageControl already holds.
            if (j != this.page)
            {
                view = new View(getContext());
                view.setLayoutParams(params);
                view.setBackgroundResource(R.drawable.wm_legend_pagecontrol_off);
            }
            else
            {
                view = new View(getContext());
                view.setLayoutParams(params);
                view.setBackgroundResource(R.drawable.wm_legend_pagecontrol_on);
            }
            this.pageControl.addView(view);
        }
    }

    private void displayPalette(Legend.LegendPalette palette)
    {
        // The palette's colours are spread evenly across the view from left to right, in their
        // stored order.
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, palette.getColors());
        this.legendView.setBackground(gradient);
    }

    private void displayTitle(String name)
    {
        this.titleView.setText(name);
    }

    private void fillEntries(List<Legend.LegendEntry> items)
    {
        this.entries.clear();
        this.entries.addAll(items);
    }

    private void initialize()
    {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_legend_page, this, true);

        this.legendView = findViewById(R.id.view_palette_legendpage);
        this.titleView = findViewById(R.id.textview_title_legenpage);
        this.pageControl = findViewById(R.id.pagecontrol_legendpage);
    }

    /* ************************************************************************************** */
    // LegendPageView Implementation
    /* ************************************************************************************** */

    @Override
    public Legend.LegendEntry getLegendEntry(int value)
    {
        // Each entry's slice width as a float. A zero width, before layout, returns null here.
        // With no entries, the division gives infinity or NaN, and both lead to index 0, which
        // fails the bounds check below.
        float size = (float) getWidth() / this.entries.size();
        if (size <= 0)
        {
            return null;
        }

        // For example, a width of 300 with 5 entries gives 60 px slices, so value 130 maps to
        // index 2. Truncation toward zero also maps values from -59 to 0 onto index 0.
        int position = (int) (value / size);

        // Values past the right edge produce an index of at least size and return null.
        if (position < this.entries.size() && position >= 0)
        {
            return this.entries.get(position);
        }

        return null;
    }

    @Override
    public int getPage()
    {
        return this.page;
    }

    public void showLegend(String name, Legend legend)
    {
        // A null legend fails the precondition. A legend with no palettes leaves the title,
        // gradient and entries untouched.
        Preconditions.checkNotNull(legend, "legend cannot be null");
        if (CollectionUtils.isEmpty(legend.palettes))
        {
            return;
        }

        // Only palette 0 is used, even when the legend carries more.
        fillEntries(legend.palettes.get(0).items);

        displayTitle(name);
        displayPalette(legend.palettes.get(0));
    }

    public void showPageControl(int page, int pages)
    {
        this.page = page;

        displayPageControl(pages);
    }
}
