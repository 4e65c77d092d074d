package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The bottom sheet that shows a callout for a map item: a title, an icon and an info view.
 */
public interface BottomSheet {

    /**
     * The presenter drives the sheet through this behavior's state.
     */
    BottomSheetBehavior getBehavior();

    void setPresenter(BottomSheetPresenter presenter);

    void showBitmapContent(String title, Bitmap icon, View info);

    void showDrawableContent(String title, Drawable icon, View info);

    /**
     * Shows a waiting state in place of a callout.
     */
    void showLoading();
}
