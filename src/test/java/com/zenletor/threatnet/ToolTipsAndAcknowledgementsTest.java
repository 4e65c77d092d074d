/*
 * Robolectric tests for the acknowledgements screen and the tool-tip screens. The acknowledgements
 * screen must show one TextView per entry of its string array, with markup rendered rather than
 * shown as text. The tool-tip list shows one row per ToolTipCatalog entry, and a row click starts
 * ToolTipsInfoActivity, whose pager opens at that tip. A ToolTipsPopup tap starts the info screen
 * for a known name, or the list for an unknown one.
 */
package com.zenletor.threatnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.PicassoProvider;
import com.zenletor.threatnet.UI.ToolTips.ToolTipsPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ToolTipCatalog;

@RunWith(RobolectricTestRunner.class)
public class ToolTipsAndAcknowledgementsTest {

    @Test
    public void acknowledgementsShowEachEntryAsStyledText() {
        Activity activity = Robolectric.setupActivity(AcknowledgementsActivity.class);
        LinearLayout list = activity.findViewById(R.id.acknowledgements_LinearLayout);
        String[] entries = activity.getResources().getStringArray(R.array.acknowledgements);
        assertEquals(entries.length, list.getChildCount());
        String first = ((TextView) list.getChildAt(0)).getText().toString();
        assertTrue(first.startsWith("Android Jetpack (AndroidX)"));
        // The entry's markup is rendered as styling, so no tag text remains in the shown string.
        assertFalse(first.contains("<b>"));
    }

    @Test
    public void listShowsTheCatalogueAndATapOpensThePagerAtThatTip() {
        ToolTipsListActivity list = Robolectric.setupActivity(ToolTipsListActivity.class);
        ListView listView = list.findViewById(R.id.toolTipsList_ListView);
        assertEquals(ToolTipCatalog.tips.size(), listView.getAdapter().getCount());
        // Row 3 is built straight from the adapter, so the test does not depend on which rows the
        // ListView has laid out.
        View row = listView.getAdapter().getView(3, null, listView);
        assertEquals(ToolTipCatalog.tips.get(3).title,
                ((TextView) row.findViewById(R.id.toolTips_TextView_title)).getText().toString());

        // Position and id are both 3, so the started intent should open at tip 3.
        listView.performItemClick(row, 3, 3);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ToolTipsInfoActivity.class.getName(), opened.getComponent().getClassName());

        // What the system does at start for the provider the Picasso library declares.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.zenletor.threatnet.com.squareup.picasso");
        ToolTipsInfoActivity info = Robolectric.buildActivity(ToolTipsInfoActivity.class, opened).setup().get();
        ViewPager pager = info.findViewById(R.id.toolTipsInfo_ViewPager);
        assertEquals(3, pager.getCurrentItem());
        boolean found = false;
        // ViewPager also keeps neighbouring pages attached, and its child order need not follow
        // page positions. So every attached page is checked for tip 3's title.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView title = pager.getChildAt(i).findViewById(R.id.toolTipsInfo_TextView_title);
            found |= title.getText().toString().equals(ToolTipCatalog.tips.get(3).title);
        }
        assertTrue(found);
    }

    @Test
    public void popupTapOpensTheNamedTipOrTheListForAnUnknownName() {
        Activity host = Robolectric.setupActivity(Activity.class);
        ToolTipsPopup popup = new ToolTipsPopup(host);

        // Showing a known name makes the popup visible. A tap then starts the info screen with the
        // page extra 6 and hides the popup.
        popup.show("Distance Tool");
        assertEquals(View.VISIBLE, popup.getVisibility());
        popup.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ToolTipsInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(6, opened.getIntExtra("page", -1));
        assertEquals(View.INVISIBLE, popup.getVisibility());

        // For an unknown name the tap opens the list instead.
        popup.show("Unknown product");
        popup.performClick();
        assertEquals(ToolTipsListActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
