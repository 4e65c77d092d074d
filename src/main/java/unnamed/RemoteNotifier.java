/*
 * Binder interface with a single notification callback that takes no arguments.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteNotifier extends IInterface {
    void onNotified();
}
