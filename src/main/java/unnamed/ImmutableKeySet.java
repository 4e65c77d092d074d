/*
 * Set view backed by two frozen structures. The list gives element order for iteration, array
 * copying and asList. The map answers contains and size.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableKeySet<K> extends RequestConfig2<K> {
   public final transient FrozenList<K> list;
   public final transient FrozenMap<K, ?> map;

   public ImmutableKeySet(FrozenMap<K, ?> map, FrozenList<K> list) {
      this.map = map;
      this.list = list;
   }

   @Override
   public final int copyIntoArray(Object[] array, int offset) {
      return this.list.copyIntoArray(array, offset);
   }

   @Override
   public final FrozenListIterator<K> listIterator() {
      return this.list.listIterator(0);
   }

   @Override
   public final FrozenList<K> asList() {
      return this.list;
   }

   @Override
   public final boolean contains(Object object) {
      // An object counts as a member only when the map returns a non-null value for it.
      return this.map.get(object) != null;
   }

   @Override
   public final Iterator iterator() {
      // Iteration starts at index 0 of the backing list, so elements come back in list order.
      return this.list.listIterator(0);
   }

   @Override
   public final int size() {
      return this.map.size();
   }
}
