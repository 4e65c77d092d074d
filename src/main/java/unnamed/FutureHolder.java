/*
 * A FutureBase subclass that declares no members or behaviour of its own.
 */
package unnamed;

public class FutureHolder<V> extends FutureBase<V> {
}
