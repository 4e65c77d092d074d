/*
 * An immutable chooser section with a title, its items, a multiple-selection flag, and two lists
 * of item codes and titles built once from the items.
 */
package com.bradanor.velocityweather.UI.ProductChooser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductChooserSection
{
    public final String title;
    public final List<ProductChooserItem> items;
    public final List<String> itemsCodes;
    public final List<String> itemsTitles;
    public final boolean multipleSelection;

    public ProductChooserSection(String title, List<ProductChooserItem> items, boolean multipleSelection)
    {
        this.title = title;
        this.items = items != null ? Collections.unmodifiableList(items) : Collections.emptyList();
        this.multipleSelection = multipleSelection;

        // Codes and titles are built index-aligned with items, so position i in each list refers
        // to the same item. Because they are copies, they stay fixed even if the caller's list
        // changes later.
        List<String> codes = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (ProductChooserItem item : this.items)
        {
            titles.add(item.title);
            codes.add(item.code);
        }

        this.itemsCodes = Collections.unmodifiableList(codes);
        this.itemsTitles = Collections.unmodifiableList(titles);
    }
}
