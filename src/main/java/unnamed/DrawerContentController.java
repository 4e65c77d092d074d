/*
 * Gives callers getters and setters over a drawer's host, and lets them swap the drawer's contents
 * for another item list for a while. attach saves the host's click listeners, shown items and
 * adapter state into this object's fields, but only when nothing is saved yet, so repeated attach
 * calls keep the first snapshot. restoreSavedState puts that snapshot back, clears it and shows
 * the content and footer again; without a prior attach it does nothing. The listener getters and
 * setters work on the host, while the same-named fields here hold only the saved copies.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.List;

public class DrawerContentController {
    public final DrawerHost host;
    /**
     * Saved copies, filled by attach and emptied by restoreSavedState; hasSavedState reports
     * whether any of them is set.
     */
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;
    public List<DrawerItem> savedItems;
    public Bundle savedState;

    public interface DrawerListener {
        void onDrawerOpened(View i);
        void onDrawerSlide(View i, float f);
        void onDrawerClosed(View i);
    }

    public interface OnItemClickListener {
        boolean onItemClick(View i, int i2, DrawerItem drawerItem);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View i, int i2, DrawerItem drawerItem);
    }

    public interface OnItemSelectedFilter {
        boolean filter(View i);
    }

    public DrawerContentController(DrawerHost host) {
        this.host = host;
    }

    public DrawerLayout getDrawerLayout() {
        return this.host.drawerLayout;
    }

    public DrawerHost getHost() {
        return this.host;
    }

    public View getContentView() {
        return this.host.contentView;
    }

    public final View getFooter() {
        return this.host.footerView;
    }

    public DrawerItemAdapter<DrawerItem> getItemAdapter() {
        return this.host.itemAdapter;
    }

    public List<DrawerItem> getDrawerItems() {
        return this.host.getModelAdapter().getItems();
    }

    public OnItemClickListener getItemClickListener() {
        return this.host.itemClickListener;
    }

    public OnItemLongClickListener getItemLongClickListener() {
        return this.host.itemLongClickListener;
    }

    /**
     * Does nothing when the host has no DrawerLayout; otherwise the host's drawerListener is
     * handed to the layout.
     */
    public void closeDrawer() {
        DrawerLayout drawerLayout = getDrawerLayout();
        if (drawerLayout != null) {
            DrawerHost drawerHost = this.host;
            drawerLayout.a_9(drawerHost.drawerListener);
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.host.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.host.itemLongClickListener = itemLongClickListener;
    }

    /**
     * While a snapshot exists, a call with z false also replaces savedItems, so restoreSavedState
     * brings back this new list. attach and restoreSavedState pass true, which leaves the snapshot
     * alone, and the list is shown in either case.
     */
    public final void setItems(List<DrawerItem> list, boolean z) {
        if (this.savedItems != null && !z) {
            this.savedItems = list;
        }
        this.host.getModelAdapter().setItems(list);
    }

    /**
     * Acts only when the host has a content container and the adapter has a SelectionExtension: it
     * clears the selection, selects position i, then calls selectItem. The result is false on
     * every path.
     */
    public boolean selectItemAt(int i, boolean z) {
        if (this.host.contentContainer != null) {
            SelectionExtension selectionExtension = getItemAdapter().getExtension(SelectionExtension.class);
            if (selectionExtension != null) {
                selectionExtension.deselect();
                selectionExtension.select(i, false);
                selectItem(i, z);
            }
        }
        return false;
    }

    /**
     * Listeners fire only when z is true and i is non-negative: first a FlexibleItem's expand
     * listener, then the host's click listener, each with a null view. updateSelection always
     * runs, so attach's call with z false only refreshes the selection.
     */
    public final void selectItem(int i, boolean z) {
        if (z && i >= 0) {
            DrawerItem item = this.host.itemAdapter.getItem(i);
            if (item instanceof FlexibleItem) {
                FlexibleItem flexibleItem = (FlexibleItem) item;
                if (flexibleItem.getExpandListener() != null) {
                    flexibleItem.getExpandListener().onItemClick(null, i, item);
                }
            }
            if (this.host.itemClickListener != null) {
                this.host.itemClickListener.onItemClick(null, i, item);
            }
        }
        this.host.updateSelection();
    }

    public void setStickyView(View view, boolean addFooter, boolean addShadow) {
        setStickyViewWithListener(view, addFooter, addShadow, null);
    }

    /**
     * addFooter true places the sticky item at StickyPosition.TOP and false places it at NONE;
     * then the container's top padding is set to 0. contentContainer must be non-null here.
     */
    public void setStickyViewWithListener(View view, boolean addFooter, boolean addShadow, HeightProvider heightProvider) {
        this.host.getItemList().copy();
        if (addFooter) {
            this.host.getItemList().setModels(((StickyDrawerItem) new StickyDrawerItem().setView(view).setShadow(addShadow).setListener(heightProvider)).withPosition(StickyDrawerItem.StickyPosition.TOP));
        } else {
            this.host.getItemList().setModels(((StickyDrawerItem) new StickyDrawerItem().setView(view).setShadow(addShadow).setListener(heightProvider)).withPosition(StickyDrawerItem.StickyPosition.NONE));
        }
        this.host.contentContainer.setPadding(this.host.contentContainer.getPaddingLeft(), 0, this.host.contentContainer.getPaddingRight(), this.host.contentContainer.getPaddingBottom());
    }

    public boolean hasSavedState() {
        // itemLongClickListener is not checked. Since attach always stores a new Bundle, this is
        // true after any attach, even when the saved listeners and items are null.
        return (this.itemClickListener == null && this.savedItems == null && this.savedState == null) ? false : true;
    }

    public void attach(OnItemClickListener onItemClickListener, OnItemLongClickListener onItemLongClickListener, List<DrawerItem> list, int i) {
        if (!hasSavedState()) {
            this.itemClickListener = getItemClickListener();
            this.itemLongClickListener = getItemLongClickListener();
            DrawerItemAdapter<DrawerItem> itemAdapter = getItemAdapter();
            Bundle bundle = new Bundle();
            itemAdapter.saveState(bundle);
            this.savedState = bundle;
            // Selection handling stays off while the temporary list is shown, and
            // restoreSavedState turns it back on.
            this.host.selectionHandler.setEnabled(false);
            this.savedItems = getDrawerItems();
        }
        setItemClickListener(onItemClickListener);
        setItemLongClickListener(onItemLongClickListener);
        setItems(list, true);
        selectItemAt(i, false);
        // Content and footer are hidden (8 is View.GONE) unless keepStickyItemsVisible is set.
        if (!this.host.keepStickyItemsVisible) {
            if (getContentView() != null) {
                getContentView().setVisibility(8);
            }
            if (getFooter() != null) {
                getFooter().setVisibility(8);
            }
        }
    }

    public void restoreSavedState() {
        if (hasSavedState()) {
            setItemClickListener(this.itemClickListener);
            setItemLongClickListener(this.itemLongClickListener);
            setItems(this.savedItems, true);
            // Runs after setItems, so the saved bundle is applied once the saved items are back in
            // the adapter.
            getItemAdapter().restoreState(this.savedState);
            this.host.selectionHandler.setEnabled(true);
            // Clearing the snapshot makes hasSavedState false, so a second call does nothing and
            // the next attach takes a fresh snapshot.
            this.itemClickListener = null;
            this.itemLongClickListener = null;
            this.savedItems = null;
            this.savedState = null;
            host.contentContainer.g(0);
            if (getContentView() != null) {
                getContentView().setVisibility(View.VISIBLE);
            }
            if (getFooter() != null) {
                getFooter().setVisibility(View.VISIBLE);
            }
            if (this.host.stickyWrapper != null && host.stickyWrapper.item != null) {
                host.stickyWrapper.item.pending = false;
            }
        }
    }
}
