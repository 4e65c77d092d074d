package unnamed;

import java.util.Date;

/**
 * The animation bar: shows the frame's date, the progress and the playback state.
 */
public interface AnimationView {

    void setPresenter(AnimationPresenter presenter);

    void showDate(Date date);

    void showProgress(int progress);

    /**
     * Shows play or pause to match the status.
     */
    void showPlaybackState(PlaybackState.Status state);
}
