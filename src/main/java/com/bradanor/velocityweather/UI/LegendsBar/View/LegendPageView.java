package com.bradanor.velocityweather.UI.LegendsBar.View;

import android.content.Context;
import android.widget.LinearLayout;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Legend;

/**
 * One page of the legends pager: knows its page index and the legend entry under a horizontal
 * pixel offset.
 */
public abstract class LegendPageView extends LinearLayout
{
    public LegendPageView(Context context)
    {
        super(context);
    }

    /**
     * Subclasses map value, a horizontal pixel offset on this page, to the legend entry drawn
     * there.
     */
    public abstract Legend.LegendEntry getLegendEntry(int value);

    public abstract int getPage();
}
