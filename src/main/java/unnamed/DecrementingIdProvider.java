package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * IdProvider that hands out unique, decreasing negative ids, starting below -2, so it never returns -1.
 */
public class DecrementingIdProvider<T extends Identifiable> extends IdProvider<T> {

    public final AtomicLong counter = new AtomicLong(-2);

    @Override
    public long nextId(T identifiable) {
        // The first call returns -3, then -4, and so on; the atomic decrement keeps ids unique
        // across threads. The argument is not used.
        return counter.decrementAndGet();
    }
}
