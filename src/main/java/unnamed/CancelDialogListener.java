/*
 * Handles a dialog being cancelled. It drops the pending request from the cache, records a dismiss
 * as a dialog click event when a click target is present, and then tells the optional dismiss
 * callback.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    /**
     * Cache keyed by request id; the entry for requestId is removed on cancel.
     */
    public final RequestCache handler;
    public final String requestId;
    public final ClickTarget listener;
    public final Activity activity;
    public final EventLogger eventLogger;
    public final DismissCallback callback;

    public CancelDialogListener(RequestCache cache, String rid, ClickTarget listener, Activity activity, EventLogger eventLogger, DismissCallback callback) {
        this.handler = cache;
        this.requestId = rid;
        this.listener = listener;
        this.activity = activity;
        this.eventLogger = eventLogger;
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        String requestId = this.requestId;
        ClickTarget onAdClosedCallback = this.listener;
        Activity activity = this.activity;
        RequestCache handler = this.handler;
        EventLogger eventLogger = this.eventLogger;

        // Removal does not depend on the click target, so the entry goes even when nothing is
        // logged.
        handler.remove(requestId);
        if (onAdClosedCallback != null) {
            // The event carries one extra field, dialog_action set to dismiss, under the
            // dialog_click event name.
            Map<String, String> result = new HashMap();
            result.put("dialog_action", "dismiss");
            DialogEvents.log(
                    activity,
                    onAdClosedCallback,
                    eventLogger,
                    handler,
                    requestId,
                    "dialog_click",
                    result
            );
        }
        // Runs last, after the cache and the event log have been updated; a null callback is
        // skipped.
        DismissCallback callback = this.callback;
        if (callback != null) {
            callback.onDismissed();
        }
    }
}
