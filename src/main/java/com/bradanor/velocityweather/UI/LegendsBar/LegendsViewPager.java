/*
 * A ViewPager that can report the legend entry under a horizontal value on the page currently
 * shown.
 */
package com.bradanor.velocityweather.UI.LegendsBar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Legend;
import com.bradanor.velocityweather.UI.LegendsBar.View.LegendPageView;

public class LegendsViewPager extends ViewPager
{
    public LegendsViewPager(Context context)
    {
        super(context);
    }

    public LegendsViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Scans the attached children, because the pager keeps only some pages attached and their
     * child order need not match page order. Every child is cast to LegendPageView. Returns null
     * when the current page is not attached or has no matching entry.
     */
    public Legend.LegendEntry getColor(int value)
    {
        for (int i = 0; i < getChildCount(); i++)
        {
            LegendPageView view = (LegendPageView) getChildAt(i);
            if (view != null && view.getPage() == getCurrentItem())
            {
                return view.getLegendEntry(value);
            }
        }

        return null;
    }
}
