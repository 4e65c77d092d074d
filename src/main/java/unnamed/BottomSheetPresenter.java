package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Shows callouts in a bottom sheet: the sheet starts hidden, opens expanded with each callout, and
 * a click on it folds it to its peek height or opens it again.
 */
public class BottomSheetPresenter {

    public BottomSheet sheet;
    /**
     * Whether the sheet was showing a callout when pause hid it, so that resume opens it again.
     */
    public boolean reopenOnResume;

    public BottomSheetPresenter(BottomSheet sheet) {
        this.sheet = sheet;
        sheet.setPresenter(this);
        BottomSheetBehavior behavior = sheet.getBehavior();
        // Hideable comes first: the behavior accepts the hidden state only when it is hideable.
        behavior.setHideable(true);
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public void showBitmapTooltip(String title, Bitmap icon, View info) {
        sheet.showBitmapContent(title, icon, info);
        open();
    }

    public void showDrawableTooltip(String title, Drawable icon, View info) {
        sheet.showDrawableContent(title, icon, info);
        open();
    }

    public void onBottomSheetClick() {
        BottomSheetBehavior behavior = sheet.getBehavior();
        // Any state but expanded, collapsed or settling for example, goes to expanded.
        behavior.setState(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                ? BottomSheetBehavior.STATE_COLLAPSED
                : BottomSheetBehavior.STATE_EXPANDED);
    }

    public void pause() {
        BottomSheetBehavior behavior = sheet.getBehavior();
        // A collapsed sheet counts as showing, so resume opens it expanded.
        reopenOnResume = behavior.getState() != BottomSheetBehavior.STATE_HIDDEN;
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public void resume() {
        // The flag holds until the next pause, so each resume before then opens the sheet again.
        if (reopenOnResume) {
            open();
        }
    }

    public final void open() {
        // Always expands, whether the sheet was hidden or collapsed.
        sheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
