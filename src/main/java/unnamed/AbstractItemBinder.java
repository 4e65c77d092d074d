package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AbstractItemBinder<Item extends AdapterItem> implements ItemBinder<Item> {

    public abstract void bindView(View view, int position, ItemListAdapter<Item> adapter, Item item);

    /**
     * Returns null by default; override to supply the views for the given holder.
     */
    @Override public List<View> getItemViews(RecyclerView.ViewHolder holder) {
        // Callers must handle a null list.
        return null;
    }

    /**
     * Returns null by default; override to supply the view for the given holder.
     */
    @Override public View getItemView(RecyclerView.ViewHolder holder) {
        // Callers must handle a null view.
        return null;
    }

}
