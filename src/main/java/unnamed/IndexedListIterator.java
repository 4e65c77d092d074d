/*
 * Bidirectional list iterator over indices 0 to size-1. A subclass supplies getItem, and this
 * class tracks a cursor between elements.
 */
package unnamed;

import java.util.NoSuchElementException;

public abstract class IndexedListIterator<E> extends BaseListIterator<E> {
    public final int size;
    public int position;

    public IndexedListIterator(int size, int initialIndex) {
        // initialIndex may equal size, placing the cursor after the last element.
        Checks.checkPositionIndex(initialIndex, size, "index");
        this.size = size;
        this.position = initialIndex;
    }

    public abstract E getItem(int index);

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final E next() {
        if (hasNext()) {
            // Post-increment returns the item at the cursor, then moves the cursor past it.
            return getItem(position++);
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final E previous() {
        if (hasPrevious()) {
            // Pre-decrement means a cursor at 2 returns item 1 and stays at 1. The same item then
            // comes back from next.
            return getItem(--position);
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final int previousIndex() {
        return position - 1;
    }
}
