/*
 * Binder interface for shown, hidden, closed and event notifications.
 */
package unnamed;

import android.os.IInterface;

public interface DisplayCallbacks extends IInterface {

    void notifyShown();
    void notifyHidden();
    void notifyClosed();
    void notifyEvent(EventData event);
}
