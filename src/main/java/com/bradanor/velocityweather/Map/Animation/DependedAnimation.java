package com.bradanor.velocityweather.Map.Animation;

import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Animation implementation for a dependent client.
 * This implementation does not independently perform any animated frames,
 * and can only interact with the client that provides the frames.
 */

public class DependedAnimation extends Animation {
    /**
     * Supplies the frames and their availability for a dependent animation.
     */
    public interface DependendAnimationDataSource {
        interface OnFrameLoadedListener {
            void onFrameLoaded(int loadedFramesCount, int allFramesCount);
        }

        void prepareFrames(List<Date> animationTimes, OnFrameLoadedListener callback);
        boolean isFrameExist(Date time);
    }

    /**
     * Receives the lifecycle events and the frame time to show.
     */
    public interface DependendAnimationDelegate {
        void startAnimation();
        void stopAnimation();
        void prepareAnimation();
        void updateFrame(Animation animation, Date time);
    }

    public final DependendAnimationDataSource dataSource;
    public final DependendAnimationDelegate delegate;

    /**
     * Creates a dependent animation
     * @param delegate a delegate implementation that receives the animation events
     * @param dataSource the data source that prepares the frames and reports whether a frame exists
     */
    public DependedAnimation(DependendAnimationDataSource dataSource, DependendAnimationDelegate delegate) {
        Preconditions.checkNotNull(dataSource);
        Preconditions.checkNotNull(delegate);

        this.dataSource = dataSource;
        this.delegate = delegate;
    }

    @Override
    public void startAnimation() {
        delegate.startAnimation();
    }

    @Override
    public void prepareAnimation() {
        delegate.prepareAnimation();
    }

    @Override
    public void updateFrame(Date currentTime) {
        delegate.updateFrame(this, currentTime);
    }

    @Override
    public int prepareFrames(List<Date> animationTimes, final OnFrameLoadedListener listener) {
        dataSource.prepareFrames(animationTimes, new DependendAnimationDataSource.OnFrameLoadedListener() {
            @Override
            public void onFrameLoaded(int loadedFramesCount, int allFramesCount) {
                listener.onFrameLoaded(DependedAnimation.this, loadedFramesCount, allFramesCount);
            }
        });
        // The frame count is the number of requested times, so the data source must report one
        // loaded frame for each time.
        return animationTimes.size();
    }

    @Override
    public float getTimestep() {
        // Returning 0 keeps this animation out of the timestep calculation.
        return 0;
    }

    @Override
    public void requestTimeInstances(LoadTimeInstancesCallback callback) {
        // Reports an empty list at once, so the dependent animation adds no times to the timeline
        // while still releasing the controller's latch.
        callback.onTimeInstancesLoaded(this, new ArrayList<>());
    }

    @Override
    public boolean isFrameExist(Date date) {
        return dataSource.isFrameExist(date);
    }

    @Override
    public void cancelAnimation() {
        // Cancelling only notifies the delegate.
        delegate.stopAnimation();
    }
}
