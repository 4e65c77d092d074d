package unnamed;

public abstract class CollectionBuilder<E> {

    public abstract CollectionBuilder<E> add(E item);

    // Grows by half plus one, at least to a power of two covering j; saturates on overflow.
    public static int expandCapacity(int i, int j) {
        // Example: growing from 10 needing 12 gives 10 + 5 + 1 = 16.
        int newCapacity = i + (i >> 1) + 1;
        if (newCapacity < j) {
            // Example: a need of 40 gives 2 × 32 = 64.
            int highestOneBit = Integer.highestOneBit(j - 1);
            newCapacity = highestOneBit + highestOneBit;
        }
        // An overflowed sum turns negative; it is clamped to the maximum int.
        if (newCapacity < 0) {
            return Integer.MAX_VALUE;
        }
        return newCapacity;
    }

}
