/*
 * Task that, when run, logs one event to AppEventHub with the context, the settings scope, the
 * request data as a string and the ad size.
 */
package unnamed;

import android.content.Context;

public final class EventLogTask implements Consumer {

    public final Context context;

    public final RequestSettings settings;

    public final ConfigHolder request;

    public final AdConfiguration adSize;

    public EventLogTask(final Context context, final RequestSettings settings, final ConfigHolder request,
                           final AdConfiguration adSize) {
        this.context = context;
        this.settings = settings;
        this.request = request;
        this.adSize = adSize;
    }

    @Override
    public final void run() {
        // request.data is turned into a string when the task runs, not when it is constructed.
        AppEventHub.getInstance().logEvent(context, settings.scope,
                request.data.toString(), adSize.size);
    }
}
