/*
 * List adapter over menu entries that hides the menu's expanded item. Entries come from the
 * overflow list when expanded and from the visible list otherwise. updateSelectedIndex finds the
 * expanded item's position in the overflow list. getCount drops one row for it, and getItem shifts
 * positions at or after it, so the two must stay in step. notifyDataSetChanged recomputes the
 * index before telling observers.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public class MenuItemAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public MenuModel menu;
    /**
     * -1 when there is no expanded item; otherwise it is the item's position in the overflow list.
     */
    public int selectedIndex = -1;

    public final boolean expanded;
    public final int itemLayoutRes;

    public boolean forceShowIcon;

    public MenuItemAdapter(MenuModel menu, LayoutInflater inflater, boolean expanded, int itemLayoutRes) {
        this.expanded = expanded;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;
        updateSelectedIndex();
    }

    public MenuModel getMenu() {
        return menu;
    }

    @Override
    public int getCount() {
        final ArrayList<MenuEntry> items = expanded ? menu.getOverflowItems() : menu.getVisibleItems();

        // The selected item is left out of the list
        final int position = selectedIndex;
        int count = items.size();
        // A negative index means nothing is hidden; otherwise one row is removed.
        if (position < 0) {
            return count;
        } else {
            return count - 1;
        }
    }

    @Override
    public MenuEntry getItem(int position) {
        final ArrayList<MenuEntry> items = expanded ? menu.getOverflowItems() : menu.getVisibleItems();

        // Compensate for selected item
        final int index = selectedIndex;

        // For example, with 5 items and selectedIndex 2 the count is 4. Positions 0 and 1 map to
        // items 0 and 1, while positions 2 and 3 map to items 3 and 4, skipping item 2.
        if (index >= 0 && position >= index) {
            position = position + 1;
        }

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are reused; new ones are inflated without attaching them to the
            // parent.
            convertView = inflater.inflate(itemLayoutRes, parent, false);
        }

        int currGroupId = getItem(position).getGroupId();
        // The first row compares with itself, so it never gets a divider. Other rows get one only
        // when dividers are enabled and their group differs from the row above.
        int prevGroupId = position - 1 >= 0 ? getItem(position - 1).getGroupId() : currGroupId;
        ((ListMenuItemView) convertView).setGroupDividerEnabled(menu.isGroupDividerEnabled()
            && currGroupId != prevGroupId);

        // The inflated layout's root must be both a ListMenuItemView and an EntryView, or these
        // casts fail.
        final MenuViewContract.EntryView itemView = (MenuViewContract.EntryView) convertView;
        // This only switches icons on; false leaves the view's setting unchanged.
        if (forceShowIcon) {
            ((ListMenuItemView) convertView).setForceShowIcon(true);
        }
        itemView.bind(getItem(position), 0);

        return convertView;
    }

    public void updateSelectedIndex() {
        MenuEntry currentExpandedItem = menu.getExpandedItem();
        if (currentExpandedItem != null) {
            ArrayList<MenuEntry> expandedItems = menu.getOverflowItems();
            int count = expandedItems.size();
            for (int i = 0; i < count; i++) {
                MenuEntry item = expandedItems.get(i);
                // Matches by identity, not equals.
                if (item == currentExpandedItem) {
                    selectedIndex = i;
                    return;
                }
            }
        }
        selectedIndex = -1;
    }

    @Override
    public void notifyDataSetChanged() {
        // The index is recomputed before observers are told, so their getCount and getItem calls
        // see the new layout.
        updateSelectedIndex();
        super.notifyDataSetChanged();
    }

    public void setForceShowIcon(boolean forceShow) {
        forceShowIcon = forceShow;
    }

}
