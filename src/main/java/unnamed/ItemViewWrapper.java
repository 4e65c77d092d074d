package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Wraps an {@link ItemState} and exposes its view, model and listener.
 */
public class ItemViewWrapper {

    /**
     * Returns the view held by the wrapped state
     *
     * @return {@link View} associated
     */
    public View getView() {
        // May be null until initialize has built the view.
        return item.view;
    }

    /**
     * Returns the model held by the wrapped state
     *
     * @return model associated
     */
    public ItemModel getModel() {
        return item.model;
    }

    /**
     * Initializes the wrapped state with the given context.
     *
     * @param context context to use
     */
    public void initialize(Context context) {
        // Delegates straight to the wrapped state with the given context.
        item.initialize(context);
    }

    /**
     * Sets the listener on the wrapped state.
     *
     * @param listener listener
     */
    public void setListener(ItemListener listener) {
        // Replaces any previously set listener.
        item.listener = listener;
    }

    /**
     * Listener interface for item clicks
     */
    public interface OnItemClickListener {
        /**
         * Called when a click event occurs on the given item.
         *
         * @param item The model of the clicked item
         */
        boolean onItemClick(View view, ItemModel item);
    }

    /**
     * Listener interface for item selections
     */
    public interface OnItemSelectionListener {

        /**
         * Called when a selection event occurs on the given item.
         *
         * @param item The item selected
         */
        boolean onItemSelected(View view, ItemModel item, boolean wasSelectedViaCheckBox);

        /**
         * Called when a deselection event occurs on the given item.
         *
         * @param item The item that was deselected
         */
        boolean onItemDeselected(View view, ItemModel item, boolean wasDeselectedViaCheckBox);
    }

    /**
     * Listener interface for item expansions
     */
    public interface OnItemExpandListener {
        /**
         * Called when an expand event occurs on the given item.
         *
         * @param item The item that was expanded
         */
        boolean onItemExpand(View view, ItemModel item, boolean moveOnly);
    }

    /**
     * Listener interface for item collapses
     */
    public interface OnItemCollapseListener {
        /**
         * Called when a collapse event occurs on the given item.
         *
         * @param item The item that was collapsed
         */
        boolean onItemCollapse(View view, ItemModel item, boolean moveOnly);
    }

    /**
     * Set once in the constructor and never replaced.
     */
    public final ItemState item;

    public ItemViewWrapper(ItemState item) {
        this.item = item;
    }

}
