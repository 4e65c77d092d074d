/*
 * Applies compat button drawables and button tint to the CompoundButton it is bound to.
 * loadFromAttributes reads the styled attributes once, preferring a buttonCompat drawable over
 * android:button, and passes any tint list or mode to CompoundButtonCompat. Each tint setter
 * stores its value, marks it as set and re-runs applyButtonTint. applyButtonTint wraps the current
 * button drawable, applies only the parts marked as set, and puts the wrapped drawable back on the
 * button.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class AppCompatCompoundButtonHelper {
    public final CompoundButton compoundButton;
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    /**
     * The two flags record that a value was set, so a tint list or mode of null set on purpose is
     * still applied, while a part never set leaves the drawable untouched.
     */
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;
    public boolean skipNextApply;

    public AppCompatCompoundButtonHelper(CompoundButton compoundButton) {
        this.compoundButton = compoundButton;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(this.compoundButton.getContext(), attrs, Styleable.CompoundButton, defStyleAttr, 0);
        ViewCompat.saveAttributeDataForStyleable(this.compoundButton, this.compoundButton.getContext(), Styleable.CompoundButton, attrs, a.getWrappedTypedArray(), defStyleAttr, 0);

        try {
            boolean buttonDrawableLoaded = false;
            if (a.hasValue(Styleable.CompoundButton_buttonCompat)) {
                int resourceId = a.getResourceId(Styleable.CompoundButton_buttonCompat, 0);
                if (resourceId != 0) {
                    try {
                        // A missing resource throws NotFoundException, so buttonDrawableLoaded
                        // stays false and android:button is tried next.
                        this.compoundButton.setButtonDrawable(TintListLoader.loadDrawable(this.compoundButton.getContext(), resourceId));
                        buttonDrawableLoaded = true;
                    } catch (Resources.NotFoundException e) {
                        // falls back to android:button below
                    }
                }
            }

            if (!buttonDrawableLoaded && a.hasValue(Styleable.CompoundButton_android_button)) {
                int resourceId = a.getResourceId(Styleable.CompoundButton_android_button, 0);
                if (resourceId != 0) {
                    this.compoundButton.setButtonDrawable(TintListLoader.loadDrawable(this.compoundButton.getContext(), resourceId));
                }
            }

            if (a.hasValue(Styleable.CompoundButton_buttonTint)) {
                CompoundButtonCompat.setButtonTintList(this.compoundButton, a.getColorStateList(Styleable.CompoundButton_buttonTint));
            }

            if (a.hasValue(Styleable.CompoundButton_buttonTintMode)) {
                CompoundButtonCompat.setButtonTintMode(this.compoundButton, DrawableUtils.parseTintMode(a.getInt(Styleable.CompoundButton_buttonTintMode, -1), null));
            }
        } finally {
            // Recycling in finally returns the typed array even when a drawable load throws.
            a.recycle();
        }
    }

    public int getCompoundPaddingLeft(int superValue) {
        int ret = superValue;
        // Below API 17 the button drawable's width is added; a super value of 10 with a drawable
        // 32 pixels wide gives 42. From API 17 on the super value is returned unchanged.
        if (Build.VERSION.SDK_INT < 17) {
            Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(this.compoundButton);
            if (buttonDrawable != null) {
                ret += buttonDrawable.getIntrinsicWidth();
            }
        }

        return ret;
    }

    public void setButtonTintList(ColorStateList tint) {
        this.buttonTintList = tint;
        this.hasButtonTint = true;
        this.applyButtonTint();
    }

    public ColorStateList getButtonTintList() {
        return this.buttonTintList;
    }

    public void setButtonTintMode(PorterDuff.Mode tintMode) {
        this.buttonTintMode = tintMode;
        this.hasButtonTintMode = true;
        this.applyButtonTint();
    }

    public PorterDuff.Mode getButtonTintMode() {
        return this.buttonTintMode;
    }

    /**
     * Calls alternate: when the flag is clear, a call sets it and applies the tint, and the next
     * call only clears it. applyButtonTint itself never reads the flag.
     */
    public void toggleSkipApply() {
        if (this.skipNextApply) {
            this.skipNextApply = false;
        } else {
            this.skipNextApply = true;
            this.applyButtonTint();
        }

    }

    public void applyButtonTint() {
        Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(this.compoundButton);
        // Nothing is done without a drawable, or when neither tint part was ever set, so an
        // untinted button keeps its own drawable.
        if (buttonDrawable != null && (this.hasButtonTint || this.hasButtonTintMode)) {
            // mutate keeps the tint from reaching other drawables that share the same constant
            // state.
            buttonDrawable = DrawableCompat.wrap(buttonDrawable).mutate();
            if (this.hasButtonTint) {
                DrawableCompat.setTintList(buttonDrawable, this.buttonTintList);
            }

            if (this.hasButtonTintMode) {
                DrawableCompat.setTintMode(buttonDrawable, this.buttonTintMode);
            }

            // The wrapped drawable is given the button's current drawable state so it shows the
            // right checked or pressed look at once.
            if (buttonDrawable.isStateful()) {
                buttonDrawable.setState(this.compoundButton.getDrawableState());
            }

            this.compoundButton.setButtonDrawable(buttonDrawable);
        }

    }
}
