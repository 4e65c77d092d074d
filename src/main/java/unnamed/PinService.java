/*
 * Declares three callbacks: one taking a string, one an EventData, one none.
 */
package unnamed;

import android.os.IInterface;

public interface PinService extends IInterface {
    void onMessage(String str);

    void onResult(EventData dataHolder);

    void onDone();
}
