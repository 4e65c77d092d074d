package com.bradanor.velocityweather.Map;

import com.bradanor.velocityweather.Map.Animation.Animation;

/**
 * A layer whose data can be played over time. The weather map collects the animations of its
 * animation layers when an animation starts.
 */
public abstract class AnimationLayer extends Layer {

    /** Whether the layer offers an animation. */
    public boolean animated;

    /** The step between the layer's frames, in minutes. */
    public float timestep;

    /**
     * Returns a new animation over the layer's data for the current view, or null when the layer
     * cannot animate.
     */
    public abstract Animation getAnimation();
}
