/*
 * Attaches click, long-click or touch listeners, or custom view binding, to the views of a
 * RecyclerView holder. Each ItemBinder supplies one view, a list of views, or both, and every
 * non-null view goes through attachListeners. The listeners do not capture the item. When an event
 * fires, they read the adapter from a tag on the holder's itemView and look up the holder's
 * current position and item at that moment. A view moved since binding therefore reports its
 * present position.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ClickEventBinder {
    /**
     * A null binder list is a no-op. Each binder may supply both a single view and a list, and
     * both are wired.
     */
    public static <Item extends IItem> void bindEventHooks(final RecyclerView.ViewHolder holder,
                                                           List<ItemBinder<Item>> binders) {
        if (binders == null) {
            return;
        }

        for (final ItemBinder<Item> binder : binders) {
            View view = binder.getItemView(holder);
            if (view != null) {
                attachListeners(binder, holder, view);
            }

            // Null entries inside the returned list are skipped, not passed on.
            List<? extends View> views = binder.getItemViews(holder);
            if (views != null) {
                for (View listItemView : views) {
                    if (listItemView != null) {
                        attachListeners(binder, holder, listItemView);
                    }
                }
            }
        }
    }

    /**
     * The instanceof checks form an else-if chain, so a binder gets only the first kind it
     * matches. A binder that is both a click and a long-click binder receives only the click
     * listener.
     */
    public static <Item extends IItem> void attachListeners(
            final ItemBinder<Item> binder, final RecyclerView.ViewHolder holder,
            View view) {
        if (binder instanceof AbstractItemBinder) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter is read from the tag at event time. If the tag is missing or is
                    // not an IItemAdapter, the event is dropped silently.
                    final Object tag = holder.itemView.getTag(ViewIds.fastadapter_item_adapter);
                    if (tag instanceof IItemAdapter) {
                        IItemAdapter<Item> adapter = (IItemAdapter<Item>) tag;
                        final int position = adapter.getPosition(holder);
                        // NO_POSITION occurs while the holder is being removed or rebound. Such
                        // events are ignored, and so are null items.
                        if (position != RecyclerView.NO_POSITION) {
                            Item item = adapter.getItem(position);
                            if (item != null) {
                                ((AbstractItemBinder<Item>) binder).bindView(
                                        v, position, adapter, item);
                            }
                        }
                    }
                }
            });
        } else if (binder instanceof LongClickBinder) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final Object tag = holder.itemView.getTag(ViewIds.fastadapter_item_adapter);
                    if (tag instanceof IItemAdapter) {
                        IItemAdapter<Item> adapter = (IItemAdapter<Item>) tag;
                        final int position = adapter.getPosition(holder);
                        if (position != RecyclerView.NO_POSITION) {
                            Item item = adapter.getItem(position);
                            if (item != null) {
                                return ((LongClickBinder<Item>) binder).handleLongClick(
                                        v, position, adapter, item);
                            }
                        }
                    }
                    // Returning false tells the view the long click was not consumed, so default
                    // handling goes on.
                    return false;
                }
            });
        } else if (binder instanceof TouchBinder) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    final Object tag = holder.itemView.getTag(ViewIds.fastadapter_item_adapter);
                    if (tag instanceof IItemAdapter) {
                        IItemAdapter<Item> adapter = (IItemAdapter<Item>) tag;
                        final int position = adapter.getPosition(holder);
                        if (position != RecyclerView.NO_POSITION) {
                            Item item = adapter.getItem(position);
                            if (item != null) {
                                return ((TouchBinder<Item>) binder).handleTouch(
                                        v, event, position, adapter, item);
                            }
                        }
                    }
                    // Returning false lets the touch event continue to the view's own handling.
                    return false;
                }
            });
        } else if (binder instanceof ViewBinder) {
            ((ViewBinder<Item>) binder).bindViewHolder(view, holder);
        }
    }
}
