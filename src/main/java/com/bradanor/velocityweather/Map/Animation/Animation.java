package com.bradanor.velocityweather.Map.Animation;

import java.util.Date;
import java.util.List;

/**
 * Base class for animation frames source.
 */

public abstract class Animation {
    /**
     * Delivers the time instances requested by requestTimeInstances(LoadTimeInstancesCallback)
     */
    public interface LoadTimeInstancesCallback {
        /**
         * Called once per request; the controller waits for exactly one of these two calls from
         * each animation, so an animation must never call both or neither.
         */
        void onTimeInstancesLoaded(Animation animation, List<Date> timeInstances);

        void onDataNotAvailable();
    }

    /**
     * Notifies about the progress with which frames are loading
     */
    public interface OnFrameLoadedListener {
        void onFrameLoaded(Animation animation, int loadedFramesCount, int allFramesCount);
    }

    /**
     * Indicating the minimal step with which the time line of an animated data set is supported
     * @return the minimal step (in minutes)
     */
    public abstract float getTimestep();

    /**
     * Requests the time instances available for this animation.
     * @param callback - receives the time instances or a notification that no data is available
     */
    public abstract void requestTimeInstances(LoadTimeInstancesCallback callback);

    /**
     * The controller only advances the timeline when every animation reports true for the current
     * time.
     */
    public abstract boolean isFrameExist(Date date);

    public abstract void startAnimation();

    public abstract void cancelAnimation();

    public abstract void prepareAnimation();

    public abstract void updateFrame(Date currentTime);

    /**
     * Returns the number of frames this animation will report through the listener; the controller
     * waits until the combined reported count matches the combined total.
     */
    public abstract int prepareFrames(List<Date> times, OnFrameLoadedListener listener);
}
