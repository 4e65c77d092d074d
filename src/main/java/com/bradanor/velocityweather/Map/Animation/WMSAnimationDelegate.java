package com.bradanor.velocityweather.Map.Animation;

import android.graphics.Bitmap;

import com.bradanor.velocityweather.Utilities.MapHelper;

/**
 * Shows the frames of a {@link WMSAnimation}.
 */
public interface WMSAnimationDelegate {
    /**
     * The rect fixes the area and image size that the frames that follow cover.
     */
    void prepareAnimation(MapHelper.WMSMapRect mapRect);

    void startAnimation();

    /** The bitmap is null when the frame for the time is not cached. */
    void updateFrame(Animation animation, Bitmap bitmap);

    /**
     * Ends the playback begun by startAnimation.
     */
    void stopAnimation();
}
