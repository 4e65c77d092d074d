/*
 * Collects timing events as dot-separated strings in a synchronized list and joins them with
 * underscores on request. trackTask records a start time and attaches a TrackTaskCallback, built
 * with this collector, to the given future. The static accessors and addEvent take the collector
 * as an explicit argument. The enabled flag is read once from a store during construction.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects timed events, each with an associated status.
 */
public final class TimedEventCollector {
    public final TimedEventConfig config;
    public final Clock clock;
    public final Preferences logger;
    public final boolean enabled;
    /**
     * Wrapped with Collections.synchronizedList so that concurrent add calls do not corrupt the
     * list.
     */
    public final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public TimedEventCollector(Clock clock, TimedEventConfig config, Preferences logger) {
        this.clock = clock;
        this.config = config;
        // Read once, so later changes in the store do not affect this collector.
        enabled = AppStores.getTertiaryStore().get(ServiceConfig.enabledKey).booleanValue();
        this.logger = logger;
    }

    public static TimedEventConfig getConfig(TimedEventCollector collector) {
        return collector.config;
    }

    public static Clock getClock(TimedEventCollector collector) {
        return collector.clock;
    }

    public static Preferences getLogger(TimedEventCollector collector) {
        return collector.logger;
    }

    /**
     * Records an event as "name.status.time", followed by ".detail" when a detail is given.
     */
    public static void addEvent(TimedEventCollector collector, String name, int status, long time, String detail) {
        // For example, name "load", status 2, time 150 and detail "net" give "load.2.150.net";
        // with a null or empty detail the result is "load.2.150".
        String event = name + "." + status + "." + time;
        if (!TextUtils.isEmpty(detail)) {
            event = event + "." + detail;
        }
        collector.events.add(event);
    }

    public static boolean isEnabled(TimedEventCollector collector) {
        return collector.enabled;
    }

    /**
     * Registers a callback that will set the event status when the future completes.
     */
    public final <T> FutureString<T> trackTask(ColorPalette eventStatus, ConfigHolder description, FutureString<T> task) {
        // The clock is read at call time, before the name check, so the measured interval starts
        // when tracking begins.
        long startTime = clock.now();
        String eventName = description.name;
        // A description without a name leaves the task untracked.
        if (eventName == null) {
            return task;
        }
        FutureUtil.addCallback(
                task, new TrackTaskCallback(this, startTime, eventName, description, eventStatus), GlobalConfig.EXECUTOR);
        // The same future is returned so that callers can keep using it directly.
        return task;
    }

    /**
     * Joins the events together into a string.
     */
    public final String getEvents() {
        // For example, the events "a.1.5" and "b.0.9" give "a.1.5_b.0.9".
        return TextUtils.join("_", events);
    }
}
