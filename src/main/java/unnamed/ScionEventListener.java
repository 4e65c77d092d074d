/*
 * Handles an event carrying a map of string parameters by logging its eventId through AppEventHub,
 * provided the hub is enabled for the stored context. The eventName parameter selects one of three
 * logging methods. Its hash code picks a candidate name, equals confirms it, and a local index
 * then chooses logEvent, logSecondaryEvent or logTertiaryEvent. A name that matches none of the
 * candidates logs a warning instead.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public final class ScionEventListener implements LoadListener<Object> {
    public final Context context;

    public ScionEventListener(Context context) {
        this.context = context;
    }

    @Override
    public final void handleEvent(Object obj, Map<String, String> map) {
        int i;
        AppEventHub eventHub = AppEventHub.getInstance();
        Context context = this.context;
        // When the hub is disabled for this context, the event is dropped with no log and no
        // warning.
        if (eventHub.isEnabled(context)) {
            String eventName = map.get("eventName");
            // eventId is passed on as it was read, even when the map has no such entry.
            String eventId = map.get("eventId");
            // hashCode is called directly, so a map without eventName throws NullPointerException
            // here.
            int hashCode = eventName.hashCode();
            // Each hash check only narrows the choice, because different strings can share a hash
            // code; equals decides the match.
            if (hashCode == 94399) {
                if (eventName.equals("")) {
                    // Index 2 leads to logTertiaryEvent.
                    i = 2;
                    switch (i) {
                        case 0:
                            AppEventHub.getInstance().logEvent(context, eventId);
                            return;
                        case 1:
                            AppEventHub.getInstance().logSecondaryEvent(context, eventId);
                            return;
                        case 2:
                            AppEventHub.getInstance().logTertiaryEvent(context, eventId);
                            return;
                        default:
                            Logger3.logWarning("logScionEvent gmsg contained unsupported eventName");
                            return;
                    }
                }
            } else if (hashCode != 94401) {
                // Here the index is 1, so this branch ends in logSecondaryEvent.
                if (hashCode == 94407 && eventName.equals("")) {
                    i = 1;
                    switch (i) {
                        case 0:
                            AppEventHub.getInstance().logEvent(context, eventId);
                            return;
                        case 1:
                            AppEventHub.getInstance().logSecondaryEvent(context, eventId);
                            return;
                        case 2:
                            AppEventHub.getInstance().logTertiaryEvent(context, eventId);
                            return;
                        default:
                            Logger3.logWarning("logScionEvent gmsg contained unsupported eventName");
                            return;
                    }
                }
            } else if (eventName.equals("")) {
                // Index 0 leads to logEvent.
                i = 0;
                switch (i) {
                    case 0:
                        AppEventHub.getInstance().logEvent(context, eventId);
                        return;
                    case 1:
                        AppEventHub.getInstance().logSecondaryEvent(context, eventId);
                        return;
                    case 2:
                        AppEventHub.getInstance().logTertiaryEvent(context, eventId);
                        return;
                    default:
                        Logger3.logWarning("logScionEvent gmsg contained unsupported eventName");
                        return;
                }
            }
            // Any name that failed the hash or equals checks falls through to index -1 and reaches
            // the default branch with the warning.
            i = -1;
            switch (i) {
                case 0:
                    AppEventHub.getInstance().logEvent(context, eventId);
                    return;
                case 1:
                    AppEventHub.getInstance().logSecondaryEvent(context, eventId);
                    return;
                case 2:
                    AppEventHub.getInstance().logTertiaryEvent(context, eventId);
                    return;
                default:
                    Logger3.logWarning("logScionEvent gmsg contained unsupported eventName");
                    return;
            }
        }
    }
}
