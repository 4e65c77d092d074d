/*
 * Base drawer row with an optional badge. bindView lets the superclass bind first and then shows
 * or hides the badge container according to the tint provider's text. It styles the badge with the
 * item's normal and selected text colors, applies any typeface and attaches listeners. The nested
 * ViewHolder looks up the badge views once for each row view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public abstract class BaseDrawerItem<Item extends BaseDrawerItem> extends AbstractDrawerItem<Item, BaseDrawerItem.ViewHolder> implements DrawerItem<Item>
{

    /**
     * Source of the badge text; applyOrHide receives it with the badge view, and its result
     * decides whether the container is shown.
     */
    public TintProvider tintProvider;
    /**
     * Styling applied to the badge only when it is shown; each item has its own instance.
     */
    public BadgeStyle badgeStyle = new BadgeStyle();

    @Override
    public int getLayoutRes()
    {
        return DrawerLayouts.material_drawer_item_primary;
    }

    @Override
    public int getMaterialDrawerLayoutRes()
    {
        return DrawerIds.material_drawer_item_primary;
    }

    @Override
    public ViewHolder getViewHolder(View view)
    {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(ViewHolder viewholder, List list)
    {
        super.bindView(viewholder, list);
        Context context = viewholder.itemView.getContext();
        prepareViewHolder(viewholder);
        // the badge container is only shown when there is badge text
        if (TextHolderUtils.applyOrHide(tintProvider, ViewHolder.getBadge(viewholder)))
        {
            badgeStyle.applyTo(ViewHolder.getBadge(viewholder), createTextColors(getTextColor(context), getSelectedTextColor(context)));
            ViewHolder.getBadgeContainer(viewholder).setVisibility(0);
        } else
        {
            ViewHolder.getBadgeContainer(viewholder).setVisibility(8);
        }
        // The typeface is set on the badge whether or not the badge is shown.
        if (getTypeface() != null)
        {
            ViewHolder.getBadge(viewholder).setTypeface(getTypeface());
        }
        attachListeners(this, viewholder.itemView);

    }

    public static class ViewHolder extends DrawerItemViewHolder
    {

        public View badgeContainer;
        public TextView badge;

        public static View getBadgeContainer(ViewHolder viewholder)
        {
            return viewholder.badgeContainer;
        }

        public static TextView getBadge(ViewHolder viewholder)
        {
            return viewholder.badge;
        }

        public ViewHolder(View view)
        {
            super(view);
            // Both lookups run once when the holder is created, so rebinding reuses the views;
            // either is null if the layout lacks that id.
            badgeContainer = view.findViewById(DrawerIds.material_drawer_badge_container);
            badge = (TextView)view.findViewById(DrawerIds.material_drawer_badge);
        }
    }
}
