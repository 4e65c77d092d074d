/*
 * An in-memory MenuItem: setters store values and return the item, and getters hand them back.
 * Checkable, checked, hidden and enabled live as bits in flags. Icon tinting is applied again
 * whenever the icon or a tint value changes, so the icon and the tint may be set in either order.
 * Action views, action providers and expand listeners are not supported and throw, and click
 * listeners and show-as-action values are accepted but not kept.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * A {@link MenuItem} that only stores the values set on it.
 */
public class SimpleMenuItem implements MenuItemBase {
    public final int order;
    public final int groupId;
    /**
     * Group, item id and order are fixed at construction; no setter changes them.
     */
    public final int itemId;
    public CharSequence title;
    public CharSequence titleCondensed;
    public Drawable icon;
    public Intent intent;
    public char numericShortcut;
    /**
     * Both shortcut modifier sets start as Ctrl until a setter that takes modifiers replaces them.
     */
    public int numericModifiers = KeyEvent.META_CTRL_ON;
    public char alphabeticShortcut;
    public int alphabeticModifiers = KeyEvent.META_CTRL_ON;
    // Bits: 1 checkable, 2 checked, 8 hidden, 16 enabled.
    public int flags = 16;
    public Context context;
    public CharSequence contentDescription;
    public CharSequence tooltipText;
    public ColorStateList iconTintList = null;
    public PorterDuff.Mode iconTintMode = null;
    public boolean hasIconTint = false;
    public boolean hasIconTintMode = false;

    /**
     * categoryOrder is accepted but not stored, and getOrder returns only order.
     */
    public SimpleMenuItem(Context context, int groupId, int itemId, int categoryOrder, int order, CharSequence title) {
        this.context = context;
        this.itemId = itemId;
        this.groupId = groupId;
        this.order = order;
        this.title = title;
    }

    public MenuItemBase setActionViewRes(int layoutRes) {
        // setActionView(int) calls this, so that overload always throws.
        throw new UnsupportedOperationException();
    }

    public MenuItemBase setActionViewInstance(View view) {
        // setActionView(View) calls this, so that overload always throws as well.
        throw new UnsupportedOperationException();
    }

    /**
     * Does nothing until a tint list or a tint mode has been set. The icon is wrapped and mutated
     * so that the tint applies to this drawable instance rather than to state shared with other
     * uses of the same drawable. Only the parts that were set are applied.
     */
    public final void applyIconTint() {
        if ((this.icon != null) && ((this.hasIconTint) || (this.hasIconTintMode))) {
            this.icon = TintHelper.wrap(this.icon);
            this.icon = this.icon.mutate();
            if (this.hasIconTint) {
                TintHelper.setTint(this.icon, this.iconTintList);
            }
            if (this.hasIconTintMode) {
                TintHelper.setTintMode(this.icon, this.iconTintMode);
            }
        }
    }

    @Override
    public boolean collapseActionView() {
        return false;
    }

    @Override
    public boolean expandActionView() {
        return false;
    }

    @Override
    public ActionProvider getActionProvider() {
        throw new UnsupportedOperationException();
    }

    @Override
    public View getActionView() {
        return null;
    }

    @Override
    public int getAlphabeticModifiers() {
        return this.alphabeticModifiers;
    }

    @Override
    public char getAlphabeticShortcut() {
        return this.alphabeticShortcut;
    }

    @Override
    public CharSequence getContentDescription() {
        return this.contentDescription;
    }

    @Override
    public int getGroupId() {
        return this.groupId;
    }

    @Override
    public Drawable getIcon() {
        return this.icon;
    }

    @Override
    public ColorStateList getIconTintList() {
        return this.iconTintList;
    }

    @Override
    public PorterDuff.Mode getIconTintMode() {
        return this.iconTintMode;
    }

    @Override
    public Intent getIntent() {
        return this.intent;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public int getNumericModifiers() {
        return this.numericModifiers;
    }

    @Override
    public char getNumericShortcut() {
        return this.numericShortcut;
    }

    @Override
    public int getOrder() {
        return this.order;
    }

    @Override
    public SubMenu getSubMenu() {
        return null;
    }

    @Override
    public SupportActionProvider getSupportActionProvider() {
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return this.title;
    }

    @Override
    public CharSequence getTitleCondensed() {
        // Falls back to the full title when no condensed title is set.
        return this.titleCondensed != null ? this.titleCondensed : this.title;
    }

    @Override
    public CharSequence getTooltipText() {
        return this.tooltipText;
    }

    @Override
    public boolean hasSubMenu() {
        return false;
    }

    @Override
    public boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public boolean isCheckable() {
        return (0x1 & this.flags) != 0;
    }

    @Override
    public boolean isChecked() {
        return (0x2 & this.flags) != 0;
    }

    @Override
    public boolean isEnabled() {
        return (0x10 & this.flags) != 0;
    }

    @Override
    public boolean isVisible() {
        // Visibility is stored as a hidden bit, so a cleared bit 8 means visible. The default
        // flags value 16 gives enabled, visible, not checkable and not checked.
        return (0x8 & this.flags) == 0;
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        // The mask clears bit 1, then the OR sets it when checkable. For example, flags 16 with
        // setCheckable(true) gives 17.
        this.flags = (this.flags & 0xFFFFFFFE | (checkable ? 1 : 0));
        return this;
    }

    @Override
    public MenuItem setChecked(boolean checked) {
        // The mask clears bit 2 before the OR. For example, 17 with setChecked(true) gives 19.
        this.flags = (this.flags & 0xFFFFFFFD | (checked ? 2 : 0));
        return this;
    }

    @Override
    public MenuItem setActionProvider(ActionProvider provider) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MenuItem setActionView(int layoutRes) {
        setActionViewRes(layoutRes);
        return null;
    }

    @Override
    public MenuItem setActionView(View view) {
        setActionViewInstance(view);
        return null;
    }

    @Override
    public MenuItem setAlphabeticShortcut(char c) {
        // Alphabetic shortcuts are stored in lower case, so 'S' is kept as 's'; numeric shortcuts
        // are stored as given.
        this.alphabeticShortcut = Character.toLowerCase(c);
        return this;
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar, int alphaModifiers) {
        this.alphabeticShortcut = Character.toLowerCase(alphaChar);
        // normalizeMetaState fills in the generic meta bits that match any left or right modifier
        // bits, so the stored value uses one form for each modifier.
        this.alphabeticModifiers = KeyEvent.normalizeMetaState(alphaModifiers);
        return this;
    }

    @Override
    public MenuItem setContentDescription(CharSequence contentDescription) {
        setContentDescriptionInternal(contentDescription);
        return this;
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        // For example, 19 with setEnabled(false) clears bit 16, giving 3.
        this.flags = (this.flags & 0xFFFFFFEF | (enabled ? 16 : 0));
        return this;
    }

    @Override
    public MenuItem setIcon(int iconRes) {
        // The drawable is loaded at once from the stored context, then any tint already set is
        // applied to it.
        this.icon = ContextHelper.getDrawable(this.context, iconRes);
        applyIconTint();
        return this;
    }

    @Override
    public MenuItem setIcon(Drawable drawable) {
        this.icon = drawable;
        applyIconTint();
        return this;
    }

    @Override
    public MenuItem setIconTintList(ColorStateList iconTintList) {
        this.iconTintList = iconTintList;
        // The flag records that a tint list was set, so applyIconTint applies it now and again
        // whenever the icon is replaced later.
        this.hasIconTint = true;
        applyIconTint();
        return this;
    }

    @Override
    public MenuItem setIconTintMode(PorterDuff.Mode tintMode) {
        this.iconTintMode = tintMode;
        this.hasIconTintMode = true;
        applyIconTint();
        return this;
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char c) {
        this.numericShortcut = c;
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar, int numericModifiers) {
        this.numericShortcut = numericChar;
        this.numericModifiers = KeyEvent.normalizeMetaState(numericModifiers);
        return this;
    }

    @Override
    public MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener listener) {
        // The listener is not stored, so clicks are never reported to it.
        return this;
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        this.numericShortcut = numericChar;
        this.alphabeticShortcut = Character.toLowerCase(alphaChar);
        return this;
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar, int numericModifiers, int alphaModifiers) {
        this.numericShortcut = numericChar;
        this.numericModifiers = KeyEvent.normalizeMetaState(numericModifiers);
        this.alphabeticShortcut = Character.toLowerCase(alphaChar);
        this.alphabeticModifiers = KeyEvent.normalizeMetaState(alphaModifiers);
        return this;
    }

    @Override
    public void setShowAsAction(int actionEnum) {
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionFlags) {
        setShowAsActionInt(actionFlags);
        return this;
    }

    @Override
    public MenuItem setTitle(int titleRes) {
        // The string is resolved now, so a later change of configuration does not update the
        // title.
        this.title = context.getResources().getString(titleRes);
        return this;
    }

    @Override
    public MenuItem setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence titleCondensed) {
        this.titleCondensed = titleCondensed;
        return this;
    }

    @Override
    public MenuItemBase setSupportActionProvider(SupportActionProvider provider) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MenuItem setTooltipText(CharSequence tooltipText) {
        setTooltipTextInternal(tooltipText);
        return this;
    }

    @Override
    public MenuItemBase setTooltipTextInternal(CharSequence tooltipText) {
        this.tooltipText = tooltipText;
        return this;
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        // Hiding sets bit 8 and showing clears it. For example, 16 with setVisible(false) gives
        // 24.
        this.flags = (this.flags & ~0x8 | (visible ? 0 : 8));
        return this;
    }

    @Override
    public MenuItemBase setContentDescriptionInternal(CharSequence contentDescription) {
        this.contentDescription = contentDescription;
        return this;
    }

    public MenuItemBase setShowAsActionInt(int actionFlags) {
        setShowAsAction(actionFlags);
        return this;
    }
}
