/*
 * A list adapter that shows product titles as ProductLayout rows, with a parallel list of codes.
 * For each row, it asks ProductChooserModel whether that row's product is available, and locks the
 * row if it is not.
 */
package com.bradanor.velocityweather.UI.ProductChooser;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bradanor.velocityweather.R;

import java.util.List;

public class ProductsAdapter extends ArrayAdapter<String>
{
    /**
     * Must be index-aligned with the titles, since isEnabled reads codes.get(position) for the
     * title at that same position.
     */
    public final List<String> codes;
    public final LayoutInflater inflater;

    public int textColor = Color.BLACK;

    public ProductsAdapter(Context context, List<String> items, List<String> codes)
    {
        super(context, R.layout.wm_product_chooser_product_layout, items);

        this.codes = codes;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        String title = getItem(position);

        View view = convertView;
        if (view == null)
        {
            // New rows get the shared inflater. Recycled rows are reused, so the lock state, title
            // and colour are all set again on every call.
            ProductLayout layout = new ProductLayout(getContext());
            layout.setInflater(this.inflater);
            view = layout;
        }

        ProductLayout layout = (ProductLayout) view;
        layout.setLocked(!isEnabled(position));
        layout.setTitle(title);
        layout.setTextColor(this.textColor);

        return view;
    }

    @Override
    public boolean isEnabled(int position)
    {
        // Reads preferences on every call, so availability follows the stored mode and unlocked
        // set at the time the row is drawn.
        return ProductChooserModel.isAvailableProduct(getContext(), this.codes.get(position));
    }

    public void setTextColor(int textColor)
    {
        this.textColor = textColor;
        // Notifying makes visible rows redraw with the new colour.
        notifyDataSetChanged();
    }
}
