/*
 * Runnable that reports a failed ad load, with code 1, to the listener that an AdListenerHolder
 * holds.
 */
package unnamed;

import android.os.RemoteException;

public final class AdFailureNotifier implements Runnable {
    public final AdListenerHolder adListenerHolder;

    public AdFailureNotifier(AdListenerHolder adListenerHolder) {
        this.adListenerHolder = adListenerHolder;
    }

    @Override
    public final void run() {
        // With no listener nothing happens, and a RemoteException is only logged, never rethrown.
        if (AdListenerHolder.getAdListener(this.adListenerHolder) != null) {
            try {
                AdListenerHolder.getAdListener(this.adListenerHolder).onAdFailedToLoad(1);
            } catch (RemoteException e) {
                AdLog.error("Could not notify onAdFailedToLoad event.", e);
            }
        }
    }
}
