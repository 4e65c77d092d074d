/*
 * TimerTask that dismisses a dialog, stops its Timer and then runs an optional callback.
 */
package unnamed;

import android.app.AlertDialog;

import java.util.Timer;
import java.util.TimerTask;

public final class DialogDismissTask
extends TimerTask {
    public final Timer timer;
    public final AlertDialog dialog;
    public final DismissCallback callback;

    public DialogDismissTask(AlertDialog alertDialog, Timer timer, DismissCallback callback) {
        this.dialog = alertDialog;
        this.timer = timer;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
        // Cancelling the timer stops any later runs of this task or others scheduled on the same
        // Timer.
        this.timer.cancel();
        DismissCallback callback = this.callback;
        // The callback may be null, in which case only the dismissal happens.
        if (callback != null) {
            callback.onDismissed();
        }
    }
}
