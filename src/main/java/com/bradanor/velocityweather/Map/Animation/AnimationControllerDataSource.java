package com.bradanor.velocityweather.Map.Animation;

import java.util.List;

/**
 * Supplies the animations an {@link AnimationController} plays; asked again on every prepare.
 */
public interface AnimationControllerDataSource {
    /**
     * Asked on each prepare, so the list may differ from one run to the next.
     */
    List<Animation> getAnimations(AnimationController controller);
}
