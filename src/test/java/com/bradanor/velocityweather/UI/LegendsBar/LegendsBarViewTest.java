package com.bradanor.velocityweather.UI.LegendsBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Legend;
import com.bradanor.velocityweather.R;
import com.bradanor.velocityweather.StandIn;
import com.bradanor.velocityweather.UI.LegendsBar.View.LegendPageView;
import com.bradanor.velocityweather.UI.LegendsBar.View.LegendSinglePageView;
import com.bradanor.velocityweather.UI.LegendsBar.View.LegendTrioPageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LegendsBarViewTest {

    @BeforeClass
    public static void signIn() throws Exception {
        StandIn.signIn();
    }

    /**
     * The activity is fully set up and the bar becomes its content view, so the bar is attached to
     * a window before any test touches it.
     */
    static LegendsBarView attachedBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LegendsBarView view = new LegendsBarView(activity);
        activity.setContentView(view);
        return view;
    }

    /**
     * The 300 px width is the figure the second test's entry-slicing numbers are worked from.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 80);
    }

    /** Runs the main looper until the legends fetched on the model's thread have arrived. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // StandIn.runUntil advances the main looper's clock 50 ms per round and fails the test
        // after 30 s of real time.
        StandIn.runUntil(done);
    }

    /**
     * The pager can hold more than one page view as children, so the child whose page index equals
     * the current item is searched for; the AssertionError means layout has not yet created that
     * page.
     */
    static LegendPageView currentPage(LegendsViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++)
            if (((LegendPageView) pager.getChildAt(i)).getPage() == pager.getCurrentItem())
                return (LegendPageView) pager.getChildAt(i);
        throw new AssertionError("no page " + pager.getCurrentItem());
    }

    static String title(LegendPageView page) {
        return ((TextView) page.findViewById(R.id.textview_title_legenpage)).getText().toString();
    }

    /**
     * Both the down time and the event time are now; y is fixed at 10 and the meta state is 0.
     */
    static MotionEvent touch(int action, float x) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 10, 0);
    }

    @Test
    public void barPagesThroughTheLegendsOfTheActiveProducts() throws Exception {
        LegendsBarView view = attachedBar();
        LegendsBar bar = view.getLegendsBar();
        // With no legends added, the bar shows its empty view.
        assertEquals(View.VISIBLE, view.mEmptyLegendsView.getVisibility());

        bar.addLegend("Radar", "C39-0x0302-0", "Standard-Mercator");
        bar.addLegend("Future radar", "C39-0x0309-0", "Standard-Mercator");
        bar.addLegend("Nothing here", "C39-0x9999-0", "Standard-Mercator");
        runUntil(() -> bar.getCountLegends() == 2);
        // The unknown product's failed load is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, bar.getCountLegends());
        // Once a legend exists, the empty view is hidden and the pager is shown.
        assertEquals(View.GONE, view.mEmptyLegendsView.getVisibility());
        assertEquals(View.VISIBLE, view.mLegendViewPager.getVisibility());

        // Titles go into a set because the test does not rely on which legend ended up as page 0.
        layout(view);
        Set<String> titles = new HashSet<>();
        titles.add(title(currentPage(view.mLegendViewPager)));
        // Switching without a smooth scroll and laying out again makes the pager build page 1 at
        // once.
        view.mLegendViewPager.setCurrentItem(1, false);
        layout(view);
        titles.add(title(currentPage(view.mLegendViewPager)));
        assertEquals(Set.of("Radar", "Future radar"), titles);

        // A long press shows the entry under the finger: the first band at the left edge.
        String current = title(currentPage(view.mLegendViewPager));
        Legend.LegendEntry first = null;
        // The model is matched by display name, and its first palette's first entry is the band
        // that a touch at x = 1 falls in.
        for (LegendModel m : bar.legendModels) if (m.displayName.equals(current)) first = m.legend.palettes.get(0).items.get(0);
        // The press is held by advancing the main looper 1000 ms after the down event with no up
        // in between, and the info view is visible by then.
        view.onTouch(view.mLegendViewPager, touch(MotionEvent.ACTION_DOWN, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, view.mLegendEntryInfoView.getVisibility());
        assertEquals(first.value, view.mLegendEntryInfoView.textView.getText().toString());
        // Lifting the finger hides the info view at once, without any looper time.
        view.onTouch(view.mLegendViewPager, touch(MotionEvent.ACTION_UP, 1));
        assertEquals(View.GONE, view.mLegendEntryInfoView.getVisibility());

        // Removal is by product code: one page is left, and removeLegends clears the rest and
        // brings back the empty view.
        bar.removeLegend("C39-0x0302-0");
        assertEquals(1, view.mLegendsPagerAdapter.getCount());
        bar.removeLegends();
        assertEquals(0, view.mLegendsPagerAdapter.getCount());
        assertEquals(View.VISIBLE, view.mEmptyLegendsView.getVisibility());
        assertEquals(View.GONE, view.mLegendViewPager.getVisibility());
    }

    /**
     * Palette p, entry e gets the value "p.e" and an opaque color with p*40+e in its low bits, so
     * legend(3, 2) holds 0.0, 0.1, 1.0, 1.1, 2.0 and 2.1.
     */
    static Legend legend(int palettes, int entries) {
        List<Legend.LegendPalette> list = new ArrayList<>();
        for (int p = 0; p < palettes; p++) {
            List<Legend.LegendEntry> items = new ArrayList<>();
            for (int e = 0; e < entries; e++) items.add(new Legend.LegendEntry(0xFF000000 | (p * 40 + e), p + "." + e));
            list.add(new Legend.LegendPalette(items));
        }
        return new Legend("code", "config", list);
    }

    @Test
    public void oneLegendACodeTrioPagesOnlyForListedThreePaletteLegendsAndEntriesSliceTheWidth() {
        LegendsBarView view = attachedBar();
        LegendsBar bar = view.getLegendsBar();
        view.setTrioLegendCodes(List.of("trio", "trio-short"));
        bar.addLegend("Precip", "trio", "cfg", legend(3, 2));
        // A second legend with a code already present adds no page: four adds below give a count
        // of 3, one per distinct code.
        bar.addLegend("Precip again", "trio", "cfg", legend(3, 2));
        // "trio-short" is listed but has two palettes, so it gets a single page; "plain" has three
        // palettes but is not listed, so it does too.
        bar.addLegend("Two palettes", "trio-short", "cfg", legend(2, 2));
        bar.addLegend("Plain", "plain", "cfg", legend(3, 2));
        assertEquals(3, bar.getCountLegends());

        layout(view);
        List<String> kinds = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            view.mLegendViewPager.setCurrentItem(i, false);
            layout(view);
            LegendPageView page = currentPage(view.mLegendViewPager);
            // Each code is recorded with its page kind and the list is sorted afterwards, so the
            // order of the pages is not asserted.
            String code = view.mLegendsPagerAdapter.legends.get(i).productCode;
            kinds.add(code + ":" + (page instanceof LegendTrioPageView ? "trio" : "single"));
            if (page instanceof LegendTrioPageView) {
                // Six entries over 300 px: 50 px each across the three palettes.
                assertEquals("1.1", page.getLegendEntry(199).value);
                // The 300 px splits into six 50 px slices: x = 199 falls in the fourth slice (150
                // to 199), palette 1's second entry, and x = 299 in the sixth (250 to 299),
                // palette 2's second entry.
                assertEquals("2.1", page.getLegendEntry(299).value);
            } else {
                // Only the first palette: two entries of 150 px.
                assertTrue(page instanceof LegendSinglePageView);
                assertEquals("0.0", page.getLegendEntry(149).value);
                // x = 150 is the first pixel of the second slice, so the slices run [0, 150) and
                // [150, 300).
                assertEquals("0.1", page.getLegendEntry(150).value);
                // x = 300 is past the width and gives null instead of the last entry.
                assertNull(page.getLegendEntry(300));
            }
        }
        kinds.sort(null);
        assertEquals(List.of("plain:single", "trio-short:single", "trio:trio"), kinds);
    }
}
