/*
 * The constructor leaves the row empty; its views exist only after setInflater has inflated the
 * row layout and looked them up. setLocked, setTextColor and setTitle therefore must come after
 * setInflater.
 */
package com.bradanor.velocityweather.UI.ProductChooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradanor.velocityweather.R;

/**
 * Product row of the chooser: the title and a lock shown for products that are not available.
 */
public class ProductLayout extends LinearLayout
{
    public TextView titleView;
    public ImageView lockView;

    public ProductLayout(Context context)
    {
        super(context);
    }

    public void setInflater(LayoutInflater inflater)
    {
        // Attaching to this row puts the inflated views inside it.
        inflater.inflate(R.layout.wm_product_chooser_product_layout, this, true);
        this.titleView = findViewById(R.id.wm_product_chooser_product_title);
        this.lockView = findViewById(R.id.wm_product_chooser_product_lock);
    }

    public void setLocked(boolean locked)
    {
        // GONE rather than INVISIBLE, so a hidden lock takes no space in the row.
        this.lockView.setVisibility(locked ? View.VISIBLE : View.GONE);
    }

    public void setTextColor(int textColor)
    {
        this.titleView.setTextColor(textColor);
    }

    public void setTitle(String title)
    {
        this.titleView.setText(title);
    }
}
