/*
 * Holds a static, ordered list of ToolTip entries, filled once when the class loads, and opens the
 * info pager activity at a list position. That position is an index into tips, so list order
 * decides which page opens; ToolTipDetails finds the index by matching titles.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.zenletor.threatnet.R;
import com.zenletor.threatnet.ToolTipsInfoActivity;

import java.util.ArrayList;

/**
 * The tips shown by the tool tips list and info pager, one for each product and tool whose name the
 * map shows in its tool tip popup.
 */
public final class ToolTipCatalog {
    /**
     * The order is the page order: adding, removing or reordering entries shifts the positions
     * callers pass to showInfo.
     */
    public static final ArrayList<ToolTip> tips = new ArrayList<>();

    static {
        // A title must equal, case-sensitively, the name the tool tip popup passes to
        // ToolTipDetails, or the whole list opens instead of this page.
        tips.add(new ToolTip("ENTLN Lightning", "Cloud-to-ground and in-cloud lightning strikes from the Earth Networks Total Lightning Network, by age.", R.drawable.tool_tip_icon, R.drawable.tool_tip_background, false));
        tips.add(new ToolTip("NWS Polygon Warnings", "The areas under a storm-based warning of the National Weather Service, drawn as polygons.", R.drawable.tool_tip_icon, R.drawable.tool_tip_background, false));
        tips.add(new ToolTip("Watches and Warnings", "Every watch, warning and advisory in effect from the National Weather Service, by county and zone.", R.drawable.tool_tip_icon, R.drawable.tool_tip_background, false));
        // The last argument, true, marks exclusive products; in this list only the storm vector
        // and critical weather entries have it.
        tips.add(new ToolTip("Northwind Storm Vector", "The expected track of each storm cell, with the times it reaches the places along its path.", R.drawable.tool_tip_icon, R.drawable.tool_tip_background, true));
        tips.add(new ToolTip("Critical Weather Indicator", "Markers where the radar finds strong rotation (shear) in a storm.", R.drawable.tool_tip_icon, R.drawable.tool_tip_background, true));
        tips.add(new ToolTip("Local Storm Reports", "Hail, wind, tornado and flood reports from spotters and officials.", R.drawable.tool_tip_icon, R.drawable.tool_tip_background, false));
        tips.add(new ToolTip("Distance Tool", "Touch two points on the map to measure the distance between them.", R.drawable.tool_tip_icon, R.drawable.tool_tip_background, false));
        tips.add(new ToolTip("Telestration", "Draw on the map with your finger.", R.drawable.tool_tip_icon, R.drawable.tool_tip_background, false));
    }

    /**
     * Opens the info pager at the tip with the given catalogue position.
     */
    public static void showInfo(Activity activity, int position) {
        Intent intent = new Intent(activity, ToolTipsInfoActivity.class);
        // The position goes out as an int extra under the "page" key, which the info activity has
        // to read under the same name.
        intent.putExtra("page", position);
        activity.startActivity(intent);
    }
}
