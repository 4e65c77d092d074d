package unnamed;

/**
 * Playback state of the map's animation.
 */
public final class PlaybackState {

    /**
     * The three states the map's animation can be in.
     */
    public enum Status {
        STOPPED,
        PLAYING,
        PAUSED
    }
}
