/*
 * Supplies the pages of a ViewPager from a list of legend models, and builds a new view for each
 * position the pager asks for. setLegends replaces both the legend list and the list of product
 * codes that may use the three-palette layout. instantiateItem picks a trio page when the legend's
 * product code is in that list and its legend has exactly three palettes. Otherwise it picks a
 * single-palette page. Either way it tells the page its index and the total page count, so the
 * page can draw its indicator dots.
 */
package com.bradanor.velocityweather.UI.LegendsBar;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bradanor.velocityweather.UI.LegendsBar.View.LegendPageView;
import com.bradanor.velocityweather.UI.LegendsBar.View.LegendSinglePageView;
import com.bradanor.velocityweather.UI.LegendsBar.View.LegendTrioPageView;
import com.bradanor.velocityweather.Utilities.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class LegendsPagerAdapter extends PagerAdapter
{

    /**
     * Pages in display order; its size is both the page count and the number of indicator dots
     * each page draws.
     */
    public List<LegendModel>   legends;
    public List<String>        trioLegendCodes;

    public LegendsPagerAdapter()
    {
        this.legends = new ArrayList<>();
        this.trioLegendCodes = new ArrayList<>();
    }

    /**
     * Empties only the legends and leaves trioLegendCodes as they are; the pager is not notified
     * here.
     */
    public void clear()
    {
        this.legends.clear();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // The object is the page view returned by instantiateItem, so it can be removed from the
        // container directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        return this.legends.size();
    }

    /**
     * Returning POSITION_NONE for every page makes the pager discard and rebuild all pages on each
     * data change, so new legends or trio codes take effect.
     */
    @Override
    public int getItemPosition(Object object)
    {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        //Builds the page view
        LegendModel legend = this.legends.get(position);
        LegendPageView pageView;
        // The exact count of three guards the trio view, which reads palettes 0, 1 and 2 by index.
        if (CollectionUtils.notEmpty(this.trioLegendCodes) && this.trioLegendCodes.contains(legend.getProductCode()) && legend.getLegend().palettes.size() == 3)
        {
            LegendTrioPageView view = new LegendTrioPageView(container.getContext());
            view.showLegend(legend.getLegend());
            view.showPageControl(position, this.legends.size());
            pageView = view;
        }
        else
        {
            LegendSinglePageView view = new LegendSinglePageView(container.getContext());
            view.showLegend(legend.getDisplayName(), legend.getLegend());
            view.showPageControl(position, this.legends.size());
            pageView = view;
        }

        //Adds the view to the parent (pager) and returns it
        container.addView(pageView);
        return pageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Page views serve as their own key objects, so identity comparison is enough.
        return view == object;
    }

    public void setLegends(Set<LegendModel> legends, List<String> trioLegendCodes)
    {
        // Copying a Set means the page order follows the set's iteration order.
        this.legends = new ArrayList<>(legends);
        this.trioLegendCodes = new ArrayList<>(trioLegendCodes);
    }
}
