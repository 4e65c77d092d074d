/*
 * Keeps only the first constructor argument; the other two are discarded.
 */
package unnamed;

public class ValueHolder2<T, U, V> {
   public final T value;

   public ValueHolder2(T value,U u,V v) {
      this.value = value;
   }
}
