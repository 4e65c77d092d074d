/*
 * Keeps a mini drawer in step with a main drawer list. wrapItem turns primary, secondary and
 * profile items into their mini forms, and deselectAll refreshes the profile slot at position 0 of
 * adapter. handleSelection selects entries in itemList by identifier. Both deselectAll and
 * handleSelection first stop selectExtension if it is running.
 */
package unnamed;

public class ItemSelectionController {
    public ItemAdapterBase<DrawerItem> adapter;
    public boolean selectOnClick = false;
    public boolean deselectOnClick = false;
    public boolean multiSelect = true;
    public ItemViewWrapper itemFilter;
    public IItemAdapter<DrawerItem> itemList;
    public Stoppable selectExtension;

    public ItemSelectionController setItemFilter(ItemViewWrapper filter) {
        this.itemFilter = filter;
        return this;
    }

    public ItemSelectionController setListener(DrawerController2 listener) {
        // The listener is not kept.
        return this;
    }

    /**
     * Secondary items are wrapped only when selectOnClick is set and primary items always; profile
     * items are enabled according to multiSelect, and any other type yields null. deselectOnClick
     * decides whether the selected background is shown, and its animation is always off.
     */
    public DrawerItem wrapItem(DrawerItem item) {
        if (item instanceof SecondaryItem) {
            if (selectOnClick) {
                MiniDrawerItem miniItem2 = new MiniDrawerItem((SecondaryItem) item);
                miniItem2.setSelectedBackgroundEnabled(this.deselectOnClick);
                miniItem2.setSelectedBackgroundAnimated(false);
                return miniItem2;
            } else {
                return null;
            }
        } else if (item instanceof PrimaryItem) {
            MiniDrawerItem miniItem3 = new MiniDrawerItem((PrimaryItem) item);
            miniItem3.setSelectedBackgroundEnabled(this.deselectOnClick);
            miniItem3.setSelectedBackgroundAnimated(false);
            return miniItem3;
        } else if (item instanceof ProfileDrawerItem) {
            MiniProfileDrawerItem miniItem4 = new MiniProfileDrawerItem((ProfileDrawerItem) item);
            miniItem4.setEnabled(this.multiSelect);
            return miniItem4;
        } else {
            return null;
        }
    }

    public void deselectAll() {
        Stoppable stoppable = this.selectExtension;
        if (stoppable != null && stoppable.isRunning()) {
            this.selectExtension.stop();
        }

        ItemViewWrapper itemViewWrapper = this.itemFilter;
        if (itemViewWrapper != null) {
            Profile item = itemViewWrapper.getActiveProfile();
            if (item instanceof DrawerItem) {
                // The active profile becomes a mini item placed at position 0; if the profile is
                // not a DrawerItem, the adapter is left as it is.
                DrawerItem mini = wrapItem((DrawerItem) item);
                ((ModelItemAdapter) this.adapter).setItem(0, mini);
            }
        }
    }

    /**
     * Selects each position whose identifier matches and which is not yet selected, clearing the
     * selection first each time. With duplicate identifiers, only the last unselected match ends
     * up selected. An identifier of -1 also clears the selection before the scan.
     */
    public void deselectById(long identifier) {
        if (identifier == -1) {
            this.itemList.deselect();
        }

        int itemCount = this.itemList.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            DrawerItem item = this.itemList.getItem(i);
            if (item.getIdentifier() == identifier && !item.isSelected()) {
                this.itemList.deselect();
                this.itemList.select(i);
            }
        }
    }

    /**
     * Returns false after selecting a selectable item by its identifier, and true for an item that
     * cannot be selected, leaving state untouched.
     */
    public boolean handleSelection(DrawerItem item) {
        if (item.isSelectable()) {
            Stoppable stoppable = this.selectExtension;
            if (stoppable != null && stoppable.isRunning()) {
                this.selectExtension.stop();
            }

            deselectById(item.getIdentifier());
            return false;
        }
        return true;
    }
}
