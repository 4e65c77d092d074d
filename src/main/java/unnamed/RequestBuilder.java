/*
 * Builds a HashedSet while removing duplicates as elements arrive, using an open-addressing table
 * kept next to the inherited element array. Each element is hashed into the table and appended
 * only if new. Once the table is too small for the count, it is dropped, and later elements are
 * appended unchecked for build to clean up through HashedSet.fromArray.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class RequestBuilder<E> extends ArrayBackedBuilder<E> {
    /**
     * Null once duplicate checking has been given up, or after build.
     */
    public Object[] hashTable;
    /**
     * Sum of the distinct elements' hashCodes, wrapping on int overflow, passed to TableSet when
     * the table is reused.
     */
    public int hashCodeSum;

    public RequestBuilder(int i) {
        super(i);
        this.hashTable = new Object[HashedSet.tableSizeFor(i)];
    }

    public final RequestBuilder<E> addAll(Iterable<? extends E> iterable) {
        if (this.hashTable != null) {
            for (E element : iterable) {
                this.addToTable(element);
            }
        } else {
            super.addAllElements(iterable);
        }
        return this;
    }

    @Override
    public final CollectionBuilder add(Object element) {
        this.addToTable((E) element);
        return this;
    }

    public final RequestBuilder<E> addToTable(E e) {
        Objects.requireNonNull(e);
        if (this.hashTable != null) {
            // The table is used only while its length is at least what tableSizeFor gives for the
            // current size; otherwise it is discarded below.
            int tableSize = HashedSet.tableSizeFor(this.size);
            int length = this.hashTable.length;
            if (tableSize <= length) {
                int index;
                length -= 1;
                int hashCode = e.hashCode();
                int probe = HashMixer.mix(hashCode);
                // open addressing: probe linearly until a free slot or an equal element is found
                while (true) {
                    Object existing;
                    if ((existing = this.hashTable[index = probe & length]) == null) {
                        break;
                    }
                    if (!existing.equals(e)) {
                        probe = index + 1;
                        continue;
                    }
                    // An equal element leaves size and hashCodeSum unchanged, so adding "x" twice
                    // counts its hash once.
                    return this;
                }
                this.hashTable[index] = e;
                this.hashCodeSum += hashCode;
                super.addElement(e);
                return this;
            }
        }
        this.hashTable = null;
        super.addElement(e);
        return this;
    }

    public final HashedSet<E> build() {
        int count = this.size;
        if (count == 0) {
            return (HashedSet)TableSet.EMPTY;
        }
        if (count != 1) {
            HashedSet result;
            // The table is reused only if its length equals tableSizeFor(size) exactly; otherwise
            // fromArray removes duplicates and size is reset to the distinct count.
            if (this.hashTable != null && HashedSet.tableSizeFor(this.size) == this.hashTable.length) {
                Object[] elements = HashedSet.shouldTrim(this.size, this.contents.length) ? Arrays.copyOf(this.contents, this.size) : this.contents;
                result = new TableSet<>(elements, this.hashCodeSum, this.hashTable, this.hashTable.length - 1, this.size);
            } else {
                result = HashedSet.fromArray(this.size, this.contents);
                this.size = result.size();
            }
            // The result may share the array and table, so forceCopy is set and the table dropped
            // to keep later adds from changing them.
            this.forceCopy = true;
            this.hashTable = null;
            return result;
        }
        HashedSet result = new SingletonSet<E>((E) this.contents[0]);
        return result;
    }
}
