/*
 * Immutable set that keeps its elements twice. An ordered array serves iteration and copying, and
 * a separate open-addressed hash table serves contains. Size and hash code are fixed at
 * construction.
 */
package unnamed;

import java.util.Iterator;

public final class HashedArraySet<E> extends ReadOnlySet<E> {
    /**
     * Its table is null, so contains always returns false and size is 0.
     */
    public static final HashedArraySet<Object> EMPTY = new HashedArraySet<>(new Object[0], 0, null, 0, 0);
    public final transient Object[] elements;
    /**
     * Slots are chosen by hash AND hashTableMask, so the mask must stay below the table length for
     * indices to remain in range.
     */
    public final transient Object[] hashTable;
    public final transient int hashTableMask;
    /**
     * The precomputed value is returned directly by hashCode, which is why isHashCodeCached
     * reports true.
     */
    public final transient int hashCode;
    public final transient int size;

    public HashedArraySet(Object[] elements, int hashCode, Object[] hashTable, int hashTableMask, int size) {
        this.elements = elements;
        this.hashTable = hashTable;
        this.hashTableMask = hashTableMask;
        this.hashCode = hashCode;
        this.size = size;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int copyIntoArray(Object[] dst, int offset) {
        System.arraycopy(this.elements, 0, dst, offset, this.size);
        return offset + this.size;
    }

    @Override
    public final ReadOnlyIterator<E> readOnlyIterator() {
        return asReadOnlyList().listIterator(0);
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalArrayLength() {
        return this.size;
    }

    @Override
    public final ReadOnlyList<E> createReadOnlyList() {
        return ReadOnlyList.fromArray(this.elements, this.size);
    }

    @Override
    public final boolean isHashCodeCached() {
        return true;
    }

    @Override
    public final boolean contains(Object obj) {
        boolean found = false;
        Object[] table = this.hashTable;
        if (!(obj == null || table == null)) {
            // Open addressing with linear probing; an empty slot ends the search.
            int hashCode = HashMixer.mix(obj.hashCode());
            // The loop ends only at a match or an empty slot, so the table must keep at least one
            // null slot.
            while (true) {
                int i = hashCode & this.hashTableMask;
                Object candidate = table[i];
                if (candidate == null) {
                    break;
                } else if (candidate.equals(obj)) {
                    found = true;
                    break;
                } else {
                    // Probing moves to the next slot. The mask applied on the next pass wraps past
                    // the last index back to 0.
                    hashCode = i + 1;
                }
            }
        }
        return found;
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final Iterator iterator() {
        return asReadOnlyList().listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
