/*
 * Caches wrappers for support menu items and submenus, so each support object maps to one platform
 * MenuItem or SubMenu wrapper per instance. The maps are created on first use, and objects that
 * are not support types are returned unwrapped. clearCache and the remove methods drop entries, so
 * later wrap calls build fresh wrappers.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public abstract class BaseMenuWrapper {
    public final Context context;
    public SimpleArrayMap<SupportMenuItem, MenuItem> menuItemMap;
    public SimpleArrayMap<SupportSubMenu, SubMenu> subMenuMap;

    public BaseMenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
            // Creating the map lazily means a menu that never wraps an item allocates none.
            if (this.menuItemMap == null) {
                this.menuItemMap = new SimpleArrayMap<>();
            }

            MenuItem wrappedMenuItem = this.menuItemMap.get(menuItem);
            if (wrappedMenuItem == null) {
                wrappedMenuItem = new MenuItemWrapper(this.context, supportMenuItem);
                this.menuItemMap.put(supportMenuItem, wrappedMenuItem);
            }

            return wrappedMenuItem;
        } else {
            return menuItem;
        }
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof SupportSubMenu) {
            SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
            if (this.subMenuMap == null) {
                this.subMenuMap = new SimpleArrayMap<>();
            }

            SubMenu wrappedSubMenu = this.subMenuMap.get(supportSubMenu);
            if (wrappedSubMenu == null) {
                wrappedSubMenu = new SubMenuWrapper(this.context, supportSubMenu);
                this.subMenuMap.put(supportSubMenu, wrappedSubMenu);
            }

            return wrappedSubMenu;
        } else {
            return subMenu;
        }
    }

    public final void clearCache() {
        if (this.menuItemMap != null) {
            this.menuItemMap.clear();
        }

        if (this.subMenuMap != null) {
            this.subMenuMap.clear();
        }

    }

    public final void removeItemsByGroup(int groupId) {
        if (this.menuItemMap != null) {
            int i = 0;

            // removeAt shifts later entries down, so i is stepped back before the increment. With
            // matches at indexes 0 and 1, index 0 is checked twice and both entries are removed.
            while (i < this.menuItemMap.size()) {
                if (this.menuItemMap.valueAt(i).getGroupId() == groupId) {
                    this.menuItemMap.removeAt(i);
                    --i;
                }

                ++i;
            }

        }
    }

    public final void removeItemById(int itemId) {
        if (this.menuItemMap != null) {
            // The loop stops after the first match, so only one cached wrapper per id is removed.
            for (int i = 0; i < this.menuItemMap.size(); ++i) {
                if (this.menuItemMap.valueAt(i).getItemId() == itemId) {
                    this.menuItemMap.removeAt(i);
                    break;
                }
            }

        }
    }
}
