/*
 * Declares what the controls presenter can ask of the map menu: adding, removing and clearing
 * legends, showing and hiding each toolbar panel and asking whether it is visible, setting the
 * selected state of tool and severe-layer buttons, and driving the animation bar's state, listener
 * and time.
 */
package unnamed;

import java.util.Date;
import java.util.Set;

/**
 * The map menu as its controls presenter sees it: the toolbars, the panels they open, the legends
 * bar and the animation bar.
 */
public interface MapControlsListener {

    /**
     * Takes three strings, while removeLegend takes only the product code, so the code is the one
     * value shared by both calls.
     */
    void onLegendAdded(String displayName, String productCode, String productConfig);

    void removeLegend(String productCode);

    void clearLegends();

    /**
     * The five is... methods are the only ones here that return a value; every other method is a
     * void command to the view.
     */
    boolean isLegendsShown();

    void hideMainToolbarView();

    void showMainToolbarView();

    void showProducts();

    void hideProducts();

    void showSeveres();

    void hideSeveresView();

    void showTouchTools();

    void hideTouchToolsView();

    void showAnimationBar();

    void hideAnimationBarView();

    void hideLegendsView();

    void showLegendsIfAllowed();

    boolean isTouchToolsVisible();

    boolean isSeveresVisible();

    boolean isProductChooserVisible();

    boolean isAnimationBarVisible();

    void setPointQuerySelected(boolean selected);

    void setTelestrationSelected(boolean selected);

    void setDistanceSelected(boolean selected);

    void setLightningsSelected(boolean selected);

    void setVectorsSelected(boolean selected);

    void setCriticalsSelected(boolean selected);

    void setLocalStormsSelected(boolean selected);

    void setNwsAlertsSelected(boolean selected);

    void setNwsWarningsSelected(boolean selected);

    void setControlsVisible(boolean visible);

    /**
     * Both setControlsListener and setAnimationListener take the same
     * AnimationBarPresenter.AnimationListener type.
     */
    void setControlsListener(AnimationBarPresenter.AnimationListener listener);

    void setControlsEnabled(boolean enabled);

    void setFullscreen(boolean fullscreen);

    /**
     * Takes the whole set of chosen product codes in one call rather than one code per call.
     */
    void onProductsSelected(Set<String> productCodes);

    void setSeekable(boolean seekable);

    void setReplayable(boolean replayable);

    void setSelected(boolean selected);

    void setPaused(boolean paused);

    void setMuted(boolean muted);

    void setError(boolean error);

    void setBuffering(boolean buffering);

    void setLoading(boolean loading);

    void setControlsShown(boolean shown);

    void setHighlighted(boolean highlighted);

    void setClickable(boolean clickable);

    /**
     * Hands over both the frame's time and its integer position in the animation.
     */
    void onTimeChanged(Date date, int frame);

    void clearProductSelections();

    void setAnimationListener(AnimationBarPresenter.AnimationListener listener);

    /**
     * Takes the Status type nested in PlaybackState, not a boolean like the setters above.
     */
    void setPlaybackState(PlaybackState.Status status);
}
