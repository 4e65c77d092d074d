/*
 * Callback interface for remote completion, event data and text messages.
 */
package unnamed;

import android.os.IInterface;

public interface IRemoteListener extends IInterface {
    void onComplete();

    void notifyEvent(EventData data);

    void notifyMessage(String message);
}
