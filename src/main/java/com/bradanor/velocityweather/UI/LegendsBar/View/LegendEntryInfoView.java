/*
 * A compound view that inflates a layout with a text label and a colour swatch; setParams fills in
 * both in one call.
 */
package com.bradanor.velocityweather.UI.LegendsBar.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradanor.velocityweather.R;

public class LegendEntryInfoView extends LinearLayout
{
    public TextView textView;
    public View view;

    public LegendEntryInfoView(Context context)
    {
        super(context);
        init(context);
    }

    public LegendEntryInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public LegendEntryInfoView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this, so textView and view are set before setParams can run; inflate
     * attaches the layout to this view itself.
     */
    private void init(Context context)
    {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_legendentry_info, this, true);
        this.textView = findViewById(R.id.textview_legendentry);
        this.view = findViewById(R.id.view_legendentry);
    }

    /**
     * color is a packed ARGB int and is applied as the swatch's plain background colour.
     */
    public void setParams(String text, int color)
    {
        this.textView.setText(text);
        this.view.setBackgroundColor(color);
    }
}
