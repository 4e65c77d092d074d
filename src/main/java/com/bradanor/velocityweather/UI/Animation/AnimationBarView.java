/*
 * Concrete animation bar widget that owns its own AnimationBar presenter, created with the view.
 * It returns that presenter from getPresenter, so the base class's attach, detach and input events
 * all reach this one instance.
 */
package com.bradanor.velocityweather.UI.Animation;

import android.content.Context;
import android.util.AttributeSet;

public class AnimationBarView extends BaseAnimationBarView {
    public AnimationBar animationBar = new AnimationBar();

    public AnimationBarView(Context context) {
        super(context);
    }

    public AnimationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AnimationBar getAnimationBar() {
        return animationBar;
    }

    public AnimationBarContracts.IAnimationBarPresenter getPresenter() {
        return animationBar;
    }
}
