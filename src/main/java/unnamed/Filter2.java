/*
 * Callback for a playback source being prepared, failing with event data, or finishing.
 */
package unnamed;

public interface Filter2 {
    void onPrepared(PlaybackSource mediaPlayer);

    void onError(EventData event);

    void onFinished();
}
