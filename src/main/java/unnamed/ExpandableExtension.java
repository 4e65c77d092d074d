package unnamed;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds expandable support to an item adapter.
 * <p/>
 * Remember the position calculation can change on expand / collapse. Always reference the item by it's model, instead of it's position!!
 */
public class ExpandableExtension<Item extends IItem> implements IAdapter<Item> {

    /**
     * Must be set through withAdapter or wrap before any other method is called, since every
     * method dereferences it.
     */
    public IItemAdapter<Item> adapter;

    //collapse the other expanded items of the same parent when an expandable item is clicked
    public boolean subItemsOnSelect = false;

    public ExpandableExtension() {
        new SparseIntArray();
    }

    public ExpandableExtension<Item> withAdapter(IItemAdapter<Item> adapter) {
        this.adapter = adapter;
        return this;
    }

    @Override
    public IAdapter wrap(IItemAdapter itemAdapter) {
        return this.withAdapter(itemAdapter);
    }

    public void collapse(int position) {
        collapse(position, false);
    }

    /**
     * collapses all expanded items
     *
     * @param notifyParent true if the parent adapter should be notified (this should not be called on recyclerView scroll)
     */
    public void collapseAll(final boolean notifyParent) {
        // Walks the positions from last to first. Collapsing removes rows after the collapsed
        // item, so positions earlier in the ascending list stay valid.
        int[] items = getExpandedPositions();
        for (int i = items.length - 1; i >= 0; i--) {
            collapse(items[i], notifyParent);
        }
    }

    /**
     * @param position     the global position of the item
     * @param notifyParent true if the parent adapter should be notified (this should not be called on recyclerView scroll)
     */
    public void collapse(int position, boolean notifyParent) {
        // This is a one-element array so the anonymous filter can add to it, because a captured
        // local cannot be reassigned.
        int[] count = new int[]{0};
        adapter.iterate(new ISelectionFilter<Item>() {
            public ArraySet<IItem> expanded = new ArraySet<>();

            @Override
            public boolean filter(IAdapterNode<Item> adapterNode, int position, Item item, int relativePosition) {
                if (relativePosition == -1) {
                    return false;
                }

                //skip the sub items whose parent is not one of the collapsed items
                if (this.expanded.size() > 0 && item instanceof ISubItem) {
                    IItem parent = ((ISubItem) item).getParent();
                    if (parent == null || !this.expanded.contains(parent)) {
                        return true;
                    }
                }

                if (item instanceof IExpandable) {
                    IExpandable expandable = ((IExpandable) item);
                    if (expandable.isExpanded()) {
                        //reset the isExpanded flag (important for savedInstanceState)
                        expandable.setExpanded(false);

                        //get the count of the subItems and store the actual item
                        if (expandable.getSubItems() != null) {
                            // Expanded descendants add their own sub items too. For example, a
                            // parent with 3 sub items, one of them expanded with 2, gives a count
                            // of 5.
                            count[0] += expandable.getSubItems().size();
                            this.expanded.add(item);
                        }
                    }
                }
                return false;
            }
        }, position, true);

        IAdapterNode<Item> adapterNode = adapter.getAdapter(position);
        // The range is handed only to ItemList nodes. For other node types the expanded flags are
        // still reset above.
        if (adapterNode != null && adapterNode instanceof ItemList) {
            ((ItemList) adapterNode).subList(position + 1, count[0]);
        }

        if (notifyParent) {
            adapter.notifyAdapterItemChanged(position);
        }
    }

    public void expand(int position) {
        expand(position, false);
    }

    /**
     * @param position     the global position of the item
     * @param notifyParent true if the parent adapter should be notified (this should not be called on recyclerView scroll)
     */
    public void expand(int position, boolean notifyParent) {
        // This does nothing for non-expandable items, items that are already expanded, or items
        // whose sub item list is null or empty. In those cases the expanded flag stays as it was.
        Item item = adapter.getItem(position);
        if (item != null && item instanceof IExpandable) {
            IExpandable expandable = ((IExpandable) item);

            if (!expandable.isExpanded()) {
                if (expandable.getSubItems() != null && expandable.getSubItems().size() > 0) {
                    IAdapterNode<Item> adapterNode = adapter.getAdapter(position);
                    // Sub items are inserted only into ItemList nodes. The expanded flag below is
                    // set either way.
                    if (adapterNode != null && adapterNode instanceof ItemList) {
                        ((ItemList) adapterNode).insert(position + 1, expandable.getSubItems());
                    }

                    //expand this item now :D
                    expandable.setExpanded(true);

                    if (notifyParent) {
                        adapter.notifyAdapterItemChanged(position);
                    }
                }
            }
        }
    }

    /**
     * callback to store the expanded state within the savedInstanceState
     */
    @Override
    public void saveInstanceState(Bundle savedInstanceState, String prefix) {
        // A null bundle saves nothing, and any previous entry under the key is left as it was.
        if (savedInstanceState == null) {
            return;
        }

        ArrayList<String> expanded = new ArrayList<>();

        //save the identifiers of the expanded items in the bundle
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            Item item = adapter.getItem(i);
            if (item != null && item instanceof IExpandable) {
                IExpandable expandable = ((IExpandable) item);
                if (expandable.isExpanded()) {
                    // Identifiers are stored as decimal strings. restoreInstanceState compares
                    // them through String.valueOf, which gives the same text.
                    expanded.add(item.getIdentifier() + "");
                }
            }
        }
        // restoreInstanceState reads the same "bundle_expanded" + prefix key, so both calls need
        // the same prefix.
        savedInstanceState.putStringArrayList("bundle_expanded" + prefix, expanded);
    }

    /**
     * callback to restore the expanded state from the savedInstanceState
     */
    @Override
    public void restoreInstanceState(Bundle savedInstanceState, String prefix) {
        if (savedInstanceState == null) {
            return;
        }

        ArrayList<String> expandedStrings = savedInstanceState.getStringArrayList("bundle_expanded" + prefix);

        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            Item item = adapter.getItem(i);
            String identifier = String.valueOf(item.getIdentifier());
            // A missing key yields a null list, and then nothing is expanded.
            if (expandedStrings != null && expandedStrings.contains(identifier)) {

                //expand the item with the correct position
                expand(i);
                // Expanding inserts rows, so the count is refreshed. That lets the loop reach
                // restored sub items that are themselves expandable.
                count = adapter.getItemCount();
            }
        }
    }

    /**
     * @return the currently expanded positions in the List<Item> of the adapter
     * <p/>
     * !!! ATTENTION !!!
     * The positions can change on expand/collapse
     */
    public int[] getExpandedPositions() {
        //create a new list
        ArrayList<Integer> expandedItemPositions = new ArrayList<>();

        //now we get all the items from index 0
        int length = adapter.getItemCount();
        // Positions are collected in ascending order. collapseAll depends on this when it walks
        // backwards.
        for (int i = 0; i < length; i++) {
            Item item = adapter.getItem(i);
            if (item instanceof IExpandable && ((IExpandable) item).isExpanded()) {
                //add the item to the list
                expandedItemPositions.add(i);
            }
        }

        length = expandedItemPositions.size();
        int[] expandedPositions = new int[length];
        for (int i = 0; i < length; i++) {
            expandedPositions[i] = expandedItemPositions.get(i);
        }

        return expandedPositions;
    }

    /**
     * @return the positions of all expanded parents of sub items, except the item at the given position
     */
    public int[] getSubItemPositions(int position) {
        //create a new list
        ArraySet<Integer> subItemPositions = new ArraySet<>();

        Item parentItem = adapter.getItem(position);
        int length = adapter.getItemCount();
        for (int i = 0; i < length; i++) {
            Item item = adapter.getItem(i);

            if (item instanceof ISubItem) {
                IItem parent = ((ISubItem) item).getParent();
                if (parent instanceof IExpandable && ((IExpandable) parent).isExpanded()) {
                    //skip all subItems to improve the performance
                    i = i + ((IExpandable) parent).getSubItems().size();

                    // This is an identity comparison, so only the very object at the given
                    // position is excluded.
                    if (parent != parentItem) {
                        subItemPositions.add(((IItemAdapter) adapter).getGlobalPosition(parent));
                    }
                }
            }
        }

        int[] subISelectExtensiontemPositions = new int[subItemPositions.size()];
        for (int i = 0, size = subISelectExtensiontemPositions.length; i < size; i++) {
            subISelectExtensiontemPositions[i] = subItemPositions.get(i);
        }
        return subISelectExtensiontemPositions;
    }

    /**
     * @return the positions of the expanded siblings of the item at the given position
     */
    public int[] getSelectedSubItemPositions(int position) {
        Item item = adapter.getItem(position);

        // Items that are not sub items, and sub items whose parent is not expandable, fall back to
        // getSubItemPositions.
        if (!(item instanceof ISubItem)) {
            return getSubItemPositions(position);
        }

        IItem parent = ((ISubItem) item).getParent();
        if (!(parent instanceof IExpandable)) {
            return getSubItemPositions(position);
        }

        //create a new list
        List<Integer> selectedSubItemPositions = new ArrayList<>();

        for (Object sub : ((IExpandable) parent).getSubItems()) {
            // Only expanded siblings are included, and the clicked item is excluded by identity.
            if (sub instanceof IExpandable && ((IExpandable) sub).isExpanded() && sub != item) {
                selectedSubItemPositions.add(((IItemAdapter) adapter).getGlobalPosition((IItem) sub));
            }
        }

        int size = selectedSubItemPositions.size();
        int[] positions = new int[size];
        for (int i = 0; i < size; i++) {
            positions[i] = selectedSubItemPositions.get(i);
        }

        return positions;
    }

    @Override
    public boolean onClick(View v, int position, IItemAdapter<Item> adapter, Item item) {
        if (!(item instanceof IExpandable)) {
            return false;
        }

        //get the expandable item
        IExpandable expandableItem = (IExpandable) item;
        //check if it has sub items and we want to expand on click
        if (expandableItem.isAutoExpanding() && expandableItem.getSubItems() != null) {

            // The toggle needs only a non-null sub item list. With an empty list, expand leaves
            // the item unchanged.
            toggleExpanded(position);
        }
        //collapse the other expanded items of the same parent
        if (subItemsOnSelect) {
            if (expandableItem.getSubItems() != null && expandableItem.getSubItems().size() > 0) {
                int[] subItemPositions = getSelectedSubItemPositions(position);
                // Walks backwards so that, when the positions ascend, collapsing a later sibling
                // does not shift an earlier one.
                for (int i = subItemPositions.length - 1; i >= 0; i--) {
                    if (subItemPositions[i] != position) {
                        collapse(subItemPositions[i], true);
                    }
                }
            }
        }
        return false;
    }

    /**
     * toggles the expanded state of an expandable item
     */
    public void toggleExpanded(int position) {
        Item item = adapter.getItem(position);
        // Anything not currently expanded, including non-expandable items, goes to expand, which
        // ignores items it cannot expand.
        if (item instanceof IExpandable && ((IExpandable) item).isExpanded()) {
            collapse(position);
        } else {
            expand(position);
        }
    }

    @Override
    public boolean onLongClick(View v, int position, IItemAdapter<Item> adapter, Item item) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event, int position, IItemAdapter<Item> adapter, Item item) {
        return false;
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        //collapse all subItems, as the data might have changed
        for (int i = positionStart + itemCount - 1; i >= positionStart; i--) {
            Item item = adapter.getItem(i);
            if (item instanceof IExpandable && ((IExpandable) item).isExpanded()) {
                collapse(i);
            }
        }
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {

    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {

    }

    @Override
    public void filter(CharSequence constraint) {
        // Expanded flags are reset before filtering, without notifying the parent adapter.
        collapseAll(false);
    }

    @Override
    public void setNewList(List<Item> items, boolean notifyAdapter) {
        // Every expanded item is collapsed before the list is replaced, so no expanded flags carry
        // over. The parent adapter is not notified.
        collapseAll(false);
    }

    @Override
    public void onClear() {

    }
}
