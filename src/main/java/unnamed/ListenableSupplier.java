/*
 * Supplies a FutureString for a value of type V on each get call.
 */
package unnamed;

public interface ListenableSupplier<V> {
  FutureString<V> get();
}
