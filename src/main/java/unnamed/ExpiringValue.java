/*
 * Pairs a FutureString with a deadline fixed at construction as clock.now() plus durationMillis,
 * measured on the same Clock that isExpired reads later.
 */
package unnamed;

public final class ExpiringValue<S extends Snapshot<?>> {
    public final FutureString<S> source;
    public final Clock clock;
    public final long expiryTimeMillis;

    public ExpiringValue(FutureString<S> futureString, long durationMillis, Clock clock) {
        this.source = futureString;
        this.clock = clock;
        this.expiryTimeMillis = clock.now() + durationMillis;
    }

    public final boolean isExpired() {
        // Strictly after the deadline: created at 1000 with a duration of 500, it is still live at
        // 1500 and expired at 1501.
        return expiryTimeMillis < clock.now();
    }
}
