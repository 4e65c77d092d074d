package unnamed;

import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.Date;

/**
 * Drives the animation bar: keeps the playback state, frame and date it shows, tells the map to
 * play or pause, and hands seeks and the now button to the callback.
 */
public class AnimationBarPresenter implements AnimationPresenter {
    public final AnimationView view;

    public AnimationListener listener;
    public AnimationCallback callback;

    /**
     * A new bar shows stopped until a status is set.
     */
    public PlaybackState.Status status = PlaybackState.Status.STOPPED;
    public int frame;
    public Date date;

    public AnimationBarPresenter(AnimationView view) {
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        // The presenter and the view refer to each other; registering here gives the view its
        // presenter as soon as it exists.
        this.view.setPresenter(this);
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void setCallback(AnimationCallback callback) {
        this.callback = callback;
    }

    /**
     * The setters update the view only, never the listener or callback, so the map reporting its
     * own state starts no loop.
     */
    public void setAnimationFrame(int frame) {
        this.frame = frame;
        view.showProgress(frame);
    }

    public void setDate(Date date) {
        this.date = date;
        view.showDate(date);
    }

    public void setStatus(PlaybackState.Status status) {
        this.status = status;
        view.showPlaybackState(status);
    }

    /**
     * Shows the held state again, for a view made anew; date is null until setDate is called.
     */
    @Override
    public void start() {
        view.showPlaybackState(status);
        view.showProgress(frame);
        view.showDate(date);
    }

    @Override
    public void onPlayButtonClick() {
        // The status is shown even when no listener is set, so the bar can show playing while the
        // map is not told.
        setStatus(PlaybackState.Status.PLAYING);
        if (listener != null) {
            listener.play();
        }
    }

    @Override
    public void onPauseButtonClick() {
        setStatus(PlaybackState.Status.PAUSED);
        if (listener != null) {
            listener.pause();
        }
    }

    /**
     * Dragging the seek bar pauses a playing animation, so the map stays on the chosen frame.
     */
    @Override
    public void onStartProgressChanged() {
        // A paused or stopped animation is left alone.
        if (status == PlaybackState.Status.PLAYING) {
            onPauseButtonClick();
        }
    }

    @Override
    public void onProgressChanged(int progress) {
        // The seek bar already shows the progress, so only the frame is stored; the callback moves
        // the map.
        frame = progress;
        if (callback != null) {
            callback.onAnimationProgressChanged(progress);
        }
    }

    @Override
    public void onNowButtonClick() {
        if (callback != null) {
            callback.onNowButtonClick();
        }
    }

    /**
     * The map side: its animation, the products, radars and touch tools shown on it.
     */
    public interface AnimationListener {
        void play();

        void pause();

        void stop();

        /** Shows the animation's frame at the progress, 0 (first) to 100 (last). */
        void setFrame(int progress);

        /** Goes back to the current (live) picture. */
        void reset();

        void addProduct(ProductModel product);

        void removeProduct(ProductModel product);

        void showRadars();

        void hideRadars();

        void selectDistanceTool();

        void selectTapTool();

        void selectTelestrationTool();

        void dismissMapTool();
    }

    /**
     * The menu: the user asked for the current picture, or moved the seek bar.
     */
    public interface AnimationCallback {
        void onNowButtonClick();

        void onAnimationProgressChanged(int progress);
    }
}
