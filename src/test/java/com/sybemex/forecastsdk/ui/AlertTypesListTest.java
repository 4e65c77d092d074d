/*
 * Builds an AlertTypeAdapter over two categories and checks the flat list of rows it gives a
 * ListView: a header row for each category, followed by that category's types, each row showing a
 * title, a full description and a checked state. It then attaches a toggle listener. Checking a
 * box must pass the listener an index, the new state and the same AlertType object the map holds.
 * Clicking a row must reveal its description, which starts hidden.
 */
package com.sybemex.forecastsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import unnamed.AlertType;
import unnamed.AlertTypeAdapter;
import unnamed.ResourceIds;

/** The alert types list: categories as headers, each type's title, subscription toggle and description. */
@RunWith(RobolectricTestRunner.class)
public class AlertTypesListTest {

    /**
     * The title goes in as the short description, and the title plus " in full" as the long one,
     * so the assertions can tell which text lands in which view. The category string is stored on
     * the type and also used as the map key.
     */
    static AlertType type(String id, String title, String category, boolean subscribed) {
        AlertType t = new AlertType();
        t.setAlertTypeId(id);
        t.setDescription(title);
        t.setLongDescription(title + " in full");
        t.setCategory(category);
        t.setSubscribed(subscribed);
        return t;
    }

    @Test
    public void listsTypesUnderTheirCategoriesAndReportsToggles() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter inflates its rows from this AppCompat-themed wrapper around the activity,
        // not from the bare Activity.
        ContextThemeWrapper context = new ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat);
        HashMap<String, ArrayList<AlertType>> byCategory = new HashMap<>();
        // The lists are copied into ArrayLists because the map's value type is ArrayList, which a
        // plain Arrays.asList result does not fit.
        byCategory.put("Storms", new ArrayList<>(Arrays.asList(type("1", "Tornado", "Storms", true), type("2", "Hail", "Storms", false))));
        byCategory.put("Fire", new ArrayList<>(Arrays.asList(type("3", "Red flag", "Fire", false))));
        ListView list = new ListView(context);
        // Row order follows this category list, not the HashMap, whose iteration order is
        // unspecified. That is why the Storms rows come before the Fire rows.
        AlertTypeAdapter adapter = new AlertTypeAdapter(context, Arrays.asList("Storms", "Fire"), byCategory, list, false);
        list.setAdapter(adapter);

        // Five rows are two category headers, two Storms types and one Fire type. By position: 0
        // Storms, 1 Tornado, 2 Hail, 3 Fire, 4 Red flag.
        assertEquals(5, adapter.getCount());
        assertEquals("Storms", ((TextView) adapter.getView(0, null, list).findViewById(ResourceIds.category_text_view)).getText().toString());
        View tornado = adapter.getView(1, null, list);
        assertEquals("Tornado", ((TextView) tornado.findViewById(ResourceIds.alert_type_title_text_view)).getText().toString());
        assertEquals("Tornado in full", ((TextView) tornado.findViewById(ResourceIds.alert_type_description_text_view)).getText().toString());
        CheckBox toggle = tornado.findViewById(ResourceIds.alert_type_toggle);
        // Tornado was built subscribed, so its toggle starts checked. Hail, at position 2, was not
        // subscribed.
        assertTrue(toggle.isChecked());
        assertFalse(((CheckBox) adapter.getView(2, null, list).findViewById(ResourceIds.alert_type_toggle)).isChecked());
        assertEquals("Fire", ((TextView) adapter.getView(3, null, list).findViewById(ResourceIds.category_text_view)).getText().toString());

        Object[] reported = new Object[3];
        // The array is the holder the lambda writes its three arguments into, since a lambda
        // cannot assign a local variable. Only rows built after this call are checked against the
        // listener.
        adapter.setListener((index, checked, item) -> { reported[0] = index; reported[1] = checked; reported[2] = item; });
        View redFlag = adapter.getView(4, null, list);
        ((CheckBox) redFlag.findViewById(ResourceIds.alert_type_toggle)).setChecked(true);
        // Red flag sits at list position 4, yet the index reported for it is 1.
        assertEquals(1, reported[0]);
        assertEquals(true, reported[1]);
        assertSame(byCategory.get("Fire").get(0), reported[2]);
        // getItemMap is keyed by alert type id, so "3" must return the very Red flag object held
        // in the Fire list.
        assertSame(byCategory.get("Fire").get(0), adapter.getItemMap().get("3"));

        // Clicking a row opens its description.
        View description = redFlag.findViewById(ResourceIds.alert_type_description_text_view);
        assertEquals(View.GONE, description.getVisibility());
        // The click uses the same row view whose description view was captured above, so the
        // visibility change is read from that view.
        list.performItemClick(redFlag, 4, 0);
        assertEquals(View.VISIBLE, description.getVisibility());
    }
}
