/*
 * Binder-style interface with a single no-argument callback, onCallback.
 */
package unnamed;

import android.os.IInterface;

public interface ActivityCallback extends IInterface {
  void onCallback();
}
