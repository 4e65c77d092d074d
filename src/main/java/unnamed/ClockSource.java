package unnamed;

import java.time.Clock;

import javax.inject.Provider;

/**
 * The system clock, in the default time zone.
 */
public final class ClockSource implements Provider<Clock> {

    public static ClockSource create() {
        return new ClockSource();
    }

    @Override
    public Clock get() {
        // A new clock on each call, in the zone that is the default at that moment.
        return Clock.systemDefaultZone();
    }
}
