/*
 * Lists the map controller's callbacks. Only updateProductIndicators is abstract; the other five
 * have empty default bodies, so an implementer overrides just the events it needs.
 */
package unnamed;

import com.bradanor.velocityweather.UI.Animation.AnimationBar;

import java.util.Date;

/**
 * Hears the map controller's overlay, camera and animation changes.
 */
public interface MapOverlayListener {
    void updateProductIndicators();

    default void refreshLegend() {
    }

    default void onMapShown() {
    }

    default void centerOnCurrentLocation() {
    }

    default void updateAnimationFrame(Date date, int position) {
    }

    default void setAnimationBarState(AnimationBar.AnimationBarState state) {
    }
}
