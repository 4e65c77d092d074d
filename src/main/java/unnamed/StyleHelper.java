package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * Each static helper takes an optional instance; when it is null, theme defaults are used.
 */
public class StyleHelper {
    /**
     * Resolves the theme color from the given attribute, falling back to the given color resource, when no helper is given.
     */
    public static int resolveColor(StyleHelper helper, Context ctx, int color, int defaultThemeColor) {
        if (helper != null) {
            helper.getColorValue(ctx, color, defaultThemeColor);
            throw null;
        }
        // The theme attribute is tried first, with the color resource as fallback.
        return ViewHelper.resolveThemeColor(ctx, color, defaultThemeColor);
    }

    /**
     * Sets the given drawable's color to transparent when no helper is given.
     */
    public static void applyBackground(StyleHelper helper, Context ctx, GradientDrawable drawable) {
        // A null drawable is ignored whether or not a helper is given.
        if (helper != null && drawable != null) {
            helper.applyToBackground(ctx, drawable);
            throw null;
        } else if (drawable != null) {
            // A color value of 0 is fully transparent in ARGB.
            drawable.setColor(0);
        }
    }

    /**
     * Applies the text color to the given TextView when no helper is given.
     */
    public static void applyTextColor(StyleHelper helper, TextView textView, ColorStateList color) {
        // A null TextView is ignored whether or not a helper is given.
        if (helper != null && textView != null) {
            helper.applyToText(textView, color);
            throw null;
        } else if (textView != null) {
            // The color state list is set directly and replaces any earlier text color.
            textView.setTextColor(color);
        }
    }

    // Always throws.
    public int getColorValue(Context ctx, int color, int defaultThemeColor) {
        throw null;
    }

    // Always throws.
    public void applyToBackground(Context ctx, GradientDrawable drawable) {
        throw null;
    }

    // Always throws.
    public void applyToText(TextView view, ColorStateList color) {
        throw null;
    }
}
