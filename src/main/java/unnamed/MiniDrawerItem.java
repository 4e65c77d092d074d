/*
 * Describes a compact drawer row that shows an icon and an optional badge and binds itself to a
 * RecyclerView row. The two copy constructors take the same set of fields from either a
 * LegacyDrawerItem or a MiniDrawerItemSource. bindView fills the holder's views from this item's
 * state and colors, then passes the item and its view to notifyClick. ViewHolder looks up the icon
 * and badge views once, so each bind can reuse them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * This Item is a drawerItem in a mini variant. It this item the icon is represented and a more compact variant.
 */
public class MiniDrawerItem extends GenericDrawerItem<MiniDrawerItem, MiniDrawerItem.ViewHolder> {
    /**
     * Applied to the badge during binding; the copy constructors replace it with the source's own
     * instance, so both items share one holder.
     */
    public ColorHolder colorHolder = new ColorHolder();
    /**
     * When null, the row keeps the height from its layout; no constructor here sets it.
     */
    public HeightProvider heightProvider;
    public ItemFilter itemFilter;
    public boolean iconVisible = false;


    public MiniDrawerItem() {
        super();
    }

    /**
     * heightProvider and iconVisible are not copied and keep their defaults of null and false.
     */
    public MiniDrawerItem(LegacyDrawerItem legacyDrawerItem) {
        identifier = legacyDrawerItem.identifier;
        tag = legacyDrawerItem.tag;
        itemFilter = legacyDrawerItem.itemFilter;
        colorHolder = legacyDrawerItem.colorHolder;
        enabled = legacyDrawerItem.enabled;
        selectable = legacyDrawerItem.selectable;
        selectedColor = legacyDrawerItem.selectedColor;
        icon = legacyDrawerItem.icon;
        selectedIcon = legacyDrawerItem.selectedIcon;
        textStyle = legacyDrawerItem.textStyle;
        iconColor = legacyDrawerItem.iconColor;
        selectedIconColor = legacyDrawerItem.selectedIconColor;
        disabledIconColor = legacyDrawerItem.disabledIconColor;
        super.tinted = legacyDrawerItem.tinted;
    }

    public MiniDrawerItem(MiniDrawerItemSource miniDrawerItem) {
        identifier = miniDrawerItem.identifier;
        tag = miniDrawerItem.tag;
        itemFilter = miniDrawerItem.itemFilter;
        colorHolder = miniDrawerItem.colorHolder;
        enabled = miniDrawerItem.enabled;
        selectable = miniDrawerItem.selectable;
        selectedColor = miniDrawerItem.selectedColor;
        icon = miniDrawerItem.icon;
        selectedIcon = miniDrawerItem.selectedIcon;
        textStyle = miniDrawerItem.textStyle;
        iconColor = miniDrawerItem.iconColor;
        selectedIconColor = miniDrawerItem.selectedIconColor;
        disabledIconColor = miniDrawerItem.disabledIconColor;
        super.tinted = miniDrawerItem.tinted;
    }

    @Override
    public int getLayoutRes() {
        return DrawerLayoutRes.material_drawer_item_mini;
    }

    @Override
    public ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    public MiniDrawerItem withIconVisible(boolean iconVisible) {
        this.iconVisible = iconVisible;
        return this;
    }

    @Override
    public void bindView(ViewHolder viewHolder, List payloads) {
        // Runs first, so any value the base binding sets on the same view properties is replaced
        // by the calls below.
        super.bindView(viewHolder, payloads);

        Context ctx = viewHolder.itemView.getContext();

        if (heightProvider != null) {
            // Assumes the row sits in a RecyclerView, since other layout params would throw
            // ClassCastException; setLayoutParams is called again so the new height takes effect.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
            lp.height = heightProvider.getHeight(ctx);
            viewHolder.itemView.setLayoutParams(lp);
        }

        //set the identifier from the drawerItem here
        viewHolder.itemView.setId(hashCode());

        //set the item enabled or not
        viewHolder.itemView.setEnabled(isEnabled());

        viewHolder.itemView.setSelected(isSelected());

        // Stores the item itself on the view, so code that holds only the view can reach it
        // through getTag.
        viewHolder.itemView.setTag(this);

        int iconColor = getIconColor(ctx);
        // The result of getTextColor becomes the tint of the selected icon.
        int selectedTextColor = getTextColor(ctx);

        // Only in this case is the root background replaced, colored with the badge color and
        // built with the expanded state.
        if (iconVisible) {
            int color = getBadgeColor(ctx);
            BackgroundUtils.setBackground(ViewHolder.getRootView(viewHolder), BackgroundUtils.create(ctx, color, isExpanded()));
        }

        // Badge colors are applied only when FilterUtils.matches accepts the item filter for the
        // badge view.
        if (FilterUtils.matches(itemFilter, ViewHolder.getBadgeView(viewHolder)))
            colorHolder.applyTo(ViewHolder.getBadgeView(viewHolder));

        //set the icon
        ImageBinding.setDrawableWithFade(
                IconHolder.resolve(getIcon(), ctx, iconColor, getTextStyle(), 1),
                iconColor,
                IconHolder.resolve(getSelectedIcon(), ctx, selectedTextColor, getTextStyle(), 1),
                selectedTextColor, getTextStyle(),
                ViewHolder.getIconView(viewHolder)
        );


        //add padding to the view
        int padding = ctx.getResources().getDimensionPixelSize(DrawerDimens.material_drawer_padding);
        int itemPadding = ctx.getResources().getDimensionPixelSize(DrawerDimens.material_mini_drawer_item_padding);
        // Horizontal and vertical padding come from two different dimensions.
        viewHolder.itemView.setPadding(padding, itemPadding, padding, itemPadding);

        //noinspection unchecked
        notifyClick(this, viewHolder.itemView);
    }

    @Override
    public int getItemLayoutRes() {
        return DrawerViewIds.material_drawer_item_mini;
    }

    /**
     * findViewById returns null when the inflated layout lacks an id, so iconView or badgeView can
     * be null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView iconView;
        public TextView badgeView;

        public ViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.iconView = view.findViewById(DrawerViewIds.material_drawer_icon);
            this.badgeView = view.findViewById(DrawerViewIds.material_drawer_badge);
        }

        public static View getRootView(ViewHolder viewHolder) {
            return viewHolder.rootView;
        }

        public static ImageView getIconView(ViewHolder viewHolder) {
            return viewHolder.iconView;
        }

        public static TextView getBadgeView(ViewHolder viewHolder) {
            return viewHolder.badgeView;
        }
    }
}
