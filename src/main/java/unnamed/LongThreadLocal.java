/*
 * Per-thread value whose initial value on each thread is a boxed Long zero.
 */
package unnamed;

public final class LongThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return 0L;
    }
}
