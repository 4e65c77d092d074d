/*
 * A legend page that shows three palettes of one legend as separate gradients: palette 0 in the
 * rain view, 1 in the snow view and 2 in the mixed view. It has the same indicator dots as the
 * single page. The entries of all palettes are joined into one list, so getLegendEntry divides the
 * whole view width evenly across the combined entries rather than per gradient. showPageControl
 * records the page index that LegendsViewPager matches against the current item.
 */
package com.bradanor.velocityweather.UI.LegendsBar.View;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Legend;
import com.bradanor.velocityweather.R;
import com.bradanor.velocityweather.Utilities.CollectionUtils;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class LegendTrioPageView extends LegendPageView
{
    /**
     * Every palette's items joined in palette order. For example, 4 rain, 4 snow and 2 mixed
     * entries give 10 slices: indices 0–3 are rain, 4–7 snow and 8–9 mixed.
     */
    public List<Legend.LegendEntry>   entries;
    public View                mixedLegendView;
    /**
     * Set by showPageControl; it stays 0 until then.
     */
    public int                 page;
    public LinearLayout        pageControl;
    public View                rainLegendView;
    public View                snowLegendView;

    public LegendTrioPageView(Context context)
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
        // Dots are 6 dp squares with a 3 dp right margin, sized with the system density and
        // sharing one params object.
        int size = (int) (Resources.getSystem().getDisplayMetrics().density * 6);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        int space = size / 2;
        params.setMargins(0, 0, space, 0);
        params.gravity = Gravity.CENTER_VERTICAL;

        // One page or fewer draws no dots.
        if (pages <= 1)
        {
            return;
        }

        for (int j = 0; j < pages; j++)
        {
            View view;
            // Only the dot at this page's index is drawn "on"; the new dots are appended to
            // pageControl.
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

    private void displayPalette(View palette, Legend.LegendPalette legendPalette)
    {
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, legendPalette.getColors());
        palette.setBackground(gradient);
    }

    private void fillEntries(Legend legend)
    {
        // Clearing first keeps repeated showLegend calls from stacking entries.
        this.entries.clear();
        for (Legend.LegendPalette palette : legend.palettes)
        {
            this.entries.addAll(palette.items);
        }
    }

    private void initialize()
    {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_legend_trio_page, this, true);

        this.rainLegendView = findViewById(R.id.view_rain_legend_trio_page);
        this.snowLegendView = findViewById(R.id.view_snow_legend_trio_page);
        this.mixedLegendView = findViewById(R.id.view_mixed_legend_trio_page);
        // Uses the same dot-container id as the single-page layout.
        this.pageControl = findViewById(R.id.pagecontrol_legendpage);
    }

    private void showMixedPalette(Legend.LegendPalette palette)
    {
        displayPalette(this.mixedLegendView, palette);
    }

    private void showRainPalette(Legend.LegendPalette palette)
    {
        displayPalette(this.rainLegendView, palette);
    }

    private void showSnowPalette(Legend.LegendPalette palette)
    {
        displayPalette(this.snowLegendView, palette);
    }

    /* ************************************************************************************** */
    // LegendPageView Implementation
    /* ************************************************************************************** */

    @Override
    public Legend.LegendEntry getLegendEntry(int value)
    {
        // The slice width spans the entries of all palettes together, independent of the three
        // gradient views' own bounds. A zero width returns null below.
        float size = (float) getWidth() / this.entries.size();
        if (size <= 0)
        {
            return null;
        }

        // For example, a width of 500 with 10 entries gives 50 px slices, so value 420 maps to
        // index 8, the first mixed entry in the example above.
        int position = (int) (value / size);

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

    public void showLegend(Legend legend)
    {
        Preconditions.checkNotNull(legend, "legend cannot be null");
        // An empty palette list returns without drawing anything. Otherwise the legend needs at
        // least three palettes, because indices 1 and 2 are read directly; LegendsPagerAdapter
        // checks for exactly three before choosing this view.
        if (CollectionUtils.isEmpty(legend.palettes))
        {
            return;
        }

        // Palettes after the third would still add entries but get no gradient.
        fillEntries(legend);
        showRainPalette(legend.palettes.get(0));
        showSnowPalette(legend.palettes.get(1));
        showMixedPalette(legend.palettes.get(2));
    }

    public void showPageControl(int page, int pages)
    {
        this.page = page;

        displayPageControl(pages);
    }
}
