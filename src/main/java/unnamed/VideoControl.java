/*
 * Binder interface for video playback. It reads aspect ratio, duration, current time and playback
 * state, manages lifecycle callbacks and mute, and issues play, pause and stop.
 */
package unnamed;

import android.os.IInterface;

public interface VideoControl extends IInterface {

    float getAspectRatio();
    VideoLifecycleListener getVideoLifecycleCallbacks();
    void setVideoLifecycleCallbacks(VideoLifecycleListener lifecycleCallbacks);
    boolean hasVideoContent();
    int getPlaybackState();
    float getDuration();
    float getCurrentTime();
    boolean isCustomControlsEnabled();
    boolean isMuted();
    void setMuted(boolean value);
    void play();
    void pause();
    void stop();
}
