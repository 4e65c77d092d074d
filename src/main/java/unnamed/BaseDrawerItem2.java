/*
 * Holds the styling state of a drawer item and turns it into concrete colors: icons, icon and text
 * colors for the normal, disabled (hint) and selected states, a name and a typeface. Each resolve
 * method picks one ColorHolder and lets StyleHelper.resolveColor fall back to a theme attribute
 * and color resource pair. The normal-state methods switch to the hint holders and hint resources
 * when isEnabled is false. withIcon and withName return the item cast to T so that setup calls can
 * be chained. getSelectedColors keeps a one-entry cache of the last ColorStateList it built.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

/**
 * abstract class to define an drawer base item
 */
public abstract class BaseDrawerItem2<T, VH extends RecyclerView.ViewHolder> extends FlexibleItem<T, VH> implements IDrawerIcon<T>, IDrawerName<T>, IDrawerDescription<T>, IDrawerBadge<T> {
    /**
     * Cache for getSelectedColors: first holds the key, selectedColor + color, and second holds
     * the list built for it; it is null until the first call.
     */
    public Pair<Integer, ColorStateList> colorCache;
    //the typeface used for this drawerItem
    public Typeface typeface = null;
    /* the icon to be used for this drawer item */
    public DrawableHolder icon;
    public DrawableHolder selectedIcon;
    //the icon color to be used for this drawerItem
    public ColorHolder iconColor;
    public ColorHolder hintIconColor;
    public ColorHolder selectedIconColor;

    //the text color to be used for this drawerItem
    public ColorHolder textColor;
    public ColorHolder hintTextColor;
    public ColorHolder selectedTextColor;
    //a secondary selected text color for this drawerItem
    public ColorHolder selectedTextColorAlt;
    //the text to be used for this drawerItem
    public StringHolder nameHolder;
    //helper to define if the icon should be tinted or used als is
    public boolean tintIcon = false;
    public int maxLines = 1;

    /**
     * Replaces any previous icon with a new holder for the drawable; the cast to T is unchecked,
     * so T must be the concrete item type for chaining to work.
     */
    public T withIcon(Drawable icon) {
        this.icon = new DrawableHolder(icon);
        return (T) this;
    }

    public ColorHolder getSelectedTextColor() {
        return selectedTextColor;
    }

    public ColorHolder getTextColor() {
        return textColor;
    }

    public ColorHolder getHintIconColor() {
        return hintIconColor;
    }

    /**
     * Enabled items use textColor with the primary-text attribute and color; disabled items use
     * hintTextColor with the hint-text pair.
     */
    public int resolveTextColor(Context ctx) {
        ColorHolder textColorHolder = isEnabled() ? getTextColor() : getHintTextColor();
        return StyleHelper.resolveColor(
                textColorHolder,
                ctx,
                isEnabled() ? AttrResources.material_drawer_primary_text : AttrResources.material_drawer_hint_text,
                isEnabled() ? ColorResources.material_drawer_primary_text : ColorResources.material_drawer_hint_text);
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public ColorHolder getSelectedTextColorAlt() {
        return selectedTextColorAlt;
    }

    public ColorHolder getHintTextColor() {
        return hintTextColor;
    }

    public ColorHolder getIconColor() {
        return iconColor;
    }

    public DrawableHolder getIcon() {
        return icon;
    }

    public DrawableHolder getSelectedIcon() {
        return selectedIcon;
    }

    public boolean isTintIcon() {
        return tintIcon;
    }

    /**
     * The selected text color ignores isEnabled and falls back to the selected-text attribute and
     * color.
     */
    public int resolveSelectedTextColor(Context ctx) {
        return StyleHelper.resolveColor(
                getSelectedTextColor(),
                ctx,
                AttrResources.material_drawer_selected_text,
                ColorResources.material_drawer_selected_text);
    }

    /**
     * Applies the same enabled/disabled switch as resolveTextColor to iconColor and hintIconColor,
     * with the primary-icon and hint-icon resource pairs.
     */
    public int resolveIconColor(Context ctx) {
        ColorHolder iconColorHolder = isEnabled() ? getIconColor() : getHintIconColor();
        return StyleHelper.resolveColor(
                iconColorHolder,
                ctx,
                isEnabled() ? AttrResources.material_drawer_primary_icon : AttrResources.material_drawer_hint_icon,
                isEnabled() ? ColorResources.material_drawer_primary_icon : ColorResources.material_drawer_hint_icon);
    }

    public ColorHolder getSelectedIconColor() {
        return selectedIconColor;
    }

    /**
     * Falls back to the general selected attribute and color rather than to an icon-specific pair.
     */
    public int resolveSelectedIconColor(Context ctx) {
        return StyleHelper.resolveColor(
                getSelectedIconColor(),
                ctx,
                AttrResources.material_drawer_selected,
                ColorResources.material_drawer_selected);
    }

    /**
     * Shares its fallback pair with resolveSelectedTextColor; only the holder,
     * selectedTextColorAlt, differs.
     */
    public int resolveSelectedTextColorAlt(Context ctx) {
        return StyleHelper.resolveColor(
                getSelectedTextColorAlt(),
                ctx,
                AttrResources.material_drawer_selected_text,
                ColorResources.material_drawer_selected_text);
    }

    /**
     * The list is rebuilt only when the cache is empty or the sum differs from the stored key. For
     * example, a call with (10, 5) stores key 15, so a repeat call with (10, 5) returns the cached
     * list without calling DrawerViewUtils again.
     */
    public ColorStateList getSelectedColors(int selectedColor, int color) {
        if (colorCache == null || selectedColor + color != colorCache.first) {
            //re-create the color cache
            colorCache = new Pair<>(selectedColor + color, DrawerViewUtils.createSelectedColors(selectedColor, color));
        }

        return colorCache.second;
    }

    public StringHolder getNameHolder() {
        return nameHolder;
    }

    /**
     * Wraps the name in a new StringHolder, replacing any previous one, and returns this as T for
     * chaining.
     */
    public T withName(String name) {
        this.nameHolder = new StringHolder(name);
        return (T) this;
    }
}
