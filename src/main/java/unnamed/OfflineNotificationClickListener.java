/*
 * Handles the confirm button of an offline-link dialog. onClick logs the click and asks the
 * Scheduler to schedule a worker for the title and URL. If scheduling fails, it removes the URL
 * from the OfflineStore and logs a not-scheduled event. It then shows a confirmation dialog that a
 * Timer dismisses after 3000 milliseconds.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public final class OfflineNotificationClickListener implements DialogInterface.OnClickListener {
    public final Logger logger;
    public final Activity activity;
    public final TrackingSession trackingSession;
    public final OfflineStore offlineStore;
    public final String url;
    public final Scheduler scheduler;
    public final String title;
    public final Resources resources;
    public final DialogListener listener;

    public OfflineNotificationClickListener(
            Logger logger,
            Activity activity,
            TrackingSession trackingSession,
            OfflineStore offlineStore,
            String url,
            Scheduler scheduler,
            String title,
            Resources resources,
            DialogListener listener)
    {
        this.logger = logger;
        this.activity = activity;
        this.trackingSession = trackingSession;
        this.offlineStore = offlineStore;
        this.url = url;
        this.scheduler = scheduler;
        this.title = title;
        this.resources = resources;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which)
    {
        Logger logger = this.logger;
        Activity activity = this.activity;
        TrackingSession trackingSession = this.trackingSession;
        OfflineStore offlineStore = this.offlineStore;
        String url = this.url;
        Scheduler scheduler = this.scheduler;
        String title = this.title;
        Resources resources = this.resources;
        DialogListener listener = this.listener;
        // Logging is optional: a null logger skips every event here, but scheduling and the dialog
        // still happen.
        if (logger != null) {
            Map<String, String> event = new HashMap<>();
            event.put("dialog_action", "confirm");
            OfflineLogs.logEvent(activity, logger, trackingSession, offlineStore, url, "dialog_click", event);
        }
        try {
            boolean result = scheduler.scheduleWorker(AdContextProvider.getContext(activity), title, url);
            // A false result and a RemoteException are handled alike: the URL is removed from the
            // store and the failure is logged.
            if (!result) {
                offlineStore.removeUrl(url);
                if (logger != null) {
                    OfflineLogs.logEvent(activity, logger, trackingSession, offlineStore, url, "offline_notification_worker_not_scheduled");
                }
            }
        } catch (RemoteException e) {
            Logger3.error("Failed to schedule offline notification poster.", e);
            offlineStore.removeUrl(url);
            if (logger != null) {
                OfflineLogs.logEvent(activity, logger, trackingSession, offlineStore, url, "offline_notification_worker_not_scheduled");
            }
        }

        // The confirmation dialog is shown whether scheduling succeeded or not.
        AppEventHub.ensureInitialized();
        ThemeProvider themeProvider = AppEventHub.getTheme();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, themeProvider.getThemeResId());
        // Without resources, a fixed English message is used in place of the string resource.
        String string = resources == null ? "You'll get a notification with the link when you're back online" : resources.getString(Strings.offline_opt_in_confirmation);
        builder.setMessage(string)
                .setOnCancelListener(new CancelListener(listener));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        Timer dismissTimer = new Timer();
        TimerTask dismissTask = new DismissTask(alertDialog, dismissTimer, listener);
        // The Timer runs the task on its own background thread, and the task is also given the
        // timer.
        dismissTimer.schedule(dismissTask, 3000);
    }
}
