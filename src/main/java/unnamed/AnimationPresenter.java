package unnamed;

/**
 * What the animation bar reports: play, pause, now, and the user moving the seek bar.
 */
public interface AnimationPresenter {

    void start();

    void onPlayButtonClick();

    void onPauseButtonClick();

    void onNowButtonClick();

    /**
     * Comes when a drag starts, before its onProgressChanged calls.
     */
    void onStartProgressChanged();

    void onProgressChanged(int progress);
}
