/*
 * Constraint helper that listens to motion transitions and pushes a progress value to views:
 * either the ones it references or, when it references none, all non-helper siblings. Subclasses
 * act on each view by overriding applyToView; here it, the draw hooks and the transition callbacks
 * do nothing. init reads the onShow and onHide booleans from XML attributes.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public class MotionHelper extends ConstraintHelper implements TransitionListener {
    public float progress;
    public View[] helperViews;
    public boolean onShow;
    public boolean onHide;

    protected MotionHelper() {
        super(null);
    }

    public void drawDebug(Canvas canvas) {
    }

    public void drawHelper(Canvas canvas) {
    }

    public boolean isAnimationEnabled() {
        return false;
    }

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        if (attrs != null) {
            TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, Styleable.MotionHelper);
            int N = typedArray.getIndexCount();

            // Only attributes actually set in XML are visited, so a missing onShow or onHide keeps
            // its current value.
            for(int i = 0; i < N; ++i) {
                int attr = typedArray.getIndex(i);
                if (attr == Styleable.MotionHelper_onShow) {
                    this.onShow = typedArray.getBoolean(attr, this.onShow);
                } else if (attr == Styleable.MotionHelper_onHide) {
                    this.onHide = typedArray.getBoolean(attr, this.onHide);
                }
            }
            // The TypedArray must be recycled once reading is done, and nothing may be read from
            // it afterwards.
            typedArray.recycle();
        }

    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float transitionProgress) {

    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {

    }

    @Override
    public void onTransitionStart(MotionLayout motionLayout, int startId, int endId) {

    }

    public boolean isOnHide() {
        return onHide;
    }

    public boolean isOnShow() {
        return onShow;
    }

    public float getProgress() {
        return progress;
    }

    public void applyToView(View view, float progress) {
    }

    // Applies the progress to the referenced views, or to every sibling view when none are referenced.
    public void setProgress(float p_Progress) {
        progress = p_Progress;
        if (super.referencedIdCount > 0) {
            // The referenced views are fetched again from the parent on every call, which requires
            // the parent to be a ConstraintLayout.
            helperViews = this.getReferencedViews((ConstraintLayout) this.getParent());

            // The loop runs to referencedIdCount, so getReferencedViews must return at least that
            // many views.
            for (int i = 0; i < super.referencedIdCount; ++i) {
                this.applyToView(helperViews[i], p_Progress);
            }

        } else {
            ViewGroup par = (ViewGroup) this.getParent();
            int cnt = par.getChildCount();

            for (int i = 0; i < cnt; ++i) {
                View view = par.getChildAt(i);
                // Children that are MotionHelper instances, this one included, are left out, so
                // helpers never receive the progress.
                if (!(view instanceof MotionHelper)) {
                    this.applyToView(view, p_Progress);
                }
            }
        }

    }
}
