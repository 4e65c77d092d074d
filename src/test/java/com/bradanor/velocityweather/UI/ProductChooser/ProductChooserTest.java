/*
 * Checks the product chooser's sectioned list and its saved items, each test in a fresh
 * Robolectric activity passed as the context to the static ProductChooserModel calls. The first
 * test sets mode 1 and the unlocked codes, builds a headers adapter from two ProductsAdapters, and
 * lays out a ListView tall enough to create every row. It then reads titles and lock icons, checks
 * which flat positions are enabled, and maps clicked positions back to section, item and title.
 * The second test saves items through the model, builds a section from what was saved, and removes
 * one item again.
 */
package com.bradanor.velocityweather.UI.ProductChooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ProductChooserTest {

    @Test
    public void chooserListsProductsUnderHeadersLocksUnavailableOnesAndReportsASelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Mode 1 locks any product whose code is not in the unlocked set; mode 0 at the end of the
        // test lifts that.
        ProductChooserModel.setProductChooserMode(activity, 1);
        ProductChooserModel.setUnlockedItems(activity, Set.of("C39-0x0302-0", "storm-vectors"));

        // The flat positions count headers: 0 is the Radar header, 1 Reflectivity, 2 Future radar,
        // 3 the Severe header and 4 Storm vectors.
        ProductsWithHeadersAdapter adapter = new ProductsWithHeadersAdapter(activity);
        adapter.addSection("Radar", new ProductsAdapter(activity, List.of("Reflectivity", "Future radar"),
                List.of("C39-0x0302-0", "C39-0x0309-0")));
        adapter.addSection("Severe", new ProductsAdapter(activity, List.of("Storm vectors"), List.of("storm-vectors")));
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // 600 px of height is enough for all five rows to be laid out as children, which the loop
        // below reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 600);

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Product rows are ProductLayouts with a lock view; headers are plain TextViews and
            // are marked "# ".
            if (row instanceof ProductLayout) {
                ProductLayout product = (ProductLayout) row;
                rows.add(product.titleView.getText() + (product.lockView.getVisibility() == View.VISIBLE ? " (locked)" : ""));
            } else {
                rows.add("# " + ((TextView) row).getText());
            }
        }
        // Future radar is the one locked row, because its code C39-0x0309-0 is not in the unlocked
        // set.
        assertEquals(List.of("# Radar", "Reflectivity", "Future radar (locked)", "# Severe", "Storm vectors"), rows);
        // Header positions cannot be clicked, while a product row such as position 4 can.
        assertFalse(adapter.isEnabled(0));
        assertTrue(adapter.isEnabled(4));
        ProductsAdapter radar = (ProductsAdapter) adapter.sections.get("Radar");
        // Inside the Radar section, index 1 is Future radar; being locked, it is disabled.
        assertFalse(radar.isEnabled(1));

        List<String> chosen = new ArrayList<>();
        list.setOnItemClickListener((parent, view, position, id) -> chosen.add(adapter.getSectionForPosition(position)
                + "/" + adapter.getItemInSectionForPosition(position) + " " + adapter.getItem(position)));
        // Position 4 maps to section 1, item 0, and position 1 to section 0, item 0, because the
        // header rows are left out of item indexes.
        list.performItemClick(list.getChildAt(4), 4, 4);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(List.of("1/0 Storm vectors", "0/0 Reflectivity"), chosen);
        // The title lookup gives back the flat position, header rows included.
        assertEquals(4, adapter.getPositionForItem("Storm vectors"));

        // Mode 0 makes every product available again.
        ProductChooserModel.setProductChooserMode(activity, 0);
        // The same adapter now enables the item without being rebuilt, so the mode is read when
        // isEnabled is called.
        assertTrue(radar.isEnabled(1));
    }

    @Test
    public void savedItemsKeepOneCopyOfEachItemAndAreRemovedByTheirJson() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each item is built from a JSON object that has a title and a product code.
        ProductChooserItem radar = new ProductChooserItem(new JSONObject("{\"title\":\"Radar\",\"code\":\"C39-0x0302-0\"}"));
        ProductChooserItem vectors = new ProductChooserItem(new JSONObject("{\"title\":\"Storm vectors\",\"code\":\"storm-vectors\"}"));
        ProductChooserModel.saveItem(activity, radar);
        // The item is saved twice, yet the section built below holds two codes, not three.
        ProductChooserModel.saveItem(activity, radar);
        ProductChooserModel.saveItem(activity, vectors);
        ProductChooserSection section = new ProductChooserSection("Saved", ProductChooserModel.getSavedItems(activity), true);
        // The codes are compared as a set, so their order is not asserted.
        assertEquals(Set.of("C39-0x0302-0", "storm-vectors"), Set.copyOf(section.itemsCodes));

        // Removing radar leaves Storm vectors as the one saved item.
        ProductChooserModel.removeItem(activity, radar);
        List<ProductChooserItem> left = ProductChooserModel.getSavedItems(activity);
        assertEquals(1, left.size());
        assertEquals("Storm vectors", left.get(0).title);
    }
}
