/*
 * Collects key/value pairs in a flat array, with the key at index 2i and the value at 2i+1, and
 * passes the count and the array to RegularImmutableMap on build.
 */
package unnamed;

import java.util.Arrays;

public final class ImmutableMapBuilder<K, V> {
    /**
     * Fourteen slots hold seven pairs before the first growth.
     */
    public Object[] entries = new Object[14];
    public int size = 0;

    // The expected size is not used; the builder starts with room for seven entries.
    public ImmutableMapBuilder(int expectedSize) {
    }

    public final ImmutableMapBuilder<K, V> put(K key, V value) {
        // Example: with size 7 the next pair needs 16 slots, more than 14, so the array grows
        // through expandCapacity.
        int requiredArraySize = (this.size + 1) * 2;
        Object[] array = this.entries;
        int length = array.length;
        if (requiredArraySize > length) {
            this.entries = Arrays.copyOf(array, CollectionBuilder.expandCapacity(length, requiredArraySize));
        }
        // Checked after growing but before writing, so a rejected null entry leaves size
        // unchanged.
        Preconditions2.checkEntryNotNull(key, value);
        Object[] target = this.entries;
        int count = this.size;
        target[count * 2] = key;
        target[(count * 2) + 1] = value;
        this.size = count + 1;
        return this;
    }

    public final ImmutableMap<K, V> build() {
        return RegularImmutableMap.create(this.size, this.entries);
    }
}
