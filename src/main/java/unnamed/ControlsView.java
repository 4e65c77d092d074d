/*
 * View contract that is itself a Presenter over MapControlsListener and also handles the main
 * toolbar, severes toolbar and touch tools callbacks, with setters for display states such as
 * muted, loading, buffering, paused and fullscreen.
 */
package unnamed;

/**
 * Controls view interface.
 */
public interface ControlsView extends Presenter<MapControlsListener>, MainToolbarListener,
        SeveresToolbarListener, TouchToolsListener {

    /**
     * Receives the animation bar's listener.
     */
    void setListener(AnimationBarPresenter.AnimationListener listener);

    void setVisible(boolean visible);

    void setProgress(int progress);

    /**
     * Shows or hides the given product model on the controls.
     */
    void showProduct(ProductModel product);

    void hideProduct(ProductModel product);

    void reset();

    void setMuted(boolean muted);

    void setLoading(boolean loading);

    void setBuffering(boolean buffering);

    void setFullscreen(boolean fullScreen);

    void setSeekable(boolean seekable);

    void setPaused(boolean paused);

    void setReplayable(boolean replayable);

    void setControlsShown(boolean controlsShown);

    void setHighlighted(boolean highlighted);

    void setSelected(boolean selected);

    void setError(boolean error);

    void setClickable(boolean clickable);

    void setEnabled(boolean enabled);

    /**
     * Returns the Screen tied to this view.
     */
    Screen getController();
}
