package com.bradanor.velocityweather.Map.Animation;

import java.util.Date;

/**
 * Receives the state changes and progress of an {@link AnimationController}, on the main thread.
 */
public interface AnimationControllerListener {
    /**
     * The first state change of a run; start and stop follow it.
     */
    void onAnimationPrepare(AnimationController controller);

    void onAnimationStart(AnimationController controller);

    void onAnimationStop(AnimationController controller);

    void onAnimationProgressChanged(AnimationController controller, Date time, int progress);

    void onAnimationLoadingStart(AnimationController controller);

    /**
     * loadedFrames of allFrames are ready; reported between loading start and loading finish.
     */
    void onAnimationLoadingProgressChanged(AnimationController controller, int loadedFrames, int allFrames);

    void onAnimationLoadingFinish(AnimationController controller);
}
