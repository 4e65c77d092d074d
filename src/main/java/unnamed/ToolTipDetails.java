package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.zenletor.threatnet.ToolTipsListActivity;

/**
 * Opens the details of the tip a tool tip popup names: its page of the info pager, or the whole
 * list when the catalogue has no tip of that title.
 */
public final class ToolTipDetails {
    public static void show(Activity activity, String title) {
        for (int i = 0; i < ToolTipCatalog.tips.size(); i++) {
            // The match is exact and case-sensitive, and the first match wins. A null title
            // matches nothing and opens the list.
            if (ToolTipCatalog.tips.get(i).title.equals(title)) {
                ToolTipCatalog.showInfo(activity, i);
                return;
            }
        }
        activity.startActivity(new Intent(activity, ToolTipsListActivity.class));
    }
}
