/*
 * Pairs a presenter, which receives the bar's button clicks and slider changes, with a view that
 * only shows the date, progress and state it is given.
 */
package com.bradanor.velocityweather.UI.Animation;

import java.util.Date;

/**
 * Ties the animation bar presenter and its view together.
 */
public interface AnimationBarContracts {
    interface IAnimationBarPresenter {
        void onNowButtonClick();

        void onPauseButtonClick();

        void onPlayButtonClick();

        void onProgressChanged(int progress);

        void onStartProgressChanged();

        /**
         * Gives the presenter the view to update until onViewDetached.
         */
        void onViewAttached(IAnimationBarView view);

        void onViewDetached();
    }

    interface IAnimationBarView {
        void showDate(Date date);

        void showProgress(int progress);

        void showState(AnimationBar.AnimationBarState state);
    }
}
