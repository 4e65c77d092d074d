/*
 * Builds a two-state button background from a style. It loads one shape drawable from the style's
 * resource, makes a separate copy for the pressed state, tints each one, and can round both the
 * same way.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

public class ButtonBackgroundFactory {
    
    public ButtonStyle shape;

    public ButtonBackgroundFactory(final ButtonStyle shape) {
        this.shape = shape;
    }
    
    public StateListDrawable createBackground(Context context) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The resource must be a shape drawable, or this cast throws ClassCastException.
        GradientDrawable normalDrawable = (GradientDrawable) ResourceDrawables.getDrawable(context, shape.getBackgroundResId());
        // The copy is mutated so that tinting and rounding it leave the normal drawable, which was
        // loaded from the same constant state, unchanged.
        GradientDrawable pressedDrawable = (GradientDrawable) normalDrawable.getConstantState().newDrawable().mutate();
        DrawableTinter.tint(shape.getColor(), context, normalDrawable);
        // The pressed state falls back to the normal colour.
        DrawableTinter.tint(shape.getPressedColor() == null ? shape.getColor() : shape.getPressedColor(), context, pressedDrawable);

        // With no radius in the style, both drawables keep the corners defined in the resource.
        if(shape.getCornerRadius() != null) {
            normalDrawable.setCornerRadius(shape.getCornerRadius().toPixels(context));
            pressedDrawable.setCornerRadius(shape.getCornerRadius().toPixels(context));
        }

        // The pressed entry must come before the wildcard, because a state list uses the first
        // entry that matches and the wildcard matches every state.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(StateSet.WILD_CARD, normalDrawable);
        return stateListDrawable;
    }
}
