/*
 * Static helpers for drawer layout. They work out drawer width, build a selection color list and a
 * default avatar, and set padding from a shared vertical padding dimension.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

@SuppressLint("InlinedApi")
public class DrawerViewUtils {
    /**
     * The width is capped at the smaller of two values. For example, screen 1080 minus inset 168
     * gives 912. Compared with a dimension of 960, the drawer is 912 px wide.
     */
    public static int getDrawerWidth(Context ctx) {
        return Math.min(DisplayUtils.getWidth(ctx) - DisplayUtils.getInsetWidth(ctx), ctx.getResources().getDimensionPixelSize(DimenResources.material_drawer_width));
    }

    /**
     * ColorStateList takes the first state set that matches. The empty set matches every state, so
     * the selected entry must stay first, or selectedColor would never show.
     */
    public static ColorStateList createSelectedColors(int defaultColor, int selectedColor) {
        return new ColorStateList(new int[][] {
                new int[] { android.R.attr.state_selected },
                new int[0]
        }, new int[] {
                selectedColor,
                defaultColor
        });
    }

    /**
     * Builds a 56 dp person-icon avatar with 16 dp padding, using accent and primary colors from
     * resources.
     */
    public static Drawable createDefaultAvatar(Context context) {
        AvatarDrawable avatar = new AvatarDrawable(context, DrawerIconFont.MdfIcons.mdf_person);
        avatar.setColorRes(ColorResources.accent);
        avatar.setBackgroundColorRes(ColorResources.primary);
        avatar.setSizeDp(56);
        avatar.setPaddingDp(16);
        return avatar;
    }

    public static void setDefaultPadding(View view) {
        int px = view.getContext().getResources().getDimensionPixelSize(DimenResources.material_drawer_vertical_padding);
        view.setPadding(px, 0, px, 0);
    }

    /**
     * Only the start padding grows with level. With px 16 and level 2, start is 32 and end is 16.
     * Level 0 gives no start padding.
     */
    public static void setIndentPadding(View view, int level) {
        int px = view.getContext().getResources().getDimensionPixelSize(DimenResources.material_drawer_vertical_padding);
        int sdk = Build.VERSION.SDK_INT;

        // From API 17, relative padding puts the indent on the right in right-to-left layouts.
        if (sdk >= 17) {
            view.setPaddingRelative(level * px, 0, px, 0);
        } else {
            view.setPadding(level * px, 0, px, 0);
        }
    }

    public static boolean isTablet(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        Configuration config = ctx.getResources().getConfiguration();

        return metrics.widthPixels == metrics.heightPixels || config.smallestScreenWidthDp >= 600 ||
                metrics.widthPixels < metrics.heightPixels;
    }
}
