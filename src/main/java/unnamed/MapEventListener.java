package unnamed;

import java.util.Date;

/**
 * Hears what happens on the map: loading, animation, clicks and the features tapped.
 */
public interface MapEventListener extends MapEventDispatcher, WeatherController {
    void onMapLoaded();

    void onMapDetached();

    void onFrameChanged(Date date, int frame);

    void onAnimationStarted();

    void onAnimationStopped();

    /**
     * A tap on the map itself, apart from the feature taps inherited from MapEventDispatcher.
     */
    void onMapClicked();
}
