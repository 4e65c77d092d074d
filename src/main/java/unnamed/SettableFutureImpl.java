/*
 * Future whose set and setException are public overrides that pass straight to the superclass and
 * return its result; create gives a new instance.
 */
package unnamed;

public final class SettableFutureImpl<V>
extends FutureBase.Trusted<V> {
    public static <V> SettableFutureImpl<V> create() {
        return new SettableFutureImpl<>();
    }

    @Override
    public final boolean set(V v) {
        return super.set(v);
    }

    @Override
    public final boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
