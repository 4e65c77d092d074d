/*
 * Drawer list item for a user profile, showing an icon, a name row and an email row. bindView
 * resolves colors through StyleHelper with theme fallbacks, then sets the item's background, text,
 * typeface and icon. A cached color state list is reused for both text rows. The nested ViewHolder
 * looks up its three views once, and bindView reads them through its static getters; selected2
 * decides whether the name row is shown at all.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ProfileDrawerItem extends FlexibleItem<ProfileDrawerItem, ProfileDrawerItem.ViewHolder> implements Profile<ProfileDrawerItem>, TaggableItem<ProfileDrawerItem>, TypefaceItem<ProfileDrawerItem> {

    /**
     * When false, the name row is hidden and the email row can fall back to showing the name.
     */
    public boolean selected2 = false;
    public ColorHolder selectedColor;
    public ColorHolder selectedTextColor;
    public ColorHolder disabledTextColor;
    public ColorHolder iconTint;
    public StringHolder nameHolder;
    public StringHolder emailHolder;
    public ImageHolder descriptionHolder;
    /**
     * Cache for getTextColorStateList: first is the sum of the two colors the list was built from,
     * and second is the list itself.
     */
    public Pair<Integer, ColorStateList> nameColorState;
    public Typeface typeface = null;

    public ProfileDrawerItem withName(CharSequence item) {
        this.nameHolder = new StringHolder(item);
        return this;
    }

    @Override
    public int getLayoutRes() {
        return LayoutResources.material_drawer_item_profile;
    }

    @Override
    public int getType() {
        return IdResources.material_drawer_item_profile;
    }

    public ColorHolder getSelectedColor() {
        return selectedColor;
    }

    public ColorHolder getSelectedTextColor() {
        return selectedTextColor;
    }

    public ColorHolder getDisabledTextColor() {
        return disabledTextColor;
    }

    public ColorHolder getIconTint() {
        return iconTint;
    }

    @Override
    public StringHolder getName() {
        return nameHolder;
    }

    @Override
    public StringHolder getEmail() {
        return emailHolder;
    }

    @Override
    public ImageHolder getIcon() {
        return descriptionHolder;
    }

    /**
     * Enabled items take their color from the selectedColor holder, falling back to the primary
     * text attribute. Disabled items use disabledTextColor, falling back to the hint text
     * attribute.
     */
    public int resolveTextColor(Context ctx) {
        if (isEnabled()) {
            return StyleHelper.resolveColor(getSelectedColor(), ctx, AttrResources.material_drawer_primary_text, ColorResources.material_drawer_primary_text);
        } else {
            return StyleHelper.resolveColor(getDisabledTextColor(), ctx, AttrResources.material_drawer_hint_text, ColorResources.material_drawer_hint_text);
        }
    }

    public int resolveSelectedTextColor(Context ctx) {
        return StyleHelper.resolveColor(getSelectedTextColor(), ctx, AttrResources.material_drawer_selected_text, ColorResources.material_drawer_selected_text);
    }

    /**
     * Rebuilds only when the sum differs from the cached key. For example, 0x10 and 0x20 store key
     * 0x30, and the same pair on the next bind reuses the list.
     */
    public ColorStateList getTextColorStateList(int textColor, int selectedTextColor) {
        if (nameColorState == null || (textColor + selectedTextColor) != nameColorState.first) {
            nameColorState = new Pair(
                    textColor + selectedTextColor,
                    DrawerUiHelper.createSelectedColors(textColor, selectedTextColor)
            );
        }
        return nameColorState.second;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    @Override
    public void bindView(ProfileDrawerItem.ViewHolder viewHolder, List list) {
        super.bindView(viewHolder, list);
        Context ctx = viewHolder.itemView.getContext();

        // The view id comes from this item's hashCode.
        viewHolder.itemView.setId(hashCode());
        viewHolder.itemView.setEnabled(isEnabled());
        viewHolder.itemView.setSelected(isSelected());

        // The selected background color comes from iconTint, falling back to the drawer's selected
        // color attribute.
        int selectedColor = StyleHelper.resolveColor(getIconTint(), ctx, AttrResources.material_drawer_selected, ColorResources.material_drawer_selected);
        int color = resolveTextColor(ctx);
        int selectedTextColor = resolveSelectedTextColor(ctx);

        ViewHelper.setBackground(
                ViewHolder.getView(viewHolder),
                ViewHelper.getSelectableBackground(ctx, selectedColor, isSelectedBackgroundAnimated())
        );

        if (selected2) {
            ViewHolder.getName(viewHolder).setVisibility(View.VISIBLE);

            TextBinder.bind(getName(), ViewHolder.getName(viewHolder));
        } else {
            ViewHolder.getName(viewHolder).setVisibility(View.GONE);
        }

        // Without a visible name row, the email row shows the name when no email is set.
        TextBinder.bind((selected2 || getEmail() != null || getName() == null) ? getEmail() : getName(), ViewHolder.getEmail(viewHolder));

        if (getTypeface() != null) {
            ViewHolder.getName(viewHolder).setTypeface(getTypeface());
            ViewHolder.getEmail(viewHolder).setTypeface(getTypeface());
        }

        if (selected2) {
            // Both rows get the same cached state list, because the second call with equal colors
            // finds the key already stored.
            ViewHolder.getName(viewHolder).setTextColor(getTextColorStateList(color, selectedTextColor));
        }
        ViewHolder.getEmail(viewHolder).setTextColor(getTextColorStateList(color, selectedTextColor));

        // Any image load still pending for this recycled icon view is cancelled before the new
        // icon is bound under the profile tag.
        ImageLoaderManager.getInstance().cancelImage(ViewHolder.getIcon(viewHolder));
        ImageBinding.bindViewWithTag(getIcon(), ViewHolder.getIcon(viewHolder), ImageLoaderManager.Tag.PROFILE_DRAWER_ITEM.name());

        // Padding is reset on every bind.
        DrawerUiHelper.setDefaultPadding(ViewHolder.getView(viewHolder));

        // Runs after all binding, so the hook sees the finished view.
        onPostBindView(this, viewHolder.itemView);
    }

    @Override
    public ProfileDrawerItem.ViewHolder getViewHolder(View v) {
        return new ProfileDrawerItem.ViewHolder(v);
    }


    /**
     * Holds the row's views, found once by id in the constructor so that binding does no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public ImageView icon;
        public TextView name;
        public TextView email;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            this.icon = view.findViewById(IdResources.material_drawer_profileIcon);
            this.name = view.findViewById(IdResources.material_drawer_name);
            this.email = view.findViewById(IdResources.material_drawer_email);
        }


        public static View getView(ViewHolder holder) {
            return holder.view;
        }


        public static ImageView getIcon(ViewHolder holder) {
            return holder.icon;
        }


        public static TextView getName(ViewHolder holder) {
            return holder.name;
        }


        public static TextView getEmail(ViewHolder holder) {
            return holder.email;
        }
    }
}
