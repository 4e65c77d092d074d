/*
 * State-list drawable that tints its content with one of two colors, depending on whether the
 * selected state is present. The constructors register a selected entry and a default entry,
 * either sharing one mutated drawable or using two separate ones. onStateChange then applies a
 * SRC_IN color filter with the matching color before StateListDrawable handles the state.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

@SuppressLint("InlinedApi")
public class TwoColorStateDrawable extends StateListDrawable {

    public int normalColor;
    public int selectedColor;

    public TwoColorStateDrawable(Drawable drawable, int normalColor, int selectedColor) {
        // mutate gives this drawable its own state, so the color filter does not spread to other
        // users of the same resource.
        drawable = drawable.mutate();
        // The selected entry must be added before the empty catch-all, because StateListDrawable
        // picks the first state set that matches.
        addState(new int[] {android.R.attr.state_selected}, drawable);
        addState(new int[] {}, drawable);

        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    public TwoColorStateDrawable(Drawable stateNormal, Drawable stateSelected, int normalColor, int selectedColor) {
        stateNormal = stateNormal.mutate();
        stateSelected = stateSelected.mutate();
        addState(new int[] {android.R.attr.state_selected}, stateSelected);
        addState(new int[] {}, stateNormal);

        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    @Override
    public boolean isStateful() {
        // Reports itself as stateful so that views pass state changes on to it.
        return true;
    }

    @Override
    public boolean onStateChange(int[] states) {
        boolean selected = false;

        // For example, states {pressed, selected} pick selectedColor, while {pressed} alone picks
        // normalColor.
        for (int state : states) {
            if (state == android.R.attr.state_selected) {
                selected = true;
            }
        }

        int color = normalColor;
        if (selected) {
            color = selectedColor;
        }

        // The filter is applied on every state change, even when the selected state has not
        // changed, before the parent chooses its entry.
        super.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return super.onStateChange(states);
    }
}
