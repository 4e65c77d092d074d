/*
 * Presents a menu's non-action items as a list: an ExpandedMenuView that is inflated once and
 * backed by MenuAdapter, with each click sent back to the MenuBuilder as an item action.
 * initForMenu must supply the MenuBuilder before getAdapter or getMenuView is called, because
 * creating the adapter reads the menu at once. The adapter hides the menu's expanded item and the
 * first itemIndexOffset items, and it recomputes which item is expanded whenever the presenter is
 * updated. Submenus open in a MenuDialogHelper, and the callback hears of submenu openings and
 * menu closings.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ExpandedMenuView;

import java.util.ArrayList;

public class ListMenuPresenter implements MenuPresenter, AdapterView.OnItemClickListener {
    public Context context;
    public LayoutInflater inflater;
    public MenuBuilder menuBuilder;
    public ExpandedMenuView menuView;
    public int themeRes;
    public int itemLayoutRes;
    public MenuPresenter.Callback callback;
    /**
     * Number of leading non-action items the adapter skips before its position 0.
     */
    public int itemIndexOffset;
    public MenuAdapter menuAdapter;
    public ListMenuPresenter(int itemLayoutRes, int themeRes) {
        this.itemLayoutRes = itemLayoutRes;
        this.themeRes = themeRes;
    }

    public ListMenuPresenter(Context context, int itemLayoutRes) {

        this(itemLayoutRes,0);

        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public ListAdapter getAdapter() {
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter();
        }
        return menuAdapter;
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {

        // A non-zero theme wraps the given context and rebuilds the inflater from the wrapped one.
        // With no theme, a context already set is replaced by the new one, and the inflater is
        // kept if one exists.
        if (themeRes != 0) {

            this.context = new ContextThemeWrapper(context, themeRes);
            inflater = LayoutInflater.from(this.context);
        } else if (this.context != null) {

            this.context = context;
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
        }
        menuBuilder = menu;
        // An existing adapter finds the expanded item of the new menu before its observers
        // refresh.
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public void setCallback(MenuPresenter.Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        // A submenu with no visible items opens nothing and reports false.
        if (!subMenu.hasVisibleItems()) {
            return false;
        }

        MenuDialogHelper submenuHost = new MenuDialogHelper(subMenu);
        submenuHost.show((IBinder) null);
        if (callback != null) {
            callback.onOpenSubMenu(subMenu);
        }
        return true;
    }

    @Override
    public void updateMenuView(boolean cleared) {
        if (menuAdapter != null) menuAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    public MenuView getMenuView(ViewGroup root) {
        if (menuView == null) {
            // Inflated once against root without being attached to it; later calls return the same
            // view, with this presenter as its click listener.
            menuView = (ExpandedMenuView) inflater.inflate(LayoutIds.abc_expanded_menu_layout, root,
                    false);
            if (menuAdapter == null) {
                menuAdapter = new MenuAdapter();
            }
            menuView.setAdapter(menuAdapter);
            menuView.setOnItemClickListener(this);
        }
        return menuView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position goes through the adapter, so the offset and the hidden expanded item are
        // taken into account; the flags argument is 0.
        menuBuilder.performItemAction(menuAdapter.getItem(position), this, 0);
    }

    public class MenuAdapter extends BaseAdapter {

        public int expandedIndex = -1;

        public MenuAdapter() {
            findExpandedIndex();
        }

        @Override
        public int getCount() {
            // Example: 6 non-action items, an offset of 1 and an expanded item give 6 - 1 - 1 = 4
            // rows; with no expanded item there would be 5.
            int count = menuBuilder.getNonActionItems().size() - itemIndexOffset;
            if (expandedIndex < 0) {
                return count;
            }
            return count - 1;
        }

        @Override
        public MenuItemImpl getItem(int position) {
            ArrayList<MenuItemImpl> items = menuBuilder.getNonActionItems();
            // Example: offset 0 and expandedIndex 2 map positions 0, 1 and 2 to items 0, 1 and 3,
            // so item 2 is never listed.
            position += itemIndexOffset;
            // Skip over the expanded item
            if (expandedIndex >= 0 && position >= expandedIndex) {
                position++;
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
                // Rows are inflated from itemLayoutRes only when no recycled view is offered; the
                // root of that layout must implement MenuView.ItemView or the cast below throws.
                convertView = inflater.inflate(itemLayoutRes, parent,
                        false);
            }

            MenuView.ItemView itemView = (MenuView.ItemView) convertView;
            itemView.initialize(getItem(position),0);
            return convertView;
        }

        public void findExpandedIndex() {
            // Matches by identity against the full non-action list, so the stored index counts
            // from the start of that list, before itemIndexOffset is applied.
            MenuItemImpl expandedItem = menuBuilder.getExpandedItem();
            if (expandedItem != null) {
                ArrayList<MenuItemImpl> items = menuBuilder.getNonActionItems();
                int count = items.size();
                for (int i = 0; i < count; i++) {
                    MenuItemImpl item = items.get(i);
                    if (item == expandedItem) {
                        expandedIndex = i;
                        return;
                    }
                }
            }
            // Reached when there is no expanded item or the expanded item is not among the
            // non-action items.
            expandedIndex = -1;
        }

        @Override
        public void notifyDataSetChanged() {
            // Recomputed before notifying, so observers that call getCount or getItem see the new
            // index.
            findExpandedIndex();
            super.notifyDataSetChanged();
        }
    }
}
