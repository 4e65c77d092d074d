/*
 * Binder interface for controlling a player: mute, resume, pause, destroy and release.
 */
package unnamed;

import android.os.IInterface;

public interface PlayerInterface extends IInterface {
    void setMuted(boolean muted);

    void resume();

    void pause();

    void destroy();

    void release();
}
