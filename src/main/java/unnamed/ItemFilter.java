package unnamed;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class ItemFilter<Model, Item extends ListItem> extends Filter {

    public ItemModelAdapter<?, Item> adapter;
    /**
     * The listener notified when the filter is reset or results are published
     */
    public FilterListener<Item> listener;
    /**
     * the constraint used for filtering the items
     */
    public CharSequence constraint;

    /**
     * the original items currently set
     */
    public List<Item> originalItems;

    /**
     * the matcher used for filtering the items of type <Item>
     */
    public FilterableAdapter.ItemPredicate<Item> matcher;

    public ItemFilter(ItemModelAdapter<?, Item> adapter) {
        this.adapter = adapter;
    }

    /**
     * @return the current used constraint
     */
    public CharSequence getConstraint() {
        return constraint;
    }

    @Override
    public FilterResults performFiltering(CharSequence sequence) {
        FilterResults results = new FilterResults();
        //do not track if original items is cleared and the filter constraint ist empty
        if (originalItems == null && (sequence == null || sequence.length() == 0)) {
            return results;
        }

        //set the constraint to all IItemFilterables
        for (FilterableExtension<Item> filterable : this.adapter.getOwner().getExtensions()) {
            filterable.setConstraint(sequence);
        }

        constraint = sequence;
        //save original item list if not saved yet
        if (originalItems == null) {
            // The unfiltered list is copied on the first filtering call and kept until the
            // constraint is cleared.
            originalItems = new ArrayList<>(adapter.getAdapterItems());
        }

        if (sequence != null && sequence.length() != 0) {
            List<Item> values = new ArrayList<>();

            if (matcher != null) {
                for (Item originalItem : originalItems) {
                    if (matcher.matches(originalItem, sequence)) {
                        values.add(originalItem);
                    }
                }
            } else {
                // Without a matcher, the current adapter items are used unfiltered.
                values = adapter.getAdapterItems();
            }

            results.values = values;
            results.count = values.size();
        } else {
            results.values = originalItems;
            results.count = originalItems.size();
            // An empty constraint restores the saved list and forgets the copy. The next non-empty
            // constraint then snapshots the adapter again.
            originalItems = null;
            if (listener != null) {
                listener.onReset();
            }
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence sequence, FilterResults results) {
        //set all new item list to the modelAdapter
        Object values = results.values;
        if (results.values != null) {
            adapter.setItems((List<Item>) values, false, null);
        }

        // A reset clears originalItems, so listeners are only notified about results from a
        // non-empty constraint.
        if (listener != null && originalItems != null) {
            listener.onResultsPublished(sequence, (List<Item>) results.values);
        }
    }
}
