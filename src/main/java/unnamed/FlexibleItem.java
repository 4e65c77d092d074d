/*
 * Base list item for RecyclerView adapters that keeps identity, tree links and view state flags in
 * plain fields. T is the concrete item type, so each with-setter mutates the item and returns it
 * cast to T for chaining. Views are made by inflating getLayoutRes and passing the view to the
 * subclass's createViewHolder, and bindView tags the item view with the item so the view can be
 * mapped back to it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public abstract class FlexibleItem<T, VH extends RecyclerView.ViewHolder> implements TreeItem, TypeMarker<T>, ConfigurableItem<T> {
    public Object tag;
    /**
     * -1 marks an item with no identifier yet; equals and hashCode depend only on this value, so
     * change it only while the item is outside hashed collections.
     */
    public long identifier = -1;
    public List<TreeItem> subItems;
    public TreeItem parentItem;
    public boolean enabled = true;
    public boolean selected = false;
    public boolean selectable = true;
    /**
     * Items start expanded, enabled and selectable, and unselected and visible.
     */
    public boolean expanded = true;
    public ItemExpander.Listener expandListener = null;
    public ItemClickListener clickListener = null;
    public boolean hidden = false;

    @Override
    public long getIdentifier() {
        return identifier;
    }

    @Override
    public T withIdentifier(long identifier) {
        this.identifier = identifier;
        return (T) this;
    }

    @Override
    public List<TreeItem> getSubItems() {
        return subItems;
    }

    public TreeItem getParentItem() {
        return parentItem;
    }

    @Override
    public ListItem getParent() {
        return getParentItem();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public boolean isDraggable() {
        // Every item reports itself draggable unless a subclass overrides this.
        return true;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so two subclasses with equal identifiers are
        // still unequal.
        if (o == null || getClass() != o.getClass()) return false;

        FlexibleItem<?, ?> that = (FlexibleItem<?, ?>) o;

        return (identifier == that.identifier);
    }

    @Override
    public int hashCode() {
        return ((Long) identifier).hashCode();
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // Builds a standalone view outside the recycler: inflates without attaching to parent,
        // binds with an empty payload list, and returns the holder's item view.
        VH viewHolder = createViewHolder(LayoutInflater.from(context).inflate(getLayoutRes(), parent, false));
        bindView(viewHolder, Collections.emptyList());
        return viewHolder.itemView;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false));
    }

    public abstract VH createViewHolder(View view);

    @Override
    public void onViewAttached(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public boolean onFailedToRecycle(RecyclerView.ViewHolder holder) {
        return false;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List payloads) {
        // Stores this item as the view tag; no content is bound at this level.
        holder.itemView.setTag(this);
    }

    @Override
    public void unbindView(RecyclerView.ViewHolder holder) {

    }

    public ItemExpander.Listener getExpandListener() {
        return expandListener;
    }

    @Override
    public T withSelected(boolean selected) {
        this.selected = selected;
        return (T) this;
    }


    public T withSelectable(boolean selectable) {
        this.selectable = selectable;
        return (T) this;
    }

    public T withExpanded(boolean expanded) {
        this.expanded = expanded;
        return (T) this;
    }

    public void notifyClick(TreeItem item, View view) {
        // The click is dropped silently when no listener is set.
        if (clickListener != null) {
            clickListener.onItemClick(item, view);
        }
    }

    @Override
    public T withHidden(boolean hidden) {
        this.hidden = hidden;
        return (T) this;
    }

    public T withEnabled(boolean enabled) {
        this.enabled = enabled;
        return (T) this;
    }
}
