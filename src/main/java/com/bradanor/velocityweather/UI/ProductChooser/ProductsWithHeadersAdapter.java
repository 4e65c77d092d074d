/*
 * Merges several per-section adapters into one list, where each section takes one header row
 * followed by its adapter's rows. Sections stay in insertion order through a LinkedHashMap. Each
 * position method walks the sections, subtracting each section's size (its count plus one) until
 * the position falls inside one. Header rows are drawn by an ArrayAdapter of titles indexed by
 * section number. Item rows come from the section adapter and are cast to ProductLayout. View type
 * 0 is for headers, and each section's item types are shifted by a running offset that starts at
 * 1.
 */
package com.bradanor.velocityweather.UI.ProductChooser;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradanor.velocityweather.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProductsWithHeadersAdapter extends BaseAdapter
{
    /**
     * Headers use type 0; item types start at 1, so the two never overlap.
     */
    public final int TYPE_SECTION_HEADER = 0;
    public final ArrayAdapter<String>  headers;
    /**
     * Keyed by title, in insertion order; that order sets both the on-screen section order and the
     * header index used in getView.
     */
    public final Map<String, Adapter>  sections;

    public int headersBackgroundColor = Color.parseColor("#FA1A1A1A");
    public int headersTextColor = Color.WHITE;

    public int productsBackgroundColor = Color.WHITE;
    public int productsTextColor = Color.BLACK;

    public ProductsWithHeadersAdapter(Context context)
    {
        this.sections = new LinkedHashMap<>();
        this.headers = new ArrayAdapter<>(context, R.layout.wm_product_chooser_header_layout);
    }

    public void addSection(String title, Adapter adapter)
    {
        // The title and its adapter are added together, so header index i lines up with the i-th
        // section in the map.
        this.headers.add(title);
        this.sections.put(title, adapter);
    }

    @Override
    public int getCount()
    {
        int count = 0;

        for (Adapter adapter : this.sections.values())
        {
            // Each section contributes its rows plus one header; for example, sections of 3 and 2
            // rows give 7.
            count += adapter.getCount() + 1;
        }

        return count;
    }

    @Override
    public Object getItem(int position)
    {
        for (Object sectionKey : this.sections.keySet())
        {
            Adapter adapter = this.sections.get(sectionKey);
            int size = adapter.getCount() + 1;

            // Example with sections A (3 rows) and B (2 rows): position 0 is A's header, 1–3 are
            // A's items 0–2, 4 is B's header, and 5–6 are B's items. Position 5 becomes 1 after
            // subtracting 4, so it returns B's item 0.
            if (position == 0)
            {
                return sectionKey;
            }
            if (position < size)
            {
                return adapter.getItem(position - 1);
            }

            position -= size;
        }
        // Positions past the end return null.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public int getItemInSectionForPosition(int position)
    {
        for (Object sectionKey : this.sections.keySet())
        {
            Adapter adapter = this.sections.get(sectionKey);
            int size = adapter.getCount() + 1;

            if (position < size)
            {
                // Gives the index within the section. A header position maps to 0, the same as the
                // section's first item.
                return position > 0 ? position - 1 : 0;
            }

            position -= size;
        }

        // Past the end, the leftover position minus one is returned.
        return position > 0 ? position - 1 : 0;
    }

    @Override
    public int getItemViewType(int position)
    {
        int type = 1;
        for (Object sectionKey : this.sections.keySet())
        {
            Adapter adapter = this.sections.get(sectionKey);
            int size = adapter.getCount() + 1;

            if (position == 0)
            {
                return TYPE_SECTION_HEADER;
            }
            if (position < size)
            {
                // Example: if A's adapter has 1 view type and B's has 2, A's items get 1 plus
                // their type and B's items get 2 plus theirs (2 or 3), which fits the total of 4
                // from getViewTypeCount.
                return type + adapter.getItemViewType(position - 1);
            }

            position -= size;
            type += adapter.getViewTypeCount();
        }
        // Out-of-range positions return -1.
        return -1;
    }

    public int getPositionForItem(String item)
    {
        int position = 0;
        for (Object sectionKey : this.sections.keySet())
        {
            // Counts the header row, and then each item before the comparison, so the running
            // total is one past the matched item. The pre-decrement corrects that: for the first
            // item of the first section, position reaches 2, and 1 is returned.
            position += 1;
            Adapter adapter = this.sections.get(sectionKey);

            for (int i = 0; i < adapter.getCount(); i++)
            {
                position += 1;

                // Items are cast to String and compared by text. The first match wins, and -1
                // means no section holds the item.
                if (TextUtils.equals(item, (String) adapter.getItem(i)))
                {
                    return --position;
                }
            }
        }

        return -1;
    }

    public int getSectionForPosition(int position)
    {
        int sectionnum = 0;
        for (Object sectionKey : this.sections.keySet())
        {
            Adapter adapter = this.sections.get(sectionKey);
            int size = adapter.getCount() + 1;

            // A header and its items share one section number; positions past the end return the
            // section count.
            if (position < size)
            {
                return sectionnum;
            }

            sectionnum++;
            position -= size;
        }

        return sectionnum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        int sectionnum = 0;
        for (Object sectionKey : this.sections.keySet())
        {
            Adapter adapter = this.sections.get(sectionKey);
            int size = adapter.getCount() + 1;

            if (position == 0)
            {
                // convertView here is a header row, because getItemViewType keeps headers apart
                // from item rows when views are recycled.
                TextView header = (TextView) this.headers.getView(sectionnum, convertView, parent);
                header.setTextColor(this.headersTextColor);
                header.setBackgroundColor(this.headersBackgroundColor);

                return header;
            }
            if (position < size)
            {
                // Requires section adapters whose getView returns a ProductLayout, as
                // ProductsAdapter does.
                ProductLayout view = (ProductLayout) adapter.getView(position - 1, convertView, parent);
                view.setBackgroundColor(this.productsBackgroundColor);
                view.setTextColor(this.productsTextColor);

                return view;
            }

            position -= size;
            sectionnum++;
        }
        return null;
    }

    @Override
    public int getViewTypeCount()
    {
        // Starts at 1 for the shared header type, then adds each section's own type count.
        int total = 1;
        for (Adapter adapter : this.sections.values())
        {
            total += adapter.getViewTypeCount();
        }

        return total;
    }

    @Override
    public boolean isEnabled(int position)
    {
        // Only headers are disabled; out-of-range positions (type -1) count as enabled.
        return getItemViewType(position) != TYPE_SECTION_HEADER;
    }

    public void setHeadersBackgroundColor(int headersBackgroundColor)
    {
        this.headersBackgroundColor = headersBackgroundColor;
        // Each colour setter notifies, so visible rows repaint with the new value.
        notifyDataSetChanged();
    }

    public void setHeadersTextColor(int headersTextColor)
    {
        this.headersTextColor = headersTextColor;
        notifyDataSetChanged();
    }

    public void setProductsBackgroundColor(int productsBackgroundColor)
    {
        this.productsBackgroundColor = productsBackgroundColor;
        notifyDataSetChanged();
    }

    public void setProductsTextColor(int productsTextColor)
    {
        this.productsTextColor = productsTextColor;
        notifyDataSetChanged();
    }
}
