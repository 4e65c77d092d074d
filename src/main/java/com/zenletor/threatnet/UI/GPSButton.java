/*
 * ImageButton that keeps an integer state and adds a matching custom drawable state, so a
 * state-list drawable can choose its icon. State 0 is following, 1 is compass and 2 is disabled;
 * any other value adds no custom state. setState stores the value and asks the view to rebuild its
 * drawable state. The listener interface and its setter are empty.
 */
package com.zenletor.threatnet.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.zenletor.threatnet.R;

public final class GPSButton extends ImageButton {

    //region Static constants

    public static final int[] FOLLOWING_STATE = {R.attr.state_following};
    public static final int[] COMPASS_STATE = {R.attr.state_compass};
    public static final int[] DISABLED_STATE = {R.attr.state_disabled};

    //endregion

    //region Child types

    public interface OnGPSButtonStateChangeListener {

    }

    //endregion

    //region Properties

    public int state;

    //endregion

    //region Constructors

    public GPSButton(Context context) {
        super(context);
        // Every constructor starts the button in state 2, the disabled drawable state.
        state = 2;
    }

    public GPSButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = 2;
    }

    public GPSButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        state = 2;
    }

    public GPSButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        state = 2;
    }

    //endregion

    //region Accessors

    public int getState() {
        return state;
    }

    //endregion

    //region Override methods

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // This reserves room beyond the caller's request for the merged custom attribute; each
        // branch adds at most one entry.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);

        if (state == 0)
            mergeDrawableStates(drawableState, FOLLOWING_STATE);
        else if (state == 1)
            mergeDrawableStates(drawableState, COMPASS_STATE);
        else if (state == 2)
            mergeDrawableStates(drawableState, DISABLED_STATE);
        return drawableState;
    }

    //endregion

    //region Public methods

    public void setOnGPSButtonStateChangeListener(OnGPSButtonStateChangeListener listener) {

    }

    public void setState(int state) {
        this.state = state;
        // refreshDrawableState reruns onCreateDrawableState, so the icon changes immediately.
        refreshDrawableState();
    }

    //endregion

}
