/*
 * Holds the animation bar's state, date and progress, and mirrors each change onto the attached
 * view. It also forwards user input from that view to a single registered listener. While no view
 * is attached, the setters only update the fields; attaching a view pushes all three values to it
 * at once. Play and pause clicks only report the requested state to the listener, so the displayed
 * state changes only when setState is called.
 */
package com.bradanor.velocityweather.UI.Animation;

import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.Date;

public class AnimationBar implements AnimationBarContracts.IAnimationBarPresenter {
    /**
     * Null until setState is first called; a view attached before then is sent null, which
     * BaseAnimationBarView shows the same way as STOPPED.
     */
    public AnimationBarState mAnimationBarState;
    public Date mDate;
    public int mProgress;
    public AnimationBarContracts.IAnimationBarView view;
    public AnimationBarListener listener;

    public enum AnimationBarState {
        PLAYING,
        PAUSED,
        STOPPED
    }

    public AnimationBarState getAnimationBarState() {
        return mAnimationBarState;
    }

    public Date getDate() {
        return mDate;
    }

    public int getProgress() {
        return mProgress;
    }

    public void onNowButtonClick() {
        if (listener == null) return;

        listener.onNowButtonClick();
    }

    public void onPauseButtonClick() {
        if (listener == null) return;

        listener.onStateButtonClick(AnimationBarState.PAUSED);
    }

    public void onPlayButtonClick() {
        if (listener == null) return;

        listener.onStateButtonClick(AnimationBarState.PLAYING);
    }

    public void onProgressChanged(int progress) {
        if (listener == null) return;

        listener.onAnimationProgressChanged(progress);
    }

    /**
     * Called when a seek drag begins; unlike the play and pause buttons, this pauses directly
     * through setState instead of only notifying the listener.
     */
    public void onStartProgressChanged() {
        setState(AnimationBarState.PAUSED);
    }

    public void onViewAttached(AnimationBarContracts.IAnimationBarView view) {
        this.view = view;
        this.view.showDate(mDate);
        this.view.showProgress(mProgress);
        this.view.showState(mAnimationBarState);
    }

    public void onViewDetached() {
        view = null;
    }

    public void removeOnAnimationBarListener() {
        listener = null;
    }

    public void setDate(Date date) {
        mDate = date;

        if (view == null) return;
        view.showDate(mDate);
    }

    /**
     * Only one listener is kept, so a new one replaces the old; null is rejected, so clearing goes
     * through removeOnAnimationBarListener.
     */
    public void setOnAnimationBarListener(AnimationBarListener listener) {
        Preconditions.checkNotNull(listener, "listener cannot be null!");
        this.listener = listener;
    }

    public void setProgress(int progress) {
        mProgress = progress;

        if (view == null) return;
        view.showProgress(mProgress);
    }

    public void setState(AnimationBarState state) {
        mAnimationBarState = state;

        if (view == null) return;
        view.showState(mAnimationBarState);
    }

    public interface AnimationBarListener {
        void onAnimationProgressChanged(int progress);

        void onNowButtonClick();

        void onStateButtonClick(AnimationBarState state);
    }
}
